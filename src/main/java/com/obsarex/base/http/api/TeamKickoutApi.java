/*
 * Posts a memberId and a teamId as JSON to the path in Api.kickTeam, naming the member to remove
 * and the team to remove them from. Both ids are plain strings set through chained setters, and
 * either stays null if its setter is not called.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TeamKickoutApi implements IRequestApi, IRequestType {


    private String memberId;
    private String teamId;


    public TeamKickoutApi setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public TeamKickoutApi setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.kickTeam;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
