/*
 * Request that creates a group, sent as a JSON body. It carries the acting user, a nickname, the
 * creator and a list of Request members. The reply is modelled by Response: the new group's id,
 * name and avatar.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Creates a group of the creator and the given members; answers the new group.
 */
public class GroupCreateApi implements IRequestApi, IRequestType {

    /**
     * The user making the request, separate from creatorUid though both are sent.
     */
    private String userUid;
    /**
     * The nickname sent with the request, separate from the members' own nicknames.
     */
    private String nickname;
    private String creatorUid;
    private List<Request> members;

    public GroupCreateApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupCreateApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public GroupCreateApi setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
        return this;
    }

    /**
     * The list is stored as given, so changes made to it before the request is sent still go out.
     */
    public GroupCreateApi setMembers(List<Request> members) {
        this.members = members;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/createGroup";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /** A member to add: the name shown for them and their uid. */
    public static class Request {
        /**
         * Both fields are final, so a member entry is fixed once built.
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

    /** The created group. */
    public static class Response {
        /**
         * The id the server gave the new group.
         */
        private String groupId;
        private String groupName;
        /**
         * The avatar URL of the new group, as the server returns it.
         */
        private String groupAvatar;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }
    }
}
