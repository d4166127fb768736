/*
 * Request for the contact record that links userUid to friendUserUid, sent as a JSON body. No
 * reply type is declared here.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * One friend of the user, as stored in the contact table.
 */
public class FriendDetailApi implements IRequestApi, IRequestType {

    private String userUid;
    private String friendUserUid;

    /**
     * The owner of the friend list; it fills userUid.
     */
    public FriendDetailApi setUserId(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * The method says FriendId but fills friendUserUid.
     */
    public FriendDetailApi setFriendId(String friendUserUid) {
        this.friendUserUid = friendUserUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/friend/detailByUserUidAndFriendUserUid";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
