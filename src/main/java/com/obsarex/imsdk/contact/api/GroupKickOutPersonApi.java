/*
 * Request that removes members from a group, sent as a JSON body. Members are listed by uid only,
 * and one flag decides whether their messages go too.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Removes members from a group; deleteAll also deletes their messages in it. Answers true when done.
 */
public class GroupKickOutPersonApi implements IRequestApi, IRequestType {

    private String userUid;
    private String groupId;
    /**
     * Uids only; no nicknames are sent for removals.
     */
    private List<String> memberUids;
    /**
     * False by default, so messages are kept unless setDeleteAll(true) is called.
     */
    private boolean deleteAll;

    public GroupKickOutPersonApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupKickOutPersonApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupKickOutPersonApi setMemberUids(List<String> memberUids) {
        this.memberUids = memberUids;
        return this;
    }

    public GroupKickOutPersonApi setDeleteAll(boolean deleteAll) {
        this.deleteAll = deleteAll;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/kickOutPerson";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
