/*
 * Sends the group's private-chat rule as userUid, chatId and status in a JSON body. The body is
 * filled through chained setters, each returning the same object.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Forbids (1) or allows (0) private chats between members.
 */
public class GroupPrivateChatSetApi implements IRequestApi, IRequestType {

    private String userUid;
    private String chatId;
    /**
     * 1 forbids private chats and 0 allows them. An unset status is 0, so members are allowed to
     * chat privately.
     */
    private int status;

    public GroupPrivateChatSetApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupPrivateChatSetApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public GroupPrivateChatSetApi setStatus(int status) {
        this.status = status;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/setPrivateChat";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
