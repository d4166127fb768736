/*
 * Sets or clears the top state of one message in a one-to-one chat. smsgId picks the message,
 * friendUid and userUid pick the chat, and msgStatus picks the action; all four go out as a JSON
 * body.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SingleMsgTopApi implements IRequestApi, IRequestType {

    /** 1代表全部 */
    public static final int MAKE_STATUS_ALL = 1;
    /** 2代表个人 */
    public static final int MAKE_STATUS_USER = 2;
    /** 3代表取消全部 */
    public static final int MAKE_STATUS_CANCEL_ALL = 3;
    /** 4代表取消个人 */
    public static final int MAKE_STATUS_CANCEL_USER = 4;

    private String friendUid;
    /**
     * Takes one of the MAKE_STATUS_* values: 1 and 2 set the top state for everyone or only this
     * user, and 3 and 4 cancel it in the same two ways. Other values are not rejected here, and an
     * unset field sends 0.
     */
    private int msgStatus;
    private String userUid;
    private String smsgId;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/dialogs/setMsgTop";
    }

    public SingleMsgTopApi setFriendUid(String friendUid) {
        this.friendUid = friendUid;
        return this;
    }

    public SingleMsgTopApi setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
        return this;
    }

    public SingleMsgTopApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SingleMsgTopApi setSmsgId(String smsgId) {
        this.smsgId = smsgId;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
