/*
 * Queries a group's forbid window. groupId and userUid are posted as JSON to the getApi path, and
 * the reply maps onto Response, which carries each bound both as text and as a millisecond long.
 * Only the two long fields have setters, so callers can replace those values after parsing while
 * the text fields stay as received.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GroupGetForbidApi implements IRequestApi, IRequestType {

    private String groupId;
    private String userUid;


    public GroupGetForbidApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupGetForbidApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/groupForbid";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Response {

        /**
         * Uses long because a millisecond count passes Integer.MAX_VALUE (2,147,483,647) after
         * about 24.8 days.
         */
        private long endTimeMilli;
        private long startTimeMilli;
        private String endTime;
        private String startTime;
        /**
         * Both flags are plain ints with no constants here, and this class gives no particular
         * value a meaning.
         */
        private int isGroupChat;
        private int isGroupForbid;

        public String getEndTime() {
            return endTime;
        }

        public long getEndTimeMilli() {
            return endTimeMilli;
        }

        public int getIsGroupChat() {
            return isGroupChat;
        }

        public int getIsGroupForbid() {
            return isGroupForbid;
        }

        public String getStartTime() {
            return startTime;
        }

        public long getStartTimeMilli() {
            return startTimeMilli;
        }

        /**
         * Overwrites only the numeric end. endTime keeps its received text, so after this call the
         * two can disagree.
         */
        public void setEndTimeMilli(long endTimeMilli) {
            this.endTimeMilli = endTimeMilli;
        }

        public void setStartTimeMilli(long startTimeMilli) {
            this.startTimeMilli = startTimeMilli;
        }

        @NonNull
        @Override
        public String toString() {
            return "Response{" +
                    "endTimeMilli=" + endTimeMilli +
                    ", startTimeMilli=" + startTimeMilli +
                    ", endTime='" + endTime + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", isGroupChat=" + isGroupChat +
                    ", isGroupForbid=" + isGroupForbid +
                    '}';
        }
    }

}
