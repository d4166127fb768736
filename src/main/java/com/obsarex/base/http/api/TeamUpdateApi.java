/*
 * Updates a team by posting teamId, teamName and isDefaultTeam as JSON to the path in
 * Api.updateTeamInfo, each value set through a chained setter.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TeamUpdateApi implements IRequestType, IRequestApi {


    private String teamId;
    private String teamName;
    /**
     * A string here, unlike the int used when creating a team, so the value is written into the
     * JSON as a quoted string; it stays null if never set.
     */
    private String isDefaultTeam;


    public TeamUpdateApi setIsDefaultTeam(String isDefaultTeam) {
        this.isDefaultTeam = isDefaultTeam;
        return this;
    }

    public TeamUpdateApi setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    public TeamUpdateApi setTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.updateTeamInfo;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
