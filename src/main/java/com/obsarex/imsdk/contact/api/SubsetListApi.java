package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * The user's subsets (friend groups); with lastSyncTime set only those changed since then, deleted ones flagged by delFlag.
 */
public class SubsetListApi implements IRequestApi, IRequestType {

    private String userUid;
    private Long lastSyncTime;

    public SubsetListApi setUserId(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SubsetListApi setLastSyncTime(Long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/userGroup/list";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
