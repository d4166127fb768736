/*
 * Asks how one message in a one-to-one chat is currently topped, sending friendUid, userUid and
 * smsgId as JSON. The reply's type is read against the TYPE_* constants.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

public class SingleMsgTopCheckApi implements IRequestApi, IRequestType {

    /** 1代表全部 */
    public static final int TYPE_ALL = 1;

    /** 2代表个人 */
    public static final int TYPE_PERSONAL = 2;

    /** 3代表个人与全部 */
    public static final int TYPE_ALL_AND_PERSONAL = 3;

    private String friendUid;
    private String userUid;
    private String smsgId;
    
    
    @NonNull
    @Override
    public String getApi() {
        return "/biz/dialogs/queryUserMsgStatus";
    }

    public SingleMsgTopCheckApi setFriendUid(String friendUid) {
        this.friendUid = friendUid;
        return this;
    }

    public SingleMsgTopCheckApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SingleMsgTopCheckApi setSmsgId(String smsgId) {
        this.smsgId = smsgId;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Serializable, so an instance can be written through Java serialization, for example as an
     * Intent extra.
     */
    public static class Response implements Serializable {

        /**
         * 1 means topped for everyone, 2 for this user only, and 3 for both; a value missing from
         * the reply reads as 0, which matches no constant.
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
