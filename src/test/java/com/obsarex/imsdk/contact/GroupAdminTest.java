package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.imsdk.contact.activity.GroupContactActivity;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.routes.FRoutes;

/** F6: the owner marks a member in the admin picker and sets it as admin. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest extends ContactTestBase {

    @Test
    public void adminSet() throws Exception {
        storeTeamMembers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupContactActivity.class)
                .putExtra("mChatId", "20001").putExtra("operateType", 2).putExtra("groupRole", 2);
        GroupContactActivity activity = Robolectric.buildActivity(GroupContactActivity.class, intent).setup().get();
        await(() -> activity.adapter.getData().size() >= 2);

        for (GroupMember m : activity.adapter.getData()) {
            if ("100000002".equals(m.getUserUid())) activity.adapter.toggleChecked(m);
        }
        activity.mBinding.areaActionBar.headerRightTv.performClick();
        await(() -> FRoutes.managers(server.store(), "20001").contains("100000002"));

        assertTrue(FRoutes.managers(server.store(), "20001").contains("100000002"));
        await(() -> OIM.getInstance().getGroupMemberManager().getMember("20001", "100000002").getRole() == 1);
        assertEquals(1, OIM.getInstance().getGroupMemberManager().getMember("20001", "100000002").getRole());
    }
}
