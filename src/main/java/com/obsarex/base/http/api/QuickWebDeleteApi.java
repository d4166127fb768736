/*
 * Describes the delete request for one quick web app: chain setKey and setType, each returning
 * this, and the request goes to Api.quickWebDelete with a JSON body.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Deletes a quick web app.
 */
public class QuickWebDeleteApi implements IRequestApi, IRequestType {
    private String key;
    /**
     * Sent alongside key as given; this class puts no rule on its value.
     */
    private String type;

    public QuickWebDeleteApi setKey(String key) {
        this.key = key;
        return this;
    }

    public QuickWebDeleteApi setType(String type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.quickWebDelete;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
