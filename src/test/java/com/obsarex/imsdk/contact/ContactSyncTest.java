package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obsarex.jimsdk.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F8: friends, groups and subsets synced from the server into the local database. */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest extends ContactTestBase {

    @Test
    public void syncStoresFriendsGroupsAndSubsets() throws Exception {
        ContactInitializer.startFriendSync(alice.uid);
        await(() -> DbManager.getInstance().getContactManager().getContact("100000003") != null
                && !DbManager.getInstance().getGroupListManager().getAllGroups().isEmpty()
                && !DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());

        assertEquals("Bob", DbManager.getInstance().getContactManager().getContact("100000002").getNickNameOrRemark());
        assertNotNull(DbManager.getInstance().getGroupListManager().getGroup("20001"));
        assertEquals(-1, DbManager.getInstance().getSubsetManager().getAllSubsets().get(0).getUgType());
    }
}
