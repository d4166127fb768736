/*
 * Builds the request for the read-all-messages endpoint: the constructor fixes the path and JSON
 * type, and setUserUid adds the only parameter and returns this for chaining.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

/**
 * 全部消息设为已读
 */
public class ReadAllMessageApi  extends RequestParams {

    public ReadAllMessageApi() {
        setPath("/biz/message/readAllMessage");
        setParaType(ParamType.JSON);
    }

    /** 用户uid */
    public ReadAllMessageApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }
    
  
}
