/*
 * Wraps a GroupNotice protobuf and exposes its notice id and content. from and the byte
 * constructor parse a payload; the empty constructor leaves all fields null so the setters can
 * fill them. The androidx Keep annotation tells the code shrinker to retain this class.
 */
package com.owen.im.internal.model.message;

import androidx.annotation.Keep;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.proto.message.GroupNotice;

/**
 * 群公告消息类
 */
@Keep
public class GroupNoticeMsgContent {

    private String noticeId;
    private String noticeContent;
    private GroupNotice mGroupNoticeMessage;

    public GroupNoticeMsgContent() {

    }

    /**
     * Parse failures are only logged, so every field stays null. Setters later change fields
     * without touching the stored GroupNotice.
     */
    public GroupNoticeMsgContent(byte[] payload) {
        try {
            mGroupNoticeMessage = GroupNotice.parseFrom(payload);
            noticeId = mGroupNoticeMessage.getNoticeId();
            noticeContent = mGroupNoticeMessage.getContent();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
    public static GroupNoticeMsgContent from(byte[] payload){
        return new GroupNoticeMsgContent(payload);
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public GroupNotice getmGroupNoticeMessage() {
        return mGroupNoticeMessage;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setmGroupNoticeMessage(GroupNotice mGroupNoticeMessage) {
        this.mGroupNoticeMessage = mGroupNoticeMessage;
    }

    @Override
    public String toString() {
        return "GroupNoticeMsgContent{" +
                "noticeId='" + noticeId + '\'' +
                ", noticeContent='" + noticeContent + '\'' +
                ", mGroupNoticeMessage=" + mGroupNoticeMessage +
                '}';
    }
}
