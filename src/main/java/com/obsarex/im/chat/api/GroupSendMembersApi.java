/*
 * Requests one page of all recipients of a group send, selected by labelId and taskId. The reply
 * is read into Result: a page of type and targetId pairs plus a total. It matches
 * GroupSendErrorMemberApi field for field, so code that pages one list can page the other.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Lists the recipients of a group send.
 */
public class GroupSendMembersApi implements IRequestApi, IRequestType {

    private int pageNum;
    private int pageSize;
    private String userUid;
    /**
     * labelId is the id returned by GroupSendCreateLabelApi; the same value appears on
     * GroupSendMessagesApi records.
     */
    private String labelId;
    private String taskId;

    public GroupSendMembersApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public GroupSendMembersApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GroupSendMembersApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSendMembersApi setLabelId(String labelId) {
        this.labelId = labelId;
        return this;
    }

    public GroupSendMembersApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupSend/members";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Result {
        private List<Records> records;
        private int total;

        public static class Records {
            private int type;
            private String targetId;


            public int getType() {
                return type;
            }

            public String getTargetId() {
                return targetId;
            }
        }

        public List<Records> getRecords() {
            return records;
        }

        /**
         * Compare total with the number of records loaded so far to know whether another page is
         * needed.
         */
        public int getTotal() {
            return total;
        }
    }
}
