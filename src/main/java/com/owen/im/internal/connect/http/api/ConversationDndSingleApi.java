/*
 * Builds the JSON request for the single-chat do-not-disturb path; friendUserUid, status and
 * userUid are added through chained setters that return this.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class ConversationDndSingleApi extends RequestParams {
    public ConversationDndSingleApi() {
        setPath(ApiPath.conversationDndSingle);
        setParaType(ParamType.JSON);
    }

    public ConversationDndSingleApi setFriendUserUid(String friendUserUid) {
        addParam("friendUserUid", friendUserUid);
        return this;
    }

    /**
     * status is passed through as given, with no range check.
     */
    public ConversationDndSingleApi setStatus(int status) {
        addParam("status", status);
        return this;
    }

    public ConversationDndSingleApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

}
