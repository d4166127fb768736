/*
 * Lists a group's managers. groupId and userUid are sent as a JSON body to the getApi path, and
 * each returned manager maps onto Response.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GroupGetManagerListApi implements IRequestApi, IRequestType {

    private String groupId;
    private String userUid;


    public GroupGetManagerListApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupGetManagerListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupMember/listGroupManager";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * One manager entry with read-only fields. Nothing in the class writes them, so values arrive
     * only through reflection.
     */
    public static class Response {

        private String userUid;
        private String userAvatar;
        private String userNickname;
        /**
         * Kept apart from userNickname, so a display layer can choose between the two names.
         * Either one may be null.
         */
        private String nicknameInGroup;
        /**
         * A plain int with no constants defined in this class. An absent value reads as 0.
         */
        private int role;

        public String getNicknameInGroup() {
            return nicknameInGroup;
        }

        public int getRole() {
            return role;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public String getUserUid() {
            return userUid;
        }

        /**
         * Prints every field for logging. String fields are quoted and role is not.
         */
        @NonNull
        @Override
        public String toString() {
            return "Response{" +
                    "userUid='" + userUid + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    ", userNickname='" + userNickname + '\'' +
                    ", nicknameInGroup='" + nicknameInGroup + '\'' +
                    ", role=" + role +
                    '}';
        }
    }

}
