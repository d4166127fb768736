/*
 * Fetches a group's call info. setGroupId supplies the only request input, which is posted as JSON
 * to the getApi path. The reply maps onto Response, which holds a nested list of receiving users.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class GroupGetChatBizCallApi implements IRequestApi, IRequestType {

    private String groupId;

    public GroupGetChatBizCallApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/call/getGroupNetCallInfo";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Response {

        private int callType;
        private String callId;
        /**
         * Starts as null and stays null unless a deserializer assigns it, so check it before
         * iterating.
         */
        private List<ReceiveUserDTO> receiveUserInfo;

        public String getCallId() {
            return callId;
        }

        public int getCallType() {
            return callType;
        }

        public List<ReceiveUserDTO> getReceiveUserInfo() {
            return receiveUserInfo;
        }

        /**
         * Describes one receiving user: userUid identifies them, and nickname and avatar are plain
         * strings with no getter-side defaults.
         */
        public static class ReceiveUserDTO {

            private String userUid;
            private String nickname;
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserUid() {
                return userUid;
            }
        }
    }

}
