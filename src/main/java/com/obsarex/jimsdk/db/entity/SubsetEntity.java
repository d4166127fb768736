/*
 * Represents one contact subset, a named and ordered group, together with its size, online count
 * and, optionally, the contacts it holds. Equality and hashing use ugUuid only, so two instances
 * describing the same subset match even when their name, order or contact list differ.
 */
package com.obsarex.jimsdk.db.entity;

import androidx.annotation.Keep;

import java.util.Objects;

import java.util.List;

@Keep
public class SubsetEntity {
    int delFlag;
    private long onlineCount;
    private int size;
    String ugName;
    long ugOrder;
    int ugType;
    String ugUpdateDateTime;
    String ugUuid;

    /**
     * Not part of identity; setContactList stores the caller's list itself, so later changes to
     * that list show through getContactList.
     */
    private List<ContactEntity> contactList;

    public static final String WCDB_TABLE_NAME = "subset";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubsetEntity that = (SubsetEntity) o;
        return Objects.equals(ugUuid, that.ugUuid);
    }

    public List<ContactEntity> getContactList() {
        return contactList;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public long getOnlineCount() {
        return onlineCount;
    }

    public int getSize() {
        return size;
    }

    public String getUgName() {
        return ugName;
    }

    public long getUgOrder() {
        return ugOrder;
    }

    public int getUgType() {
        return ugType;
    }

    public String getUgUpdateDateTime() {
        return ugUpdateDateTime;
    }

    public String getUgUuid() {
        return ugUuid;
    }

    @Override
    public int hashCode() {
        // Objects.hash over the single ugUuid gives 31 plus its hash, or 31 for a null id, which
        // stays consistent with equals.
        return Objects.hash(ugUuid);
    }

    public boolean isDefaultSubset() {
        // A ugType of -1 marks the default subset; any other value, including 0, does not.
        return ugType == -1;
    }

    public void setContactList(List<ContactEntity> contactList) {
        this.contactList = contactList;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setOnlineCount(long onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUgName(String ugName) {
        this.ugName = ugName;
    }

    public void setUgOrder(long ugOrder) {
        this.ugOrder = ugOrder;
    }

    public void setUgType(int ugType) {
        this.ugType = ugType;
    }

    public void setUgUpdateDateTime(String ugUpdateDateTime) {
        this.ugUpdateDateTime = ugUpdateDateTime;
    }

    public void setUgUuid(String ugUuid) {
        this.ugUuid = ugUuid;
    }
}
