/*
 * Builds the body of the chat-link save request. Each setter stores one field and returns the same
 * object, so calls can be chained. The HTTP library takes the path from getApi and sends the
 * private fields as JSON because getBodyType returns JSON. A field that is never set keeps its
 * Java default, so chatType goes out as 0 and the strings as null.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Adds a quick link to a chat, or renames/re-points one (id set); the reply data is the saved link.
 */
public class ChatLinkSaveApi implements IRequestApi, IRequestType {

    private String userUid;
    private String chatId;
    private int chatType;
    private String id;
    private String name;
    private String url;

    public ChatLinkSaveApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public ChatLinkSaveApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public ChatLinkSaveApi setChatType(int chatType) {
        this.chatType = chatType;
        return this;
    }

    public ChatLinkSaveApi setId(String id) {
        this.id = id;
        return this;
    }

    public ChatLinkSaveApi setName(String name) {
        this.name = name;
        return this;
    }

    public ChatLinkSaveApi setUrl(String url) {
        this.url = url;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/chatLink/save";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
