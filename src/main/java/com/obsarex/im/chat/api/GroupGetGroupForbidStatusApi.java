/*
 * Asks the server for a group's forbid state. The chained setters fill groupId and userUid,
 * EasyHttp sends them as JSON to the getApi path, and the reply maps onto Response.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GroupGetGroupForbidStatusApi implements IRequestApi, IRequestType {

    private String groupId;
    private String userUid;

    public GroupGetGroupForbidStatusApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupGetGroupForbidStatusApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/getGroupForbidState";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Has no getters or setters, so outside code can see its data only through toString. Its
     * fields are filled, if at all, by reflection-based JSON parsing.
     */
    public static class Response {

        private int isGroupChat;
        private String expireTime;
        private String updateTime;
        private String forbidUserIcon;
        private String forbidUserNickName;
        private String forbidUserUid;


        @NonNull
        @Override
        public String toString() {
            // Prints all six fields. The strings are wrapped in single quotes and show as null
            // when they were never assigned.
            return "Response{" +
                    "isGroupChat=" + isGroupChat +
                    ", expireTime='" + expireTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", forbidUserIcon='" + forbidUserIcon + '\'' +
                    ", forbidUserNickName='" + forbidUserNickName + '\'' +
                    ", forbidUserUid='" + forbidUserUid + '\'' +
                    '}';
        }
    }

}
