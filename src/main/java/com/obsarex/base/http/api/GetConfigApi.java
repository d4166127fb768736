/*
 * Describes the request for the server's system config: the path comes from Api.getConfig, the
 * body type is JSON, and the request carries no fields of its own.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Reads the system config of the current server.
 */
public class GetConfigApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return Api.getConfig;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
