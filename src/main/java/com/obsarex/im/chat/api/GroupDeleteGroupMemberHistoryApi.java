/*
 * Builds a request that deletes group member history. The chained setters fill groupId,
 * targetUidList and userUid, and EasyHttp posts the object's fields as JSON to the path that
 * getApi returns.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.ArrayList;

public class GroupDeleteGroupMemberHistoryApi implements IRequestApi, IRequestType {

    private String groupId;
    private String reason;
    private ArrayList<String> targetUidList;
    private String userUid;


    public GroupDeleteGroupMemberHistoryApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Keeps the caller's list reference, not a copy, so changes made to that list before the
     * request goes out show up in the body.
     */
    public GroupDeleteGroupMemberHistoryApi setTargetUidList(ArrayList<String> targetUidList) {
        this.targetUidList = targetUidList;
        return this;
    }

    public GroupDeleteGroupMemberHistoryApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/deleteGroupMemberHistory";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
