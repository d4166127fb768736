/*
 * Carries the server-notice switch for one group as userUid, chatId and status in a JSON body,
 * filled through chained setters.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Turns server notices in the group off (1) or on (0).
 */
public class GroupCloseServerMsgNotifySetApi implements IRequestApi, IRequestType {

    private String userUid;
    private String chatId;
    /**
     * As with the call switch, 1 closes and 0 opens. The default status of 0 therefore keeps
     * server notices showing in the group.
     */
    private int status;

    public GroupCloseServerMsgNotifySetApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupCloseServerMsgNotifySetApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public GroupCloseServerMsgNotifySetApi setStatus(int status) {
        this.status = status;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/setCloseServerMsgNotify";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
