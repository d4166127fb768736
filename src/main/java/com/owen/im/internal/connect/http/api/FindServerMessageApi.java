/*
 * Builds a request for the path /biz/message/findServerOffLineMessage with JSON-typed parameters
 * and defines the Response shape that holds a page of message rows. The constructor fixes the
 * endpoint, and chained setters collect a user id and three paging integers. The nested Response
 * carries an int total plus a list of RowsBean entries. Each RowsBean holds one message's ids,
 * sender display data, body text, send time and type.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

import java.util.List;

public class FindServerMessageApi extends RequestParams {
    /**
     * Set once here, so every instance targets the same path and parameter type, and callers
     * supply only values.
     */
    public FindServerMessageApi() {
        setPath("/biz/message/findServerOffLineMessage");
        setParaType(ParamType.JSON);
    }

    /**
     * Unlike the sibling request classes, the setters below assign these private fields directly
     * and never call addParam. A fresh instance holds null for userUid and 0 for each int.
     */
    private String userUid;
    private int pageStart;
    private int pageSize;
    private int pageNumber;

    /**
     * Each setter returns this so calls chain, e.g. new
     * FindServerMessageApi().setUserUid(u).setPageStart(0).setPageSize(20). Calling a setter again
     * overwrites the earlier value.
     */
    public FindServerMessageApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public FindServerMessageApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public FindServerMessageApi setPageStart(int pageStart) {
        this.pageStart = pageStart;
        return this;
    }

    public FindServerMessageApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * On a fresh instance total is 0 and rows is null until the setters run. getRows returns the
     * very list that was set, so edits through it change this response.
     */
    public static final class Response{
        private int total;
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "Response{" +
                    "total=" + total +
                    ", rows=" + rows +
                    '}';
        }

        /**
         * One message row: sendTime is a long and smsgType an int, both 0 until set. The smsgId
         * field is declared after the accessors, which Java allows because declaration order does
         * not limit access inside a class.
         */
        public static class RowsBean {
            private String id;
            private String fromUid;
            private String toUid;
            private String nick;
            private String icon;
            private String messageBody;
            private long sendTime;
            private int smsgType;

            public String getFromUid() {
                return fromUid;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getMessageBody() {
                return messageBody;
            }

            public String getNick() {
                return nick;
            }

            public long getSendTime() {
                return sendTime;
            }

            public String getSmsgId() {
                return smsgId;
            }

            public int getSmsgType() {
                return smsgType;
            }

            public String getToUid() {
                return toUid;
            }

            public void setFromUid(String fromUid) {
                this.fromUid = fromUid;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMessageBody(String messageBody) {
                this.messageBody = messageBody;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setSendTime(long sendTime) {
                this.sendTime = sendTime;
            }

            public void setSmsgId(String smsgId) {
                this.smsgId = smsgId;
            }

            public void setSmsgType(int smsgType) {
                this.smsgType = smsgType;
            }

            public void setToUid(String toUid) {
                this.toUid = toUid;
            }

            private String smsgId;

            @Override
            public String toString() {
                // Strings are wrapped in single quotes and numbers printed bare. The printed order
                // differs from the declaration order: toUid follows icon, and smsgId comes last.
                return "RowsBean{" +
                        "id='" + id + '\'' +
                        ", fromUid='" + fromUid + '\'' +
                        ", nick='" + nick + '\'' +
                        ", icon='" + icon + '\'' +
                        ", toUid='" + toUid + '\'' +
                        ", messageBody='" + messageBody + '\'' +
                        ", sendTime=" + sendTime +
                        ", smsgType=" + smsgType +
                        ", smsgId='" + smsgId + '\'' +
                        '}';
            }
        }
    }
}
