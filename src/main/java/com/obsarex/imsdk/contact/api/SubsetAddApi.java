/*
 * Request that creates a subset, filled by two chained setters and posted as JSON to the path in
 * getApi.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Adds a subset with the given name; answers the stored subset.
 */
public class SubsetAddApi implements IRequestApi, IRequestType {

    private String userUid;
    /**
     * The name as given, sent under the key ugName.
     */
    private String ugName;

    public SubsetAddApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SubsetAddApi setUgName(String ugName) {
        this.ugName = ugName;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/userGroup/add";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
