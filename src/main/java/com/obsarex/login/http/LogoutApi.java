/*
 * Describes the logout request to the HTTP library: getApi names the endpoint path, getBodyType
 * asks for a JSON body, and the chaining setters fill in the token and user id it carries.
 */
package com.obsarex.login.http;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Ends the user's session on the server.
 */
public class LogoutApi implements IRequestApi, IRequestType {
    private String token;
    private String userId;

    public LogoutApi setToken(String token) {
        this.token = token;
        return this;
    }

    public LogoutApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/auth/account/logout";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
