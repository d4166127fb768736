/*
 * Builds the body that grants or revokes the admin role for several members of one group in one
 * call. Setters chain, and the fields go out as JSON to the path in getApi.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Makes members admins (type 1) or takes the role away (type 2). Answers true when done.
 */
public class GroupSetOrRemoveManagerApi implements IRequestApi, IRequestType {

    private String userUid;
    private String groupId;
    private List<String> memberUids;
    /**
     * Only 1 and 2 carry a meaning per the class comment; an unset int goes out as 0.
     */
    private int type;

    public GroupSetOrRemoveManagerApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSetOrRemoveManagerApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * The same role change applies to every uid in this list.
     */
    public GroupSetOrRemoveManagerApi setMemberUids(List<String> memberUids) {
        this.memberUids = memberUids;
        return this;
    }

    public GroupSetOrRemoveManagerApi setType(int type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupMember/setOrRemoveManager";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
