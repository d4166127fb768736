/*
 * Describes the request to Api.getEncryptKey. It carries no fields, and it is the only request
 * here sent as a form body, since all the others use JSON.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Description   : 获取公钥
 */


public class EncryptApi implements IRequestApi, IRequestType {
    @NonNull
    @Override
    public String getApi() {
        return Api.getEncryptKey;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
}
