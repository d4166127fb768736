/*
 * Request for one page of online friend uids: page, pageSize and offset pick the slice, and the
 * reply's uids land in OnlineResult.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Pages the uids of the user's friends that are online now.
 */
public class OnlineFriendIdsApi implements IRequestApi, IRequestType {

    private int page;
    private int pageSize;
    /**
     * All three paging fields are ints, so any left unset is sent as 0.
     */
    private int offset;
    private String userUid;

    public OnlineFriendIdsApi setPage(int page) {
        this.page = page;
        return this;
    }

    public OnlineFriendIdsApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public OnlineFriendIdsApi setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Named setUserId, but it fills userUid, the key that goes into the JSON body.
     */
    public OnlineFriendIdsApi setUserId(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/friend/onlineFriendIds";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /** One page of online friend uids. */
    public static class OnlineResult {
        /**
         * Null when the reply carries no rows field, so check it before iterating.
         */
        private List<String> rows;

        public List<String> getRows() {
            return rows;
        }
    }
}
