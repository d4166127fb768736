/*
 * Sends the whole-group mute switch as userUid, chatId and status in a JSON body, filled through
 * chained setters.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Mutes (1) or unmutes (0) the whole group.
 */
public class GroupSaveGroupForbidApi implements IRequestApi, IRequestType {

    private String userUid;
    private String chatId;
    /**
     * 1 mutes and 0 unmutes. Because an int field starts at 0, forgetting setStatus unmutes the
     * group.
     */
    private int status;

    public GroupSaveGroupForbidApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSaveGroupForbidApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public GroupSaveGroupForbidApi setStatus(int status) {
        this.status = status;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/saveGroupForbid";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
