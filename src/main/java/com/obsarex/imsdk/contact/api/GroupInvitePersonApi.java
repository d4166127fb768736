/*
 * Request that invites members into an existing group, sent as a JSON body. It names the acting
 * user, the group, each member by nickname and uid, and an optional reason.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Invites members into a group, with the reason shown when the group needs approval. Answers true when done.
 */
public class GroupInvitePersonApi implements IRequestApi, IRequestType {

    /**
     * The user making the invitation.
     */
    private String userUid;
    private String groupId;
    private List<Request> members;
    /**
     * May be left unset when the group needs no approval.
     */
    private String reason;

    public GroupInvitePersonApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupInvitePersonApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Stored as given, not copied.
     */
    public GroupInvitePersonApi setMembers(List<Request> members) {
        this.members = members;
        return this;
    }

    public GroupInvitePersonApi setReason(String reason) {
        this.reason = reason;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        // The reply, per the class comment, is a plain true once the invitation is done.
        return "/biz/group/invitePerson";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /** A member to invite: the name shown for them and their uid. */
    public static class Request {
        /**
         * A nickname and uid pair that cannot change after construction.
         */
        private final String nickname;
        private final String userUid;

        public Request(String nickname, String userUid) {
            this.nickname = nickname;
            this.userUid = userUid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserUid() {
            return userUid;
        }
    }
}
