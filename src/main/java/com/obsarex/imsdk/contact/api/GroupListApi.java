/*
 * Request for a page of the groups a user belongs to, sent as a JSON body. The reply lists
 * GroupListEntity rows plus a total, so a caller can page until it has fetched the total. Page,
 * pageSize and offset are all sent.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.obsarex.jimsdk.db.entity.GroupListEntity;

import java.util.List;

/**
 * Pages the groups the user is in; with lastSyncTime set only groups changed since then come back.
 */
public class GroupListApi implements IRequestApi, IRequestType {

    private int page;
    private int pageSize;
    /**
     * Sent beside page and pageSize; the server decides how they combine.
     */
    private int offset;
    private String userUid;
    private String lastSyncTime;

    public GroupListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public GroupListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GroupListApi setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * The method says UserId but fills userUid.
     */
    public GroupListApi setUserId(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * Left unset, no time is sent and the list is not limited by change time.
     */
    public GroupListApi setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/syncGroupList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /** One page of groups. */
    public static class GroupResult {
        private List<GroupListEntity> rows;
        /**
         * The server's total count, while rows holds only this page.
         */
        private int total;

        public List<GroupListEntity> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }
    }
}
