/*
 * Posts a teamId as a JSON body to the path in Api.teamShare. setTeamId returns this, so the
 * request is filled in the same expression that creates it.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TeamShareApi implements IRequestType, IRequestApi {

    private String teamId;

    public TeamShareApi setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.teamShare;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
