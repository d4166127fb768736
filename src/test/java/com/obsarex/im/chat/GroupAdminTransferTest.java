package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obsarex.base.Touch;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.activity.GroupChatManageActivity;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;
import com.obsarex.im.chat.activity.GroupSetManagerActivity;
import com.obsarex.imsdk.contact.activity.GroupContactActivity;
import com.owen.im.OIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.routes.FRoutes;

/** H3, F6: from the group's settings the owner makes bob an admin in the member picker, sees him listed, then hands the group to carol. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTransferTest extends ChatTestBase {

    static final Class<?> APP = com.obsarex.im.TestApp.class;   // devtest compiles the app Robolectric creates

    @Test
    public void setAdminThenTransferOwner() throws Exception {
        // settings -> group management -> admins
        GroupChatSettingActivity settings = openGroupSettings();
        GroupChatManageActivity management = open(GroupChatManageActivity.class, tapEntry(settings, R.string.group_manager_title));
        assertFalse(management.mBinding.flActionBar.getRoot().isShown());   // one header: the screen's bar, whose back arrow it listens on
        GroupSetManagerActivity manager = open(GroupSetManagerActivity.class, tapEntry(management, R.string.group_manager_set_manager));

        Intent pick = tapEntry(manager, R.string.group_set_manager_add_admin);
        GroupContactActivity admins = pickMember(pick, "100000002");
        Touch.tap(admins.mBinding.areaActionBar.headerRightTv);
        await(admins::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(admins).getResultCode());
        assertEquals(1, OIM.getInstance().getGroupMemberManager().getMember("20001", "100000002").getRole());
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, null);
        await(() -> manager.adminAdapter.getData().size() == 1);
        assertEquals("100000002", manager.adminAdapter.getData().get(0).getUserUid());

        GroupContactActivity owners = pickMember(tapEntry(manager, R.string.group_manager_change_master), "100000003");
        Touch.tap(popup(owners, CustomRightPrimaryPopup.class).confirmView);
        await(() -> "100000003".equals(server.store().group("20001").owner));
        assertEquals("100000003", server.store().group("20001").owner);
        assertEquals(1, FRoutes.managers(server.store(), "20001").size());
    }

    /** Ten more admins on the server: their long list leaves the add-admins and transfer entries where they are tapped. */
    @Test
    public void longAdminListKeepsEntries() throws Exception {
        for (int i = 0; i < 10; i++) {
            server.store().group("20001").members.add(String.valueOf(100000100 + i));
            FRoutes.managers(server.store(), "20001").add(String.valueOf(100000100 + i));
        }
        GroupChatManageActivity management = open(GroupChatManageActivity.class, tapEntry(openGroupSettings(), R.string.group_manager_title));
        GroupSetManagerActivity manager = open(GroupSetManagerActivity.class, tapEntry(management, R.string.group_manager_set_manager));
        await(() -> manager.adminAdapter.getData().size() == 10);
        assertEquals(GroupContactActivity.class.getName(), tapEntry(manager, R.string.group_set_manager_add_admin).getComponent().getClassName());
        assertEquals(GroupContactActivity.class.getName(), tapEntry(manager, R.string.group_manager_change_master).getComponent().getClassName());
    }

    /** Opens the member picker the screen started and taps that member's row. */
    private GroupContactActivity pickMember(Intent intent, String uid) throws InterruptedException {
        GroupContactActivity picker = open(GroupContactActivity.class, intent);
        await(() -> picker.adapter.getData().size() == 2);   // the owner is not offered
        for (int i = 0; i < picker.adapter.getData().size(); i++) {
            if (uid.equals(picker.adapter.getData().get(i).getUserUid())) {
                Touch.tap(row(picker.mBinding.recyclerView, i));
            }
        }
        return picker;
    }
}
