/*
 * Builds the request for the message-recall endpoint. The constructor fixes the path and JSON
 * type, and seven chained setters each add one named value through the inherited addParam and
 * return this. No response class is declared in this file.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

/**
 * 消息撤回
 */
public class MessageWithdrawApi  extends RequestParams {

    public MessageWithdrawApi() {
        setPath("/biz/message/messageRecall");
        setParaType(ParamType.JSON);
    }

    public MessageWithdrawApi setChatType(String chatType) {
        addParam("chatType", chatType);
        return this;
    }

    public MessageWithdrawApi setOperateNick(String operateNick) {
        addParam("operateNick", operateNick);
        return this;
    }
    /** 接收方uid */
    public MessageWithdrawApi setReceiveId(String receiveId) {
        addParam("receiveId", receiveId);
        return this;
    }
    /** 消息状态 */
    public MessageWithdrawApi setStatus(int status) {
        // Sent as an int, unlike the string-valued parameters around it.
        addParam("status", status);
        return this;
    }
    /** uid */
    public MessageWithdrawApi setUid(String uid) {
        addParam("uid", uid);
        return this;
    }
    /** 己方uid */
    public MessageWithdrawApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

    public MessageWithdrawApi setsMsgId(String sMsgId) {
        addParam("sMsgId", sMsgId);
        return this;
    }
    
}
