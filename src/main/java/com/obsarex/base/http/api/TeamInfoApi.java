/*
 * Posts a teamId as a JSON body to the path in Api.teamDetailInfo. An unset teamId stays null, and
 * setTeamId returns this for chaining.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TeamInfoApi implements IRequestType, IRequestApi {


    /**
     * teamId : string
     */

    private String teamId;


    public TeamInfoApi setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.teamDetailInfo;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
