package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Creates a quick web app (no key) or updates one (with its key); an empty password keeps or
 * leaves it unlocked. The server answers with the saved entry.
 */
public class QuickWebSaveApi implements IRequestApi, IRequestType {
    private String key;
    private String name;
    private String url;
    private String password;

    public QuickWebSaveApi setKey(String key) {
        this.key = key;
        return this;
    }

    public QuickWebSaveApi setName(String name) {
        this.name = name;
        return this;
    }

    public QuickWebSaveApi setUrl(String url) {
        this.url = url;
        return this;
    }

    public QuickWebSaveApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return key == null ? Api.quickWebCreate : Api.quickWebUpdate;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
