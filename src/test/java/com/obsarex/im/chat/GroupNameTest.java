/*
 * Renames a group and sets the member's own nickname in it through the app's screens, then checks
 * what the test server stores. The rename goes from settings to group info to the name editor, and
 * the nickname editor opens straight from settings. Both editors save when the title bar's
 * right-hand text is tapped.
 */
package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import com.obsarex.base.Touch;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;
import com.obsarex.im.chat.activity.GroupInfoActivity;
import com.obsarex.im.chat.activity.GroupNickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.routes.GRoutes;

/** H5: rename the group (settings, group info, its name) and set my nickname in it (settings), each saved by the title bar's Save. */
@RunWith(RobolectricTestRunner.class)
public class GroupNameTest extends ChatTestBase {

    @Test
    public void renameGroupAndNickname() throws Exception {
        // The settings screen stays open through both parts, so the nickname editor is opened from
        // the same instance after the rename.
        GroupChatSettingActivity settings = openGroupSettings();
        GroupInfoActivity info = open(GroupInfoActivity.class, tapEntry(settings, R.string.group_info));
        GroupNickActivity rename = open(GroupNickActivity.class, tapEntry(info, R.string.group_change_name));
        rename.mBinding.nicknameInput.setText("Team A");
        Touch.tap(rename.mTvRightSubTitle);
        // The save reaches the server through a request, not at the tap, so the test polls the
        // stored group until it carries the new name.
        await(() -> "Team A".equals(server.store().group("20001").name));
        assertEquals("Team A", server.store().group("20001").name);

        GroupNickActivity nick = open(GroupNickActivity.class, tapEntry(settings, R.string.group_nick_title));
        nick.mBinding.nicknameInput.setText("Ally");
        Touch.tap(nick.mTvRightSubTitle);
        // The server keeps nicknames in a separate map whose key is the group id and a member id
        // joined by a slash.
        await(() -> "Ally".equals(GRoutes.nicknames(server.store()).get("20001/100000001")));
        assertEquals("Ally", GRoutes.nicknames(server.store()).get("20001/100000001"));
    }
}
