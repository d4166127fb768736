/*
 * Creates a group notice. The chained setters fill the group id, user uid, content, an optional
 * translation and two int flags, and EasyHttp posts them as JSON to the getApi path. The reply
 * maps onto Response, whose only accessor is getNoticeId.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GroupNoticeCreateApi implements IRequestApi, IRequestType {

    private String groupId;
    /**
     * isSendMsg and isTop are ints rather than booleans, so they travel as numbers. Either one
     * stays 0 if its setter is never called.
     */
    private int isSendMsg;
    private int isTop;
    private String noticeContent;
    private String userUid;
    /**
     * Has its own setter and stays null if that setter is never called.
     */
    private String translateContent;


    public GroupNoticeCreateApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupNoticeCreateApi setIsSendMsg(int isSendMsg) {
        this.isSendMsg = isSendMsg;
        return this;
    }

    public GroupNoticeCreateApi setIsTop(int isTop) {
        this.isTop = isTop;
        return this;
    }

    public GroupNoticeCreateApi setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
        return this;
    }

    public GroupNoticeCreateApi setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
        return this;
    }

    public GroupNoticeCreateApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/createGroupNotice";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Holds the created notice. getNoticeId is the one value exposed, and that id is of the kind
     * GroupNoticeGetInfoApi and GroupNoticeDeleteApi take. toString shows the rest.
     */
    public static class Response {

        private String content;
        private String groupId;
        private String noticeCreateNickName;
        private String noticeId;
        /**
         * A long, so a millisecond timestamp fits, but this class does no time conversion.
         */
        private long createTime;
        private int status;
        private int topStatus;

        public String getNoticeId() {
            return noticeId;
        }

        @NonNull
        @Override
        public String toString() {
            return "Response{" +
                    "content='" + content + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", noticeCreateNickName='" + noticeCreateNickName + '\'' +
                    ", noticeId='" + noticeId + '\'' +
                    ", createTime=" + createTime +
                    ", status=" + status +
                    ", topStatus=" + topStatus +
                    '}';
        }
    }

}
