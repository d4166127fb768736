/*
 * Carries a single on/off switch for one group. Chained setters fill userUid, chatId and status,
 * and these fields go out as the JSON body of the setActiveLevel path.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Turns the group activity level display on (1) or off (0).
 */
public class GroupActiveLevelApi implements IRequestApi, IRequestType {

    private String userUid;
    private String chatId;
    /**
     * Only 1 and 0 have a meaning here. An int field starts at 0, so a request built without
     * setStatus turns the display off.
     */
    private int status;

    public GroupActiveLevelApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupActiveLevelApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public GroupActiveLevelApi setStatus(int status) {
        this.status = status;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/setActiveLevel";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
