/*
 * Saves one message into the user's collection by posting chatType, smsgId and userUid to
 * Api.collectAdd as a JSON body.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CollectAddApi implements IRequestApi, IRequestType {


    /**
     * chatType is a string here, not a number, and like the other fields stays null until its
     * setter runs.
     */
    private String chatType;



    private String smsgId;


    private String userUid;



    public CollectAddApi setChatType(String chatType) {
        this.chatType = chatType;
        return this;
    }

    public CollectAddApi setSmsgId(String smsgId) {
        this.smsgId = smsgId;
        return this;
    }

    public CollectAddApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.collectAdd;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
