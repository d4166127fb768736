/*
 * Builds the request for the push-message endpoint from a prepared OkHttp RequestBody and defines
 * the reply shape. The constructor sets the path, the JSON type and the body in one step, so there
 * are no chained parameter setters. ResponseDTO pairs a dataType string with a nested
 * ChatMessageAckDTO that holds message ids and a send time.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

import okhttp3.RequestBody;

/**
* @describe:消息推送
 **/
public class SendMessageByApi extends RequestParams {

    /**
     * The body is handed to the inherited setBody as given; no null check is made here.
     */
    public SendMessageByApi(RequestBody body) {
        setPath("/biz/message/pushMsg");
        setParaType(ParamType.JSON);
        setBody(body);
    }

    public static class ResponseDTO {

        private String dataType;
        /**
         * Null when no ack object was set.
         */
        private ChatMessageAckDTO chatMessageAck;

        public ChatMessageAckDTO getChatMessageAck() {
            return chatMessageAck;
        }

        public String getDataType() {
            return dataType;
        }

        public void setChatMessageAck(ChatMessageAckDTO chatMessageAck) {
            this.chatMessageAck = chatMessageAck;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        @Override
        public String toString() {
            return "ResponseDTO{" +
                    "dataType='" + dataType + '\'' +
                    ", chatMessageAck=" + chatMessageAck +
                    '}';
        }

        /**
         * Ack bean with three string ids and a long sendTime, which reads 0 when unset.
         */
        public static class ChatMessageAckDTO {

            private String msgId;
            private String ackMsgId;
            private String sMsgId;
            private long sendTime;

            public String getAckMsgId() {
                return ackMsgId;
            }

            public String getMsgId() {
                return msgId;
            }

            /**
             * These accessors are named getSMsgId and setSMsgId, with a capital S after get and
             * set, unlike the setsMsgId spelling used by the request classes in this package.
             */
            public String getSMsgId() {
                return sMsgId;
            }

            public long getSendTime() {
                return sendTime;
            }

            public void setAckMsgId(String ackMsgId) {
                this.ackMsgId = ackMsgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            /**
             * The parameter is named msgId, but it is stored into sMsgId, not into the msgId
             * field.
             */
            public void setSMsgId(String msgId) {
                this.sMsgId = msgId;
            }

            public void setSendTime(long sendTime) {
                this.sendTime = sendTime;
            }

            @Override
            public String toString() {
                return "ChatMessageAckDTO{" +
                        "msgId='" + msgId + '\'' +
                        ", ackMsgId='" + ackMsgId + '\'' +
                        ", sMsgId='" + sMsgId + '\'' +
                        ", sendTime=" + sendTime +
                        '}';
            }
        }
    }
}
