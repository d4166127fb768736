package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.base.Touch;
import com.obsarex.im.chat.ChatTestBase;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;
import com.obsarex.imsdk.R;
import com.obsarex.imsdk.contact.activity.ContactRemoveActivity;
import com.owen.im.OIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * F5: the owner removes a member from the group's settings: the server and the app's member table drop him, and the settings
 * open below show the new count (no second settings screen over the old one).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveMemberTest extends ContactTestBase {

    @Test
    public void memberRemoved() throws Exception {
        ActivityController<GroupChatSettingActivity> opened = openSettings();
        GroupChatSettingActivity settings = opened.get();
        ContactRemoveActivity activity = openRemoveScreen(settings);

        Touch.tap(Touch.word(activity, "Carol"));
        Touch.tap(activity.rightTv);
        await(() -> activity.findViewById(R.id.pop_sure_tv) != null);
        Touch.tap(activity.findViewById(R.id.pop_sure_tv));
        await(() -> server.store().group("20001").members.size() == 2);

        assertEquals(Arrays.asList("100000001", "100000002"), server.store().group("20001").members);
        await(() -> OIM.getInstance().getGroupMemberManager().getMember("20001", "100000003").getUserUid() == null);
        assertNull(OIM.getInstance().getGroupMemberManager().getMember("20001", "100000003").getUserUid());
        // the popup closed at its confirm: the app's back after the removal closes the remove screen
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue("the open settings take the refresh", ChatTestBase.handedToOpen(opened, Shadows.shadowOf(activity).getNextStartedActivity()));
        String two = settings.getString(R.string.group_count, "2");
        await(() -> two.equals(settings.mBinding.groupInfoLayout.chatGroupCount.getText().toString()));
        assertEquals(two, settings.mBinding.groupInfoLayout.chatGroupCount.getText().toString());
    }

    /** "Ca" typed in the remove screen's search before the first letter's results are in: Carol is listed once. */
    @Test
    public void quickTypingListsEachMemberOnce() throws Exception {
        ContactRemoveActivity activity = openRemoveScreen(openSettings().get());

        activity.mBinding.contactSearchEdt.setText("C");
        activity.mBinding.contactSearchEdt.append("a");
        await(() -> activity.adapter.getData().size() == 1);   // the list shows a search's results
        await(() -> activity.adapter.getData().size() != 1);   // and keeps them while the other search ends
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("Carol", activity.adapter.getData().get(0).getNickname());
    }

    /** The owner opens the team group's settings, its members stored. */
    private ActivityController<GroupChatSettingActivity> openSettings() throws Exception {
        storeTeamMembers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingActivity.class)
                .putExtra("chatId", "20001").putExtra("groupName", "Team");
        ActivityController<GroupChatSettingActivity> opened = Robolectric.buildActivity(GroupChatSettingActivity.class, intent).setup();
        await(() -> opened.get().groupEntity != null);
        return opened;
    }

    /** The settings' remove-member item opens the remove screen, its members listed. */
    private ContactRemoveActivity openRemoveScreen(GroupChatSettingActivity settings) throws Exception {
        Touch.scrollTo(settings.mBinding.groupInfoLayout.itemOperateDel);
        Touch.tap(settings.mBinding.groupInfoLayout.itemOperateDel);
        ContactRemoveActivity activity = Robolectric.buildActivity(ContactRemoveActivity.class,
                Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        await(() -> activity.adapter.getData().size() >= 2);
        return activity;
    }
}
