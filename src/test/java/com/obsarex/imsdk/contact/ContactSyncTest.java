/*
 * Checks that the contact sync fills the local database from the test server, starting from the
 * login ContactTestBase sets up for Alice. One test starts the friend sync directly and polls
 * DbManager until contacts, groups and subsets are stored. The other test seeds a subset only on
 * the server. It then relies on opening a contact's details screen to pull that subset into the
 * local database.
 */
package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.imsdk.contact.activity.ContactDetailActivity;
import com.obsarex.jimsdk.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;
import server.routes.FRoutes;

/** F8: friends, groups and subsets synced from the server into the local database; a friend in an unknown subset brings the subsets in. */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest extends ContactTestBase {

    /**
     * Contact 100000003 is the signal that contacts are stored; after that, Bob (100000002) by
     * nickname or remark, group 20001, and the first subset's ugType of -1 are asserted.
     */
    @Test
    public void syncStoresFriendsGroupsAndSubsets() throws Exception {
        ContactInitializer.startFriendSync(alice.uid);
        // All three conditions are awaited together, so the assertions do not run while any one of
        // them is still missing locally.
        await(() -> DbManager.getInstance().getContactManager().getContact("100000003") != null
                && !DbManager.getInstance().getGroupListManager().getAllGroups().isEmpty()
                && !DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());

        assertEquals("Bob", DbManager.getInstance().getContactManager().getContact("100000002").getNickNameOrRemark());
        assertNotNull(DbManager.getInstance().getGroupListManager().getGroup("20001"));
        assertEquals(-1, DbManager.getInstance().getSubsetManager().getAllSubsets().get(0).getUgType());
    }

    @Test
    public void friendInUnknownSubsetBringsTheSubsetsIn() throws Exception {
        // on another device Alice put Bob into a new subset, which this app has not synced
        FRoutes.Subset work = new FRoutes.Subset();
        // The subset and Bob's membership in it are written only to the server's maps, so the
        // local database starts without the subset.
        work.ugUuid = Store.newId();
        work.ugName = "Work";
        FRoutes.subsets(server.store(), alice.uid).put(work.ugUuid, work);
        FRoutes.subsetOf(server.store(), alice.uid).put("100000002", work.ugUuid);

        // Setting up the details screen for Bob is the only trigger here; the test then waits for
        // the new subset's uuid to exist locally.
        Robolectric.buildActivity(ContactDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class)
                .putExtra("userId", "100000002")).setup();
        await(() -> DbManager.getInstance().getSubsetManager().existsSubset(work.ugUuid));
        assertTrue(DbManager.getInstance().getSubsetManager().existsSubset(work.ugUuid));
    }
}
