/*
 * Builds a JSON-typed request for /biz/groupMember/getMemberByGidUid, adding the group id and user
 * id through addParam with chained setters that return this.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class GroupGetMemberInfoApi extends RequestParams {
    public GroupGetMemberInfoApi() {
        setPath("/biz/groupMember/getMemberByGidUid");
        setParaType(ParamType.JSON);
    }

    public GroupGetMemberInfoApi setGroupId(String groupId) {
        addParam("groupId", groupId);
        return this;
    }

    public GroupGetMemberInfoApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }
}
