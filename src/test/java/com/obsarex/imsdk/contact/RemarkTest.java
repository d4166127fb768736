/*
 * Syncs Alice's friends, opens contact details for uid 100000002 and fills both remark fields
 * before finishing. It waits for the shown name to become "Bobby". It then checks the local
 * contact's remarks and the server record keyed "<alice uid>/100000002".
 */
package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.obsarex.base.Touch;
import com.obsarex.imsdk.R;
import com.obsarex.imsdk.contact.activity.ContactDetailActivity;
import com.obsarex.jimsdk.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.routes.FRoutes;

/** F7: a friend's remark is edited in RemarkPop from the contact details and saved. */
@RunWith(RobolectricTestRunner.class)
public class RemarkTest extends ContactTestBase {

    @Test
    public void remarkSaved() throws Exception {
        ContactInitializer.startFriendSync(alice.uid);
        // Details open only after the friend is stored locally.
        await(() -> DbManager.getInstance().getContactManager().getContact("100000002") != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class).putExtra("userId", "100000002");
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();

        Touch.tapWord(activity, "Remark");
        ((EditText) activity.findViewById(R.id.contact_set_remarks_edt)).setText("Bobby");
        ((EditText) activity.findViewById(R.id.contact_set_remarks_des_edt)).setText("from work");
        // Finishing submits both fields at once.
        Touch.tap(activity.findViewById(R.id.contact_set_remarks_finish_tv));
        // The on-screen name is the signal that saving has come back.
        await(() -> "Bobby".equals(activity.mBinding.tvName.getText().toString()));

        assertEquals("Bobby", DbManager.getInstance().getContactManager().getContact("100000002").getRemarks());
        // In the server's remark record, index 1 holds the description text.
        assertEquals("from work", FRoutes.remarks(server.store()).get(alice.uid + "/100000002")[1]);
    }
}
