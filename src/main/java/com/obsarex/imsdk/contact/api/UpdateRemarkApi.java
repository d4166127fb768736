/*
 * Request that saves a friend's remark and description, built with chained setters and posted as a
 * JSON body to the path in getApi.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Saves the remark and description the user keeps for a friend.
 */
public class UpdateRemarkApi implements IRequestApi, IRequestType {

    private String remarks;
    private String descRemark;
    private String friendUserUid;
    private String userUid;

    /**
     * Setter names differ from the fields they fill: setRemark sets remarks, setDes sets
     * descRemark and setFriendId sets friendUserUid. The field names are what go into the JSON.
     */
    public UpdateRemarkApi setRemark(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public UpdateRemarkApi setDes(String descRemark) {
        this.descRemark = descRemark;
        return this;
    }

    public UpdateRemarkApi setFriendId(String friendUserUid) {
        this.friendUserUid = friendUserUid;
        return this;
    }

    public UpdateRemarkApi setUserId(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/friend/updateRemark";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
