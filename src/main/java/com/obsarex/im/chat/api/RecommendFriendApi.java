/*
 * Describes the request that recommends the user in friendUserId to a list of chats, and the shape
 * of the reply. Callers chain the setters on one instance and pass it to the HTTP library. The
 * library takes the path from getApi and sends the fields as a JSON body, as getBodyType chooses.
 * Each target chat is a Request whose chatType is derived from a group flag. The Response groups
 * the sender's details, the shared user's card details and a list of per-receiver message details.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Every setter returns this, so a request is built in one chained expression; nothing is
 * validated, and a field whose setter is skipped stays null.
 */
public class RecommendFriendApi implements IRequestApi, IRequestType {

    private String friendUserId;
    /**
     * Each element carries its own single-or-group type, so one call can mix friends and groups
     * among the receivers.
     */
    private List<Request> receiveUsers;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/friend/recommentFriend";
    }

    public RecommendFriendApi setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
        return this;
    }

    public RecommendFriendApi setReceiveUsers(List<Request> receiveUsers) {
        this.receiveUsers = receiveUsers;
        return this;
    }

    public RecommendFriendApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Element of receiveUsers; the no-argument constructor leaves both fields null.
     */
    public static final class Request {
        private String chatType;

        private String friendIdOrGroupId;

        public Request() {
        }

        /**
         * isGroup is unboxed, so it must not be null. Example: new Request("42", true) gives
         * friendIdOrGroupId "42" and chatType "GROUP_CHAT", while false gives "SINGLE_CHAT".
         */
        public Request(String userUid, Boolean isGroup) {
            friendIdOrGroupId = userUid;
            chatType = isGroup ? "GROUP_CHAT" : "SINGLE_CHAT";
        }

        @Override
        public String toString() {
            return "Request{" +
                    "chatType='" + chatType + '\'' +
                    ", friendIdOrGroupId='" + friendIdOrGroupId + '\'' +
                    '}';
        }
    }

    /**
     * Reply body with no getters, so outside this file its contents are only visible through
     * toString.
     */
    public static final class Response {

        private SendUserInfoDTO sendUserInfo;
        private UserCardInfoDTO userCardInfo;
        private List<ReceiveUserMsgInfosDTO> receiveUserMsgInfos;

        /**
         * Identifies a receiving chat by chatType and userIdOrGroupId, with its display names,
         * avatar, and the smsgId and msgId values the server returned for it.
         */
        public static class ReceiveUserMsgInfosDTO {

            private String chatType;
            private String userIdOrGroupId;
            private String name;
            private String userName;
            private String headPicUrl;
            private String smsgId;
            private String msgId;
            /**
             * status is a primitive, so a value missing from the reply reads as false.
             */
            private boolean status;

            @Override
            public String toString() {
                return "ReceiveUserMsgInfosDTO{" +
                        "chatType='" + chatType + '\'' +
                        ", userIdOrGroupId='" + userIdOrGroupId + '\'' +
                        ", name='" + name + '\'' +
                        ", userName='" + userName + '\'' +
                        ", headPicUrl='" + headPicUrl + '\'' +
                        ", smsgId='" + smsgId + '\'' +
                        ", msgId='" + msgId + '\'' +
                        ", status=" + status +
                        '}';
            }
        }

        public static class SendUserInfoDTO {

            private String userId;
            private String nickName;
            private String userName;

            @Override
            public String toString() {
                return "SendUserInfoDTO{" +
                        "userId='" + userId + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", userName='" + userName + '\'' +
                        '}';
            }
        }

        public static class UserCardInfoDTO {

            private String userId;
            private String nickName;
            private String userName;
            private String headPicUrl;

            @Override
            public String toString() {
                return "UserCardInfoDTO{" +
                        "userId='" + userId + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", userName='" + userName + '\'' +
                        ", headPicUrl='" + headPicUrl + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "Response{" +
                    "sendUserInfo=" + sendUserInfo +
                    ", userCardInfo=" + userCardInfo +
                    ", receiveUserMsgInfos=" + receiveUserMsgInfos +
                    '}';
        }
    }
}
