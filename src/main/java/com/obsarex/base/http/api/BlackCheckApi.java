/*
 * Posts two user ids to Api.BLACK_CHECK as a JSON body, built through chained setters.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BlackCheckApi implements IRequestApi, IRequestType {
    /**
     * Both ids stay null until their setters are called.
     */
    private String friendUserUid;

    private String userUid;

    public BlackCheckApi setFriendUserUid(String friendUserUid) {
        this.friendUserUid = friendUserUid;
        return this;
    }

    public BlackCheckApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        return Api.BLACK_CHECK;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
