/*
 * Sends the join-approval switch for the group in chatId on behalf of userUid, as a JSON body
 * filled through chained setters.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Turns join approval on or off.
 */
public class JoinGroupVerifyApi implements IRequestApi, IRequestType {

    private String chatId;
    private String userUid;
    /**
     * needVerify is a primitive boolean, so a request built without setNeedVerify(true) turns
     * approval off.
     */
    private boolean needVerify;

    public JoinGroupVerifyApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public JoinGroupVerifyApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public JoinGroupVerifyApi setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/setJoinVerify";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
