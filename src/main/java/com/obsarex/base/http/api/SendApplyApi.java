/*
 * Builds the JSON request that posts a friend-add application to the fixed path
 * /biz/friend/addFriend, carrying the sender's uid, the target's uid and name, and an add type.
 * Each setter stores one value and returns the same instance, so the request can be filled in one
 * chained expression before it is handed to the HTTP layer; the getters read back whatever was
 * set.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

public class SendApplyApi implements IRequestApi, IRequestType, Serializable {


    private String friendUserUid;
    private String friendUserName;
    private String userUid;
    /**
     * Starts at 1, so a request built without calling setFriendAddType still sends type 1.
     */
    private int friendAddType=1;



    public SendApplyApi setFriendAddType(int friendAddType) {
        this.friendAddType = friendAddType;
        return this;
    }

    public SendApplyApi setFriendUserName(String friendUserName) {
        this.friendUserName = friendUserName;
        return this;
    }

    public SendApplyApi setFriendUserUid(String friendUserUid) {
        this.friendUserUid = friendUserUid;
        return this;
    }

    public SendApplyApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public String getFriendUserName() {
        return friendUserName;
    }

    public String getFriendUserUid() {
        return friendUserUid;
    }

    public String getUserUid() {
        return userUid;
    }

    public int getFriendAddType() {
        return friendAddType;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public @NonNull String getApi() {
        return "/biz/friend/addFriend";
    }
}
