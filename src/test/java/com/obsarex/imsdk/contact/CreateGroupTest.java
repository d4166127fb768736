/*
 * Runs the group-creation flow under Robolectric. Friend sync first fills the local database with
 * contacts and subsets. The invite screen then lists a row whose title starts with "My friends";
 * selecting it and tapping the header's right text starts a new activity. The test looks up the
 * "chatId" extra of that intent in the test server's store and pins the group's member list, in
 * order, to three ids.
 */
package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.Touch;
import com.obsarex.imsdk.R;
import com.obsarex.imsdk.contact.activity.ContactInviteNewActivity;
import com.obsarex.jimsdk.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import server.Store;

/** F4: the contacts of a subset are picked in the selector and a group is created from them. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest extends ContactTestBase {

    /**
     * Scans only the rows the RecyclerView has laid out as children, not every adapter item.
     * Returns the first whose tv_title starts with "My friends", or null, so the caller can wait
     * until that row is bound.
     */
    private static View subsetRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a tv_title view, such as other row types, give null here and are
            // skipped.
            if (title != null && title.getText().toString().startsWith("My friends")) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void groupCreatedFromSelectedContacts() throws Exception {
        ContactInitializer.startFriendSync(alice.uid);
        // The screen is only built once contact 100000003 and at least one subset are stored
        // locally.
        await(() -> DbManager.getInstance().getContactManager().getContact("100000003") != null
                && !DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());
        ContactInviteNewActivity activity = Robolectric.buildActivity(ContactInviteNewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_list);
        await(() -> subsetRow(list) != null);

        // The row is looked up again because the wait kept no reference to it.
        Touch.tap(subsetRow(list).findViewById(R.id.iv_select));
        Touch.tap(activity.findViewById(R.id.header_right_tv));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent chat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Store.Group group = server.store().group(chat.getStringExtra("chatId"));
        assertNotNull(group);
        // List equality compares order, so the store must hold exactly these three ids in this
        // sequence.
        assertEquals(Arrays.asList("100000001", "100000002", "100000003"), group.members);
    }
}
