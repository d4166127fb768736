/*
 * Describes a request to one of the call signalling paths, built with chained setters and sent as
 * a JSON body by the request library. Response is the reply's shape: the call id, the media room
 * id with its token, the ring timeout and the users being called.
 */
package com.obsarex.call.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * One request of the call signalling; the path (/biz/call/create, accept, reject, cancel, hangUp,
 * join, invite, confirmJoin, callInfo, ringTimeout, heartbeat) is given when it is made. Only the
 * fields set are sent.
 */
public class BizSingleCallApi implements IRequestApi, IRequestType {

    /**
     * Kept out of the body; it only chooses the URL through getApi().
     */
    @HttpIgnore
    private final String path;

    /**
     * Each setter returns this, so a request is built in one chain, for example new
     * BizSingleCallApi(path).setCallId(id).
     */
    private String callId;
    private String friendId;
    private List<String> friendIds;
    private String groupId;
    private String callType;
    private String chatType;

    public BizSingleCallApi(String path) {
        this.path = path;
    }

    public BizSingleCallApi setCallId(String callId) {
        this.callId = callId;
        return this;
    }

    public BizSingleCallApi setFriendId(String friendId) {
        this.friendId = friendId;
        return this;
    }

    public BizSingleCallApi setFriendIds(List<String> friendIds) {
        this.friendIds = friendIds;
        return this;
    }

    public BizSingleCallApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * "Video" or "Voice".
     */
    public BizSingleCallApi setCallType(String callType) {
        this.callType = callType;
        return this;
    }

    /**
     * "SINGLE_CHAT" or "GROUP_CHAT".
     */
    public BizSingleCallApi setChatType(String chatType) {
        this.chatType = chatType;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return path;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        // Fields go out as one JSON object rather than form parameters.
        return BodyType.JSON;
    }

    public static class Response {

        /**
         * Filled from the reply's keys by field name, so callId, roomId and token stay null when
         * their keys are absent.
         */
        private String callId;
        private String roomId;
        private String token;
        /**
         * Ring timeout in seconds; null when the reply has none.
         */
        private Integer timeOut;
        /**
         * Null when the reply omits the key.
         */
        private List<ReceiveUserDTO> receiveUserInfo;

        public String getCallId() {
            return callId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getToken() {
            return token;
        }

        public Integer getTimeOut() {
            return timeOut;
        }

        public List<ReceiveUserDTO> getReceiveUserInfo() {
            return receiveUserInfo;
        }

        /**
         * One user reached by the call, with the name and picture to show for them.
         */
        public static class ReceiveUserDTO {

            private String userUid;
            private String nickname;
            private String avatar;

            public String getUserUid() {
                return userUid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
