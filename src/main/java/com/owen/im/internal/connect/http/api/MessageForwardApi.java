/*
 * Builds the request for the message-forwarding endpoint from a ready-made body instead of named
 * parameters. The two constructors set the same path and JSON type. One stores a protobuf
 * ByteString through setBytesBody, and the other stores an OkHttp RequestBody through setBody.
 * Response holds a nested list of sMsgId values and a list of failId values.
 */
package com.owen.im.internal.connect.http.api;

import com.google.protobuf.ByteString;
import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 消息转发
 */
public class MessageForwardApi  extends RequestParams {

    public MessageForwardApi(ByteString rawBody) {
        setPath("/biz/message/messageForwarding");
        setParaType(ParamType.JSON);
        setBytesBody(rawBody);
    }
    
    
    public MessageForwardApi(RequestBody body) {
        setPath("/biz/message/messageForwarding");
        setParaType(ParamType.JSON);
        setBody(body);
    }

 
    
    public static final class Response {
        /**
         * A list of lists, so each inner list is its own group of ids; null when unset.
         */
        private List<List<String>> sMsgId;
        private List<String> failId;

        public List<String> getFailId() {
            return failId;
        }

        public void setFailId(List<String> failId) {
            this.failId = failId;
        }

        public List<List<String> > getsMsgId() {
            return sMsgId;
        }

        public void setsMsgId(List<List<String> > sMsgId) {
            this.sMsgId = sMsgId;
        }

        @Override
        public String toString() {
            return "Response{" +
                    "sMsgId=" + sMsgId +
                    ", failId=" + failId +
                    '}';
        }
    }
}
