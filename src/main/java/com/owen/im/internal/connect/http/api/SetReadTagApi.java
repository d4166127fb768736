/*
 * Builds the request for the set-read-tag endpoint. The constructor fixes the path and JSON type,
 * and five chained setters each add one parameter through the inherited addParam and return this.
 * dialogType and readTag are sent as ints, and the peer, user and latest message ids as strings.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

/**
 * 设置已读标志
 */
public class SetReadTagApi  extends RequestParams {

    public SetReadTagApi() {
        setPath("/biz/dialogs/setReadTag");
        setParaType(ParamType.JSON);
    }

    /** 会话类型 */
    public SetReadTagApi setDialogType(int dialogType) {
        addParam("dialogType", dialogType);
        return this;
    }
    
    /**
     * Adds latestSMsgId as given, with no check for null or empty.
     */
    public SetReadTagApi setLatestSMsgId(String latestSMsgId) {
        addParam("latestSMsgId", latestSMsgId);
        return this;
    }
    
    /** uid */
    public SetReadTagApi setPeerUid(String peerUid) {
        addParam("peerUid", peerUid);
        return this;
    }
    /** 已读标志 */
    public SetReadTagApi setReadTag(int readTag) {
        addParam("readTag", readTag);
        return this;
    }

    /** 用户uid */
    public SetReadTagApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }
    
   
}
