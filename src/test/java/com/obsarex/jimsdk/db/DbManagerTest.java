/*
 * Checks that contacts, subsets and pending messages written through DbManager's managers can be
 * read back. setUp initialises the DbManager singleton before each test with a fixed address and
 * user id. Each test writes through one manager and reads back through the same singleton. It
 * checks a contact's remark and pinyin, what clearing a subset does to its contacts, subset
 * ordering, and inserting and then deleting a pending message.
 */
package com.obsarex.jimsdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.MessageTempEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** D3: contacts, subsets and pending messages stored in SQLite through DbManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbManagerTest {

    /**
     * Runs before every test, so each test finds the singleton initialised with the same address
     * and user id before it touches any manager.
     */
    @Before
    public void setUp() {
        DbManager.getInstance().init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1", "100000001");
    }

    private static ContactEntity contact(String uid, String nickname, String ugUuid) {
        // The entity is built with Gson from JSON carrying status 1 rather than with a
        // constructor, so it holds the same status a synced friend record has.
        ContactEntity c = com.blankj.utilcode.util.GsonUtils.fromJson("{\"status\":1}", ContactEntity.class);   // a friend, as the sync stores him
        c.setFriendUserUID(uid);
        c.setNickname(nickname);
        c.setUgUuid(ugUuid);
        // generatePy is called after the nickname and subset are set, so the pinyin it computes
        // sees the name just assigned.
        c.generatePy();
        return c;
    }

    @Test
    public void contactStoredAndRead() {
        DbManager.getInstance().getContactManager().insertContact(contact("100000002", "鲍勃", "g1"));
        // The remark replaces the nickname in getNickNameOrRemark. The pinyin read back is
        // "bobby", the remark in lower case, not the pinyin of the Chinese nickname, so the stored
        // pinyin follows the remark.
        DbManager.getInstance().getContactManager().updateRemark("100000002", "Bobby");

        ContactEntity read = DbManager.getInstance().getContactManager().getContact("100000002");
        assertEquals("Bobby", read.getNickNameOrRemark());
        assertEquals("bobby", read.getPinyin());
        assertTrue(DbManager.getInstance().getContactManager().isFriend("100000002"));
        // A search for one character of the nickname returns this single contact, so queryContacts
        // matches part of a name. An unknown uid gives null instead of throwing.
        assertEquals(1, DbManager.getInstance().getContactManager().queryContacts("鲍", false).size());
        assertNull(DbManager.getInstance().getContactManager().getContact("10099"));
    }

    @Test
    public void deletedSubsetSendsContactsToDefault() {
        DbManager.getInstance().getContactManager().insertContact(contact("100000003", "Carol", "g2"));
        // After the subset is cleared, its query returns nothing and the query for "root" with
        // true returns exactly one contact, the one taken out of g2.
        DbManager.getInstance().getContactManager().clearSubset("g2");

        assertTrue(DbManager.getInstance().getContactManager().getContactsByGroupId("g2", false).isEmpty());
        assertEquals(1, DbManager.getInstance().getContactManager().getContactsByGroupId("root", true).size());
    }

    @Test
    public void subsetOrderAndPendingMessages() {
        SubsetEntity a = new SubsetEntity();
        a.setUgUuid("s1");
        // Order 2 is saved before order 1, so s2 coming first from getAllSubsets shows the list is
        // sorted by ugOrder ascending, not by insertion.
        a.setUgOrder(2);
        SubsetEntity b = new SubsetEntity();
        b.setUgUuid("s2");
        b.setUgOrder(1);
        DbManager.getInstance().getSubsetManager().saveSubset(a);
        DbManager.getInstance().getSubsetManager().saveSubset(b);
        assertEquals("s2", DbManager.getInstance().getSubsetManager().getAllSubsets().get(0).getUgUuid());

        MessageTempEntity temp = new MessageTempEntity("100000002", "fp1");
        // After one insert getAll holds one row. Deleting with the same object leaves it empty,
        // which the iterator check confirms.
        DbManager.getInstance().getMessageTempManager().insertMessageTemp(temp);
        assertEquals(1, DbManager.getInstance().getMessageTempManager().getAll().size());
        DbManager.getInstance().getMessageTempManager().deleteMessageTemp(temp);
        assertFalse(DbManager.getInstance().getMessageTempManager().getAll().iterator().hasNext());
    }
}
