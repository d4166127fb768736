/*
 * Describes the join-group request: setters for the group, the joining user, the sharer, two int
 * flags and a reason each return this so they chain, and the request goes to Api.joinGroup as
 * JSON.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Asks to join a group (from a shared QR code), with the settings to join with.
 */
public class JoinGroupApi implements IRequestApi, IRequestType {
    private String groupId;

    public JoinGroupApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    private String userUid;

    public JoinGroupApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * Stays null unless setShareUserUid is called; QrCodeResolverApi.GroupData carries a field
     * with the same name.
     */
    private String shareUserUid;

    public JoinGroupApi setShareUserUid(String shareUserUid) {
        this.shareUserUid = shareUserUid;
        return this;
    }

    /**
     * Ints rather than booleans; if unset, both noPrompt and top stay 0.
     */
    private int noPrompt;

    public JoinGroupApi setNoPrompt(int noPrompt) {
        this.noPrompt = noPrompt;
        return this;
    }

    private int top;

    public JoinGroupApi setTop(int top) {
        this.top = top;
        return this;
    }

    private String reason;

    public JoinGroupApi setReason(String reason) {
        this.reason = reason;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.joinGroup;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
