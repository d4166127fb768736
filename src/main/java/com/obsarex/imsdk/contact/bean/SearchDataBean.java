/*
 * Holds one row of the multi-type search list. The adapter reads getItemType to pick a layout, and
 * content rows carry the contact, group or message to show.
 */
package com.obsarex.imsdk.contact.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.jetim.model.conversation.SearchMessageBean;

/**
 * A row of the search results: 0/1/2 section titles (contacts, groups, messages), 3/4/5 a
 * contact, group or message, 6/7/8 the "more" row of a section.
 */
public class SearchDataBean implements MultiItemEntity {
    /**
     * Final, so a row never changes kind after it is built.
     */
    private final int itemType;
    private ContactEntity contact;
    private GroupListEntity group;
    private SearchMessageBean message;

    /**
     * The setters don't check the type, so the caller must fill the payload that matches it, for
     * example setGroup for type 4.
     */
    public SearchDataBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ContactEntity getContact() {
        return contact;
    }

    public void setContact(ContactEntity contact) {
        this.contact = contact;
    }

    public GroupListEntity getGroup() {
        return group;
    }

    public void setGroup(GroupListEntity group) {
        this.group = group;
    }

    public SearchMessageBean getMessage() {
        return message;
    }

    public void setMessage(SearchMessageBean message) {
        this.message = message;
    }
}
