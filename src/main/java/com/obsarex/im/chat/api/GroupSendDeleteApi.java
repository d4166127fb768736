/*
 * Deletes one group-send record by id for the user in userUid, sent as a JSON body.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Deletes one group-send record.
 */
public class GroupSendDeleteApi implements IRequestApi, IRequestType {

    private String userUid;
    /**
     * id is a String, while GroupSendMessagesApi records expose id as a long. A record with id 42
     * is therefore deleted with setId(String.valueOf(42)), which sends "42".
     */
    private String id;

    public GroupSendDeleteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSendDeleteApi setId(String id) {
        this.id = id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupSend/delete";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
