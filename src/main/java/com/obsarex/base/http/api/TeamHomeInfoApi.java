/*
 * Posts a single userUid as a JSON body to the path in Api.teamHomeInfo. No reply type is declared
 * here, so the caller chooses what the response is parsed into.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TeamHomeInfoApi implements IRequestType, IRequestApi {
    private String userUid;

    public TeamHomeInfoApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.teamHomeInfo;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }



}
