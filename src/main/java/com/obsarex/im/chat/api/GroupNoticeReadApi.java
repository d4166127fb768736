/*
 * Reports one group notice as read by the user in userUid. The notice is identified by groupId and
 * noticeId, and all three fields are sent as a JSON body.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Marks a group notice read.
 */
public class GroupNoticeReadApi implements IRequestApi, IRequestType {

    private String userUid;
    private String groupId;
    /**
     * noticeId is the id a notice is known by, such as the one returned in
     * GroupNoticeModifyApi.Response.
     */
    private String noticeId;

    public GroupNoticeReadApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupNoticeReadApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupNoticeReadApi setNoticeId(String noticeId) {
        this.noticeId = noticeId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/readGroupNotice";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
