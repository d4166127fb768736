/*
 * Carries the call switch for one group as userUid, chatId and status in a JSON body, filled
 * through chained setters.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Turns group calls off (1) or on (0).
 */
public class GroupCloseCallSetApi implements IRequestApi, IRequestType {

    private String userUid;
    private String chatId;
    /**
     * An unset status is 0, so a request built without setStatus leaves calls on. In
     * GroupActiveLevelApi, by contrast, 1 means on.
     */
    private int status;

    public GroupCloseCallSetApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupCloseCallSetApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public GroupCloseCallSetApi setStatus(int status) {
        this.status = status;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/setCloseCall";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
