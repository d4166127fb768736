/*
 * Builds the JSON request for the clear-message path; each setter adds one named parameter and
 * returns this so calls can be chained.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class ClearMessageApi extends RequestParams {
    /**
     * Path and JSON type are fixed at construction, before any parameter is added.
     */
    public ClearMessageApi() {
        setPath(ApiPath.clearMessage);
        setParaType(ParamType.JSON);
    }

    public ClearMessageApi setChatType(int chatType) {
        addParam("chatType", chatType);
        return this;
    }

    public ClearMessageApi setReceiveId(String receiveId) {
        addParam("receiveId", receiveId);
        return this;
    }

    public ClearMessageApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

}
