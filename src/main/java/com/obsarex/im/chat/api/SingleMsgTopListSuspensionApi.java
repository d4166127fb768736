/*
 * Fetches the topped messages of one one-to-one chat, sending type, userUid and friendUid as a
 * JSON body.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SingleMsgTopListSuspensionApi implements IRequestApi, IRequestType {

    /** 悬浮窗 */
    public static final int TYPE_SUSPENSION = 0;
    /** 全部 */
    public static final int TYPE_ALL = 1;
    
    /**
     * TYPE_SUSPENSION (0) asks for the floating-window list and TYPE_ALL (1) for all of them; 0 is
     * also the int default, so an unset type selects the floating-window list.
     */
    private int type;
    private String userUid;
    private String friendUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/dialogs/queryUserTopMsgs";
    }

    public SingleMsgTopListSuspensionApi setType(int type) {
        this.type = type;
        return this;
    }

    public SingleMsgTopListSuspensionApi setFriendUid(String friendUid) {
        this.friendUid = friendUid;
        return this;
    }

    public SingleMsgTopListSuspensionApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
