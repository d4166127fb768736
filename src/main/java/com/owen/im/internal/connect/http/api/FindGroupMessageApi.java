/*
 * Builds the JSON request for the group message lookup path; each chained setter adds one
 * parameter under the key it is named for and returns this.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class FindGroupMessageApi extends RequestParams {
    private String endSMsgId;
    private String groupId;
    private String isThanMsgId;
    private int pageNumber;
    private int pageSize;
    private int pageStart;
    private String userUid;
    private String sMsgId;

    public FindGroupMessageApi() {
        setPath(ApiPath.findGroupMessage);
        setParaType(ParamType.JSON);
    }

    /**
     * endSMsgId and sMsgId are separate keys, and nothing here requires either to be set.
     */
    public FindGroupMessageApi setEndSMsgId(String endSMsgId) {
        addParam("endSMsgId", endSMsgId);
        return this;
    }

    public FindGroupMessageApi setGroupId(String groupId) {
        addParam("groupId", groupId);
        return this;
    }

    /**
     * isThanMsgId is sent as a String, not a boolean, and passed through unchanged.
     */
    public FindGroupMessageApi setIsThanMsgId(String isThanMsgId) {
        addParam("isThanMsgId", isThanMsgId);
        return this;
    }

    public FindGroupMessageApi setPageNumber(int pageNumber) {
        addParam("pageNumber", pageNumber);
        return this;
    }

    public FindGroupMessageApi setPageSize(int pageSize) {
        addParam("pageSize", pageSize);
        return this;
    }

    public FindGroupMessageApi setPageStart(int pageStart) {
        addParam("pageStart", pageStart);
        return this;
    }

    /**
     * The key is sMsgId with a lowercase s; keys are sent exactly as written, so renaming one
     * changes the request.
     */
    public FindGroupMessageApi setsMsgId(String sMsgId) {
        addParam("sMsgId", sMsgId);
        return this;
    }

    public FindGroupMessageApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }
}
