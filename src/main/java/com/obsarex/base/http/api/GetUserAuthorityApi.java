/*
 * Describes the request that checks one authority code for one user: chain setUserUid and
 * setAuthorityCode, each returning this, and the request goes to Api.getUserAuthority with a JSON
 * body.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Asks whether the user holds an authority (by its code).
 */
public class GetUserAuthorityApi implements IRequestApi, IRequestType {
    private String userUid;

    public GetUserAuthorityApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * Stays null until setAuthorityCode is called.
     */
    private String authorityCode;

    public GetUserAuthorityApi setAuthorityCode(String authorityCode) {
        this.authorityCode = authorityCode;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.getUserAuthority;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
