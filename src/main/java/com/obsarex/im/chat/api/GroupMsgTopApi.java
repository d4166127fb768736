/*
 * Sets or clears a message pin in a group, as the constants' comments describe. groupId,
 * msgStatus, userUid and smsgId are chained in and posted as JSON to the getApi path.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GroupMsgTopApi implements IRequestApi, IRequestType {

    /**
     * 所有人
     */
    public static final int MAKE_STATUS_ALL = 1;

    /**
     * 个人
     */
    public static final int MAKE_STATUS_USER = 2;

    /**
     * 取消所有人置顶
     */
    public static final int MAKE_STATUS_CANCEL_ALL = 3;

    /**
     * 取消个人置顶
     */
    public static final int MAKE_STATUS_CANCEL_USER = 4;

    private String groupId;
    /**
     * Accepts any int. Nothing here limits it to the four MAKE_STATUS_ constants, and an unset
     * value stays 0, which none of them use.
     */
    private int msgStatus;
    private String userUid;
    private String smsgId;


    public GroupMsgTopApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Values 1 to 4 line up with MAKE_STATUS_ALL, MAKE_STATUS_USER, MAKE_STATUS_CANCEL_ALL and
     * MAKE_STATUS_CANCEL_USER above.
     */
    public GroupMsgTopApi setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
        return this;
    }

    public GroupMsgTopApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupMsgTopApi setSmsgId(String smsgId) {
        this.smsgId = smsgId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/setMsgTop";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
