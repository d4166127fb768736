/*
 * Requests a group's pinned-message list. groupId and userUid are posted as JSON to the getApi
 * path. MsgTopBean is a separate holder that pairs a pin type with a MessageModel; it is built
 * through its constructor, not by this request.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GroupMsgTopListApi implements IRequestApi, IRequestType {

    private String groupId;
    private String userUid;

    public GroupMsgTopListApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupMsgTopListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/message/queryGroupTopMsgList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Both fields are set only in the constructor, and no setter changes them afterwards.
     */
    public static class MsgTopBean {
        private int topType;
        private MessageModel messageModel;

        public MsgTopBean(int topType, MessageModel messageModel) {
            this.topType = topType;
            this.messageModel = messageModel;
        }

        public MessageModel getMessageModel() {
            return messageModel;
        }

        public int getTopType() {
            return topType;
        }
    }

}
