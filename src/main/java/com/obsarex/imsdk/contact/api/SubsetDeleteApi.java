/*
 * Request that deletes one subset by its ugUuid, built with chained setters and posted as a JSON
 * body.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Deletes a subset; its contacts go back to the default subset. Answers true when done.
 */
public class SubsetDeleteApi implements IRequestApi, IRequestType {

    private String userUid;
    /**
     * Identifies the subset to delete; no name is sent.
     */
    private String ugUuid;

    public SubsetDeleteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SubsetDeleteApi setUgUuid(String ugUuid) {
        this.ugUuid = ugUuid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/userGroup/delete";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
