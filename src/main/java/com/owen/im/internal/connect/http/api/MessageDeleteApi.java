/*
 * Builds the request for the delete-message endpoint and defines its reply shape. The constructor
 * fixes the path and JSON type, and each chained setter hands one named value to the inherited
 * addParam and returns this. Response carries the deleted message id, the two user uids and the
 * time of the deletion, plus a list of deleted message ids.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

import java.util.List;

/**
 * 删除消息
 */
public class MessageDeleteApi  extends RequestParams {

    public MessageDeleteApi() {
        setPath("/biz/message/deleteMsg");
        setParaType(ParamType.JSON);
    }

    public MessageDeleteApi setChatType(String chatType) {
        addParam("chatType", chatType);
        return this;
    }
    /** 消息id */
    public MessageDeleteApi setMsgId(String msgId) {
        addParam("msgId", msgId);
        return this;
    }
    
    /**
     * Takes an int, so this parameter goes out as a number rather than as text; the code gives no
     * meaning to its values.
     */
    public MessageDeleteApi setOperationStatus(int operationStatus) {
        addParam("operationStatus", operationStatus);
        return this;
    }
    
    
    /** 接收方uid */
    public MessageDeleteApi setReceiveId(String receiveId) {
        addParam("receiveId", receiveId);
        return this;
    }
    /** 己方uid */
    public MessageDeleteApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

    public MessageDeleteApi setsMsgId(String sMsgId) {
        addParam("sMsgId", sMsgId);
        return this;
    }

    /**
     * The list is added under the key msgIdList, not sMsgIdList, so that is the name the request
     * carries; the list reference is passed on as given.
     */
    public MessageDeleteApi setsMsgIdList(List<String> sMsgIdList) {
        addParam("msgIdList", sMsgIdList);
        return this;
    }
    
    
    public static final class Response {
        private String delMsgId;
        private String delUserUid;
        private String friendUserUid;
        /**
         * delMsgTime is held as a String, not a number, so the time reaches callers as text.
         */
        private String delMsgTime;
        /**
         * Null unless the reply set it.
         */
        private List<String> delMsgIdList;

        public List<String> getDelMsgIdList() {
            return delMsgIdList;
        }

        public void setDelMsgIdList(List<String> delMsgIdList) {
            this.delMsgIdList = delMsgIdList;
        }

        public String getDelMsgId() {
            return delMsgId;
        }

        public void setDelMsgId(String delMsgId) {
            this.delMsgId = delMsgId;
        }

        public String getDelUserUid() {
            return delUserUid;
        }

        public void setDelUserUid(String delUserUid) {
            this.delUserUid = delUserUid;
        }

        public String getFriendUserUid() {
            return friendUserUid;
        }

        public void setFriendUserUid(String friendUserUid) {
            this.friendUserUid = friendUserUid;
        }

        public String getDelMsgTime() {
            return delMsgTime;
        }

        public void setDelMsgTime(String delMsgTime) {
            this.delMsgTime = delMsgTime;
        }

        @Override
        public String toString() {
            return "Response{" +
                    "delMsgId='" + delMsgId + '\'' +
                    ", delUserUid='" + delUserUid + '\'' +
                    ", friendUserUid='" + friendUserUid + '\'' +
                    ", delMsgTime='" + delMsgTime + '\'' +
                    ", delMsgIdList=" + delMsgIdList +
                    '}';
        }
    }
}
