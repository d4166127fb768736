package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Edits a group notice.
 */
public class GroupNoticeModifyApi implements IRequestApi, IRequestType {

    private String token;
    private String groupId;
    private String noticeId;
    private String content;
    private String title;
    private int pinned;
    private int notifyMembers;

    public GroupNoticeModifyApi setToken(String token) {
        this.token = token;
        return this;
    }

    public GroupNoticeModifyApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupNoticeModifyApi setNoticeId(String noticeId) {
        this.noticeId = noticeId;
        return this;
    }

    public GroupNoticeModifyApi setContent(String content) {
        this.content = content;
        return this;
    }

    public GroupNoticeModifyApi setTitle(String title) {
        this.title = title;
        return this;
    }

    public GroupNoticeModifyApi setPinned(int pinned) {
        this.pinned = pinned;
        return this;
    }

    public GroupNoticeModifyApi setNotifyMembers(int notifyMembers) {
        this.notifyMembers = notifyMembers;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupNotice/update";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Response {
    }
}
