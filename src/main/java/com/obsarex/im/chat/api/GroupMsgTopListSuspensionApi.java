/*
 * Requests a group's pinned messages on a different path from GroupMsgTopListApi. groupId and
 * userUid are chained in and sent as a JSON body to the getApi path. No reply type is declared
 * here.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GroupMsgTopListSuspensionApi implements IRequestApi, IRequestType {

    private String groupId;
    private String userUid;

    public GroupMsgTopListSuspensionApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupMsgTopListSuspensionApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/message/queryGroupTopMsgs";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
