/*
 * Calls the path in Api.teamInviteCodeRandom with a JSON body. The class has no fields, so the
 * body carries no values and the path alone selects the call.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TeamInviteCodeRandomApi implements IRequestType, IRequestApi {


    @Override
    public @NonNull String getApi() {
        return Api.teamInviteCodeRandom;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
