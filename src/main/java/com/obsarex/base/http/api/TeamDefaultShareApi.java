/*
 * Posts a single userUid as a JSON body to the path in Api.defaultTeamShare. setUserUid returns
 * this, so the request can be built and handed to the HTTP layer in one chained expression.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TeamDefaultShareApi implements IRequestType, IRequestApi {
    private String userUid;

    public TeamDefaultShareApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.defaultTeamShare;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

}
