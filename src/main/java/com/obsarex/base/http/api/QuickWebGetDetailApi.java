/*
 * Describes the detail request for one quick web app: setKey and setPassword each return this so
 * they chain, and the request goes to Api.quickWebGetDetail as JSON.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Reads a quick web app by key; a locked one needs its password.
 */
public class QuickWebGetDetailApi implements IRequestApi, IRequestType {
    private String key;
    /**
     * Stays null when setPassword is not called.
     */
    private String password;

    public QuickWebGetDetailApi setKey(String key) {
        this.key = key;
        return this;
    }

    public QuickWebGetDetailApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.quickWebGetDetail;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
