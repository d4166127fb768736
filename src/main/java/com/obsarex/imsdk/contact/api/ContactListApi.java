/*
 * Request for a page of the user's friends, sent as a JSON body. The reply lists ContactEntity
 * rows plus a total, so a caller can page until it has fetched the total. Page, pageSize and
 * offset all travel together.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.obsarex.jimsdk.db.entity.ContactEntity;

import java.util.List;

/**
 * Pages the friend list; with lastSyncTime set only friends changed since then come back.
 */
public class ContactListApi implements IRequestApi, IRequestType {

    private int page;
    private int pageSize;
    /**
     * Sent beside page and pageSize; the server decides how they combine.
     */
    private int offset;
    private String userUid;
    private String lastSyncTime;

    public ContactListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public ContactListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ContactListApi setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * The method says UserId but fills userUid, the name that goes into the body.
     */
    public ContactListApi setUserId(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * Left unset, no time is sent and the list is not limited by change time.
     */
    public ContactListApi setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/friend/syncFriendList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /** One page of friends. */
    public static class ContactsResult {
        private List<ContactEntity> rows;
        /**
         * The server's total count, while rows holds only this page.
         */
        private int total;

        public List<ContactEntity> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }
    }
}
