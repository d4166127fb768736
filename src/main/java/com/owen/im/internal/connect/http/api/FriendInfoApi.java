/*
 * Builds a JSON-typed request for /biz/friend/detailByUserUidAndFriendUserUid from two user ids
 * passed through addParam. It also defines the Response bean that holds the returned friend's
 * display name, avatar, remark texts and two int settings.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

public class FriendInfoApi extends RequestParams {
    public FriendInfoApi() {
        setPath("/biz/friend/detailByUserUidAndFriendUserUid");
        setParaType(ParamType.JSON);
    }

    public FriendInfoApi setFriendUserUid(String friendUserUid) {
        addParam("friendUserUid", friendUserUid);
        return this;
    }

    /**
     * The parameter is spelled UserUid, but the key sent is the lower-case "userUid", matching the
     * other request classes.
     */
    public FriendInfoApi setUserUid(String UserUid) {
        addParam("userUid", UserUid);
        return this;
    }

    /**
     * A plain holder filled through its setters. The two int settings read 0 and the strings read
     * null on a fresh instance until values are set.
     */
    public static class Response {
        private String avatar;
        private String descRemark;
        private String friendUserUID;
        private int msgNoPromt;
        private int msgTop;
        private String nickname;
        private String remarks;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public String getDescRemark() {
            return descRemark;
        }

        public String getFriendUserUID() {
            return friendUserUID;
        }

        public int getMsgNoPromt() {
            return msgNoPromt;
        }

        public int getMsgTop() {
            return msgTop;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getUserName() {
            return userName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDescRemark(String descRemark) {
            this.descRemark = descRemark;
        }

        public void setFriendUserUID(String friendUserUID) {
            this.friendUserUID = friendUserUID;
        }

        public void setMsgNoPromt(int msgNoPromt) {
            this.msgNoPromt = msgNoPromt;
        }

        public void setMsgTop(int msgTop) {
            this.msgTop = msgTop;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public String toString() {
            // The label printed is UserInfo rather than the class name. The two int fields are
            // wrapped in single quotes like the strings, so a value of 1 prints as msgTop='1'.
            return "UserInfo{" +
                    "avatar='" + avatar + '\'' +
                    ", descRemark='" + descRemark + '\'' +
                    ", friendUserUID='" + friendUserUID + '\'' +
                    ", msgNoPromt='" + msgNoPromt + '\'' +
                    ", msgTop='" + msgTop + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", userName='" + userName + '\'' +
                    '}';
        }
    }
}
