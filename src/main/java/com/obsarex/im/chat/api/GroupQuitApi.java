/*
 * Asks the server to remove the user in userId from the group in groupId. Both fields are sent as
 * a JSON body.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Leaves a group.
 */
public class GroupQuitApi implements IRequestApi, IRequestType {

    /**
     * Uses the keys userId and groupId, not the userUid and chatId of the group switch requests.
     */
    private String userId;
    private String groupId;

    public GroupQuitApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GroupQuitApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/quitGroup";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
