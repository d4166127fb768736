/*
 * Builds the JSON request that deletes a conversation, identified by dialog type, peer id and user
 * id, through chained setters that each add one parameter.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class ConversationDelApi extends RequestParams {
    public ConversationDelApi() {
        setPath(ApiPath.conversationDel);
        setParaType(ParamType.JSON);
    }

    /**
     * Setters can be called in any order; none of them checks its argument.
     */
    public ConversationDelApi setDialogType(int dialogType) {
        addParam("dialogType", dialogType);
        return this;
    }

    public ConversationDelApi setPeerUid(String peerUid) {
        addParam("peerUid", peerUid);
        return this;
    }

    public ConversationDelApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

}
