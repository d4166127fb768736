/*
 * Describes the token refresh request: a JSON body sent to the refresh path, carrying the token
 * and user id set through chained setters.
 */
package com.obsarex.jimsdk.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 刷新 token，返回新的 token
 */
public class RefreshTokenApi implements IRequestApi, IRequestType {

    private String token;
    private String userUid;

    /**
     * Each setter returns this, so both values can be set in one expression.
     */
    public RefreshTokenApi setToken(String token) {
        this.token = token;
        return this;
    }

    public RefreshTokenApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/auth/account/refreshToken";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
