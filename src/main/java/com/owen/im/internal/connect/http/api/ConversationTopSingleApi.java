/*
 * Builds the JSON request for the single-chat pin path; friendUserUid, status and userUid are
 * added through chained setters that return this.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class ConversationTopSingleApi extends RequestParams {
    public ConversationTopSingleApi() {
        setPath(ApiPath.conversationTopSingle);
        setParaType(ParamType.JSON);
    }

    public ConversationTopSingleApi setFriendUserUid(String friendUserUid) {
        addParam("friendUserUid", friendUserUid);
        return this;
    }

    /**
     * status is passed through as given, with no range check.
     */
    public ConversationTopSingleApi setStatus(int status) {
        addParam("status", status);
        return this;
    }

    public ConversationTopSingleApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

}
