package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.activity.GroupSetManagerActivity;
import com.obsarex.imsdk.contact.activity.GroupContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.routes.FRoutes;

/** H3: the owner makes bob an admin in the member picker, sees him listed, then hands the group to carol. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTransferTest extends ChatTestBase {

    static final Class<?> APP = com.obsarex.im.TestApp.class;   // devtest compiles the app Robolectric creates

    @Test
    public void setAdminThenTransferOwner() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSetManagerActivity.class)
                .putExtra("chatId", "20001").putExtra("groupRole", 2);
        GroupSetManagerActivity manager = Robolectric.buildActivity(GroupSetManagerActivity.class, intent).setup().get();

        manager.mBinding.groupChangeAdminLayout.performClick();
        Intent pick = shadowOf(manager).getNextStartedActivity();
        GroupContactActivity admins = pickMember(pick, "100000002");
        admins.mBinding.areaActionBar.headerRightTv.performClick();
        await(admins::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(admins).getResultCode());
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, null);
        await(() -> manager.adminAdapter.getData().size() == 1);
        assertEquals("100000002", manager.adminAdapter.getData().get(0).getUserUid());

        manager.mBinding.groupChangeMasterLayout.performClick();
        GroupContactActivity owners = pickMember(shadowOf(manager).getNextStartedActivity(), "100000003");
        popup(owners, CustomRightPrimaryPopup.class).confirmView.performClick();
        await(() -> "100000003".equals(server.store().group("20001").owner));
        assertEquals("100000003", server.store().group("20001").owner);
        assertEquals(1, FRoutes.managers(server.store(), "20001").size());
    }

    /** Opens the member picker the screen started and taps that member's row. */
    private static GroupContactActivity pickMember(Intent intent, String uid) throws InterruptedException {
        GroupContactActivity picker = Robolectric.buildActivity(GroupContactActivity.class, intent).setup().get();
        await(() -> picker.adapter.getData().size() == 2);   // the owner is not offered
        for (int i = 0; i < picker.adapter.getData().size(); i++) {
            if (uid.equals(picker.adapter.getData().get(i).getUserUid())) {
                picker.adapter.getOnItemClickListener().onItemClick(picker.adapter, picker.mBinding.recyclerView, i);
            }
        }
        return picker;
    }
}
