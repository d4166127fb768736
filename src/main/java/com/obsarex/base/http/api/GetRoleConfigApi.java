/*
 * Describes a request with no fields of its own: its path is Api.getRoleConfig and its body type
 * is JSON, as with the other request classes in this package.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Reads the role configuration of the server.
 */
public class GetRoleConfigApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return Api.getRoleConfig;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
