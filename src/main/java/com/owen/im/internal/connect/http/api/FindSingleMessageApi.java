/*
 * Builds a JSON-typed request for the path /biz/message/findSingleMessage. Each chained setter
 * records one named parameter through addParam.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class FindSingleMessageApi extends RequestParams {
    public FindSingleMessageApi() {
        setPath("/biz/message/findSingleMessage");
        setParaType(ParamType.JSON);
    }

    /**
     * Each setter hands its value to addParam under the literal key shown and returns this for
     * chaining. The int setters pass numbers, while the id setters pass strings as given,
     * including null.
     */
    public FindSingleMessageApi setEndSMsgId(String endSMsgId) {
        addParam("endSMsgId", endSMsgId);
        return this;
    }

    public FindSingleMessageApi setFromUid(String fromUid) {
        addParam("fromUid", fromUid);
        return this;
    }

    public FindSingleMessageApi setIsThanMsgId(String isThanMsgId) {
        addParam("isThanMsgId", isThanMsgId);
        return this;
    }

    public FindSingleMessageApi setPageNumber(int pageNumber) {
        addParam("pageNumber", pageNumber);
        return this;
    }

    public FindSingleMessageApi setPageSize(int pageSize) {
        addParam("pageSize", pageSize);
        return this;
    }

    public FindSingleMessageApi setPageStart(int pageStart) {
        addParam("pageStart", pageStart);
        return this;
    }

    public FindSingleMessageApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

    public FindSingleMessageApi setsMsgId(String sMsgId) {
        addParam("sMsgId", sMsgId);
        return this;
    }
}
