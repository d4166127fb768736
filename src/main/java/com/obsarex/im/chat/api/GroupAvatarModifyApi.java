/*
 * Builds the avatar change request for a group. Chained setters fill userId, groupId and
 * groupAvatar, which are sent as a JSON body.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Sets a group's avatar to an uploaded picture.
 */
public class GroupAvatarModifyApi implements IRequestApi, IRequestType {

    /**
     * The key is userId, where the switch requests in this package send userUid. Renaming the
     * field would change the key the server sees.
     */
    private String userId;
    private String groupId;
    private String groupAvatar;

    public GroupAvatarModifyApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GroupAvatarModifyApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupAvatarModifyApi setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/modifyGroupAvatar";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
