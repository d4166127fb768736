package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Edits a group notice. The body keys are those of GroupNoticeCreateApi: noticeContent (the text),
 * translateContent (JSON of language code to translated text), isSendMsg (also send it as a chat
 * message, 1/0) and isTop (pin it, 1/0), plus noticeId and the session token.
 */
public class GroupNoticeModifyApi implements IRequestApi, IRequestType {

    private String token;
    private String groupId;
    private String noticeId;
    private String noticeContent;
    private String translateContent;
    private int isSendMsg;
    private int isTop;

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
        this.noticeContent = content;
        return this;
    }

    /** The translations JSON travels in the title argument of the modify path. */
    public GroupNoticeModifyApi setTitle(String title) {
        this.translateContent = title;
        return this;
    }

    /** The modify path passes "send as chat message" in its pinned argument. */
    public GroupNoticeModifyApi setPinned(int pinned) {
        this.isSendMsg = pinned;
        return this;
    }

    /** The modify path passes "pin after publishing" in its notifyMembers argument. */
    public GroupNoticeModifyApi setNotifyMembers(int notifyMembers) {
        this.isTop = notifyMembers;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/updateGroupNotice";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Response {
        private String noticeId;

        public String getNoticeId() {
            return noticeId;
        }
    }
}
