package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Closes the account after the password check: key is the encrypt key, password the LatM text of key + password, type 1 = by password.
 */
public class AccountCloseApi implements IRequestApi, IRequestType {

    private String key;
    private String password;
    private int type;
    private String userName;

    public AccountCloseApi setKey(String key) {
        this.key = key;
        return this;
    }

    public AccountCloseApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public AccountCloseApi setType(int type) {
        this.type = type;
        return this;
    }

    public AccountCloseApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/auth/account/closeAccount";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
