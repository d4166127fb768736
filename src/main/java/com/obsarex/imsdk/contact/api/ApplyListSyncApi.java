/*
 * Request for a page of friend applications changed after a sync time, sent as a JSON body. The
 * reply lists them as FriendApplyEntity records, the same entity type the local database uses.
 * Paging takes three numbers: page number, page size and a start value.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.obsarex.jimsdk.db.entity.FriendApplyEntity;

import java.util.List;

/**
 * Pages the friend applications changed since lastSyncTime (all when empty), oldest first.
 */
public class ApplyListSyncApi implements IRequestApi, IRequestType {

    private int pageNumber;
    private int pageSize;
    /**
     * Sent beside pageNumber and pageSize; the server gives it its meaning.
     */
    private int pageStart;
    private String userUid;
    /**
     * A string carried as given, not parsed here.
     */
    private String lastSyncTime;

    public ApplyListSyncApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public ApplyListSyncApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ApplyListSyncApi setPageStart(int pageStart) {
        this.pageStart = pageStart;
        return this;
    }

    public ApplyListSyncApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public ApplyListSyncApi setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        // An endpoint separate from the plain application list, for incremental sync.
        return "/biz/friend/syncReqList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /** One page of applications. */
    public static class ApplyListResult {
        /**
         * Called records, not rows as in the other list replies; it must match the reply's key.
         */
        private List<FriendApplyEntity> records;

        public List<FriendApplyEntity> getRecords() {
            return records;
        }
    }
}
