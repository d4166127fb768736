/*
 * Fetches one collected item from Api.collectDetail by collectId and userUid, posted as a JSON
 * body, and describes the reply in Response. Response holds ids, nick, icon, two time strings, the
 * body and the ints ctype and mtype.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CollectDetailApi implements IRequestApi, IRequestType {


    private String collectId;

    private String msgId;





    private String userUid;

    public CollectDetailApi setCollectId(String collectId) {
        this.collectId = collectId;
        return this;
    }

    public CollectDetailApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.collectDetail;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Response{

        /**
         * These ids are longs, while the list response's ItemsDTO holds collectId and fromUid as
         * strings.
         */
        private long id;
        private long userId;
        private long fromUid;
        private String nick;
        private String icon;
        private String sendTime;
        private String createTime;
        private String body;
        private int ctype;
        private int mtype;

        /**
         * Wraps string fields in single quotes and leaves the numbers bare, so a null nick prints
         * as 'null'.
         */
        @Override
        public String toString() {
            return "Response{" +
                    "id=" + id +
                    ", userId=" + userId +
                    ", fromUid=" + fromUid +
                    ", nick='" + nick + '\'' +
                    ", icon='" + icon + '\'' +
                    ", sendTime='" + sendTime + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", body='" + body + '\'' +
                    ", ctype=" + ctype +
                    ", mtype=" + mtype +
                    '}';
        }
    }
}
