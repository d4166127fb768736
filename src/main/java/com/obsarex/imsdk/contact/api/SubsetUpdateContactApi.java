/*
 * Request that moves one friend into the subset chosen by ugUuid, built with chained setters and
 * posted as JSON.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Moves a contact into a subset. Answers true when done.
 */
public class SubsetUpdateContactApi implements IRequestApi, IRequestType {

    private String userUid;
    private String ugUuid;
    private String friendUserUid;

    public SubsetUpdateContactApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SubsetUpdateContactApi setUgUuid(String ugUuid) {
        this.ugUuid = ugUuid;
        return this;
    }

    /**
     * Named setContactId, but it stores friendUserUid, the key the server receives.
     */
    public SubsetUpdateContactApi setContactId(String friendUserUid) {
        this.friendUserUid = friendUserUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/userGroup/moveFriend";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
