/*
 * Builds the JSON request for the group pin path; groupId, status and userUid are added through
 * chained setters that return this.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class ConversationTopGroupApi extends RequestParams {
    public ConversationTopGroupApi() {
        setPath(ApiPath.conversationTopGroup);
        setParaType(ParamType.JSON);
    }

    public ConversationTopGroupApi setGroupId(String groupId) {
        addParam("groupId", groupId);
        return this;
    }

    /**
     * status is passed through as given, with no range check.
     */
    public ConversationTopGroupApi setStatus(int status) {
        addParam("status", status);
        return this;
    }

    public ConversationTopGroupApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

}
