/*
 * Posts a user id, a password and an encryptKey to Api.checkUserPassword as a JSON body;
 * CheckWeakPassApi carries the same three fields but goes to Api.weakPasswordCheck.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CheckPwdApi implements IRequestApi, IRequestType {
    private String encryptKey;

    private String password;

    private String userUid;

    /**
     * Each setter returns this, so the three values can be set in one chain.
     */
    public CheckPwdApi setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
        return this;
    }

    public CheckPwdApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public CheckPwdApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.checkUserPassword;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
