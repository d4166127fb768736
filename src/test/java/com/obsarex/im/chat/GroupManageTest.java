package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.activity.GroupChatManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.routes.GRoutes;

/** H2: the owner makes the group private in group management, then dissolves the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest extends ChatTestBase {

    @Test
    public void privateChatThenDissolve() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatManageActivity.class)
                .putExtra("chatId", "20001").putExtra("groupRole", 2);
        GroupChatManageActivity activity = open(GroupChatManageActivity.class, intent);

        activity.mBinding.sbPrivateChat.setChecked(true);
        await(() -> GRoutes.flags(server.store(), "20001").containsKey("privateChat"));
        assertEquals(Integer.valueOf(1), GRoutes.flags(server.store(), "20001").get("privateChat"));

        activity.mBinding.groupQuitTv.performClick();
        popup(activity, CustomRightPrimaryPopup.class).confirmView.performClick();
        await(() -> server.store().group("20001") == null);
        assertNull(server.store().group("20001"));
    }
}
