/*
 * Request that signs the user in for the current day, sent with a JSON body holding only the uid.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Signs in for today; the reply is the new SignInGetInfoApi.Response.
 */
public class SignInTodayApi implements IRequestApi, IRequestType {

    /**
     * Left null when setUserUid is never called.
     */
    private String userUid;

    public SignInTodayApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/signIn/signIn";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
