/*
 * Request body naming the user, chat and link to remove, built with chained setters and sent as
 * JSON to a fixed path.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Removes one quick link from a chat (chatType 1 single, 2 group).
 */
public class ChatLinkDeleteApi implements IRequestApi, IRequestType {

    private String userUid;
    private String chatId;
    private String linkId;
    /**
     * An int, so left unset it goes out as 0, which is neither chat type.
     */
    private int chatType;

    public ChatLinkDeleteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public ChatLinkDeleteApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public ChatLinkDeleteApi setLinkId(String linkId) {
        this.linkId = linkId;
        return this;
    }

    public ChatLinkDeleteApi setChatType(int chatType) {
        this.chatType = chatType;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        // The path is fixed here, unlike the call signalling requests that take theirs in the
        // constructor.
        return "/biz/chatLink/delete";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
