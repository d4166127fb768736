/*
 * Creates a team by posting a name, an invite code and a default-team flag as JSON to the path in
 * Api.createTeam. Each setter returns this so the request can be built in one chain.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TeamCreateApi implements IRequestType, IRequestApi {


    private String teamName;
    private String inviteCode;
    /**
     * An int here, while the update request sends isDefaultTeam as a string; reads 0 unless set.
     */
    private int isDefaultTeam;


    public TeamCreateApi setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public TeamCreateApi setIsDefaultTeam(int isDefaultTeam) {
        this.isDefaultTeam = isDefaultTeam;
        return this;
    }

    public TeamCreateApi setTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.createTeam;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
