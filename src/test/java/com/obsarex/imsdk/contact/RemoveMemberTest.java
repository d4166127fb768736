package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obsarex.imsdk.R;
import com.obsarex.imsdk.contact.activity.ContactRemoveActivity;
import com.obsarex.jimsdk.db.entity.ContactEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** F5: the owner picks a member and removes it from the group. */
@RunWith(RobolectricTestRunner.class)
public class RemoveMemberTest extends ContactTestBase {

    @Test
    public void memberRemoved() throws Exception {
        storeTeamMembers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactRemoveActivity.class)
                .putExtra("mChatId", "20001").putExtra("mGroupRole", 2);
        ContactRemoveActivity activity = Robolectric.buildActivity(ContactRemoveActivity.class, intent).setup().get();
        await(() -> activity.adapter.getData().size() >= 2);

        for (ContactEntity c : activity.adapter.getData()) {
            if ("100000003".equals(c.getFriendUserUID())) activity.adapter.toggleSelected(c);
        }
        activity.rightTv.performClick();
        await(() -> activity.findViewById(R.id.pop_sure_tv) != null);
        activity.findViewById(R.id.pop_sure_tv).performClick();
        await(() -> server.store().group("20001").members.size() == 2);

        assertEquals(Arrays.asList("100000001", "100000002"), server.store().group("20001").members);
    }
}
