/*
 * Builds the JSON request for the group do-not-disturb path; groupId, status and userUid are added
 * through chained setters that return this.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class ConversationDndGroupApi extends RequestParams {
    public ConversationDndGroupApi() {
        setPath(ApiPath.conversationDndGroup);
        setParaType(ParamType.JSON);
    }

    public ConversationDndGroupApi setGroupId(String groupId) {
        addParam("groupId", groupId);
        return this;
    }

    /**
     * status is passed through as given, with no range check.
     */
    public ConversationDndGroupApi setStatus(int status) {
        addParam("status", status);
        return this;
    }

    public ConversationDndGroupApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

}
