/*
 * Builds the contact tree shown by ContactSubsetAdapter: each stored subset becomes a ParentVO
 * whose children wrap that subset's contacts. It reads through DbManager, so the database must
 * already be opened by its init.
 */
package com.obsarex.imsdk.contact.util;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.imsdk.contact.adapter.ContactSubsetAdapter;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the contacts tab's subset tree from the local database.
 */
public class ContactUtil {
    private static final ContactUtil INSTANCE = new ContactUtil();

    public static ContactUtil getInstance() {
        return INSTANCE;
    }

    /** One parent per stored subset, in stored order, with its contacts as children. */
    public List<ContactSubsetAdapter.ParentVO> loadSubsetList() {
        // A subset with no contacts still yields a parent with an empty child list, and no stored
        // subsets yields an empty list.
        List<ContactSubsetAdapter.ParentVO> list = new ArrayList<>();
        for (SubsetEntity subset : DbManager.getInstance().getSubsetManager().getAllSubsets()) {
            List<ContactEntity> contacts = DbManager.getInstance().getContactManager()
                    .getContactsByGroupId(subset.getUgUuid(), subset.isDefaultSubset());
            // Besides building nodes, this fills each SubsetEntity itself with its contact list
            // and count, so the parent carries them too.
            subset.setContactList(contacts);
            subset.setSize(contacts.size());
            List<BaseNode> children = new ArrayList<>();
            for (ContactEntity contact : contacts) {
                children.add(new ContactSubsetAdapter.ChildVO(contact));
            }
            ContactSubsetAdapter.ParentVO parent = new ContactSubsetAdapter.ParentVO(subset);
            parent.setChildNode(children);
            list.add(parent);
        }
        return list;
    }
}
