/*
 * Request for the default translation settings of one user, sent with a JSON body to the path from
 * getApi, its only body field being the uid.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Reads the user's default translate channels and languages (DefaultTranslateConfigBean).
 */
public class GetDefaultTranslateConfigApi implements IRequestApi, IRequestType {

    /**
     * Left null when setUserUid is never called.
     */
    private String userUid;

    public GetDefaultTranslateConfigApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/userTranslate/getDefaultConfig";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
