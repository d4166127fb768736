/*
 * Request that hands group ownership to another member, filled by chained setters and sent as a
 * JSON body to the path from getApi.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Makes another member the group's owner; the caller becomes a plain member. Answers true when done.
 */
public class GroupTransferKingApi implements IRequestApi, IRequestType {

    private String userUid;
    private String groupId;
    /**
     * The member who becomes owner, named separately from userUid.
     */
    private String newOwnerUid;

    public GroupTransferKingApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupTransferKingApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupTransferKingApi setNewOwnerUid(String newOwnerUid) {
        this.newOwnerUid = newOwnerUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/transferGroupKing";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
