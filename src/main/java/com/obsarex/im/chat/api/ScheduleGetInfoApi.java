/*
 * Reads the schedule frequency stored for one conversation, the same value that ScheduleSetInfoApi
 * writes. dialogType, peerUid and userUid identify the conversation and are sent as a JSON body,
 * and Response returns freq.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ScheduleGetInfoApi implements IRequestApi, IRequestType {

    /**
     * Primitive, so it stays 0 when setDialogType is not called.
     */
    private int dialogType;
    private String peerUid;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/schedule/query";
    }

    public ScheduleGetInfoApi setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public ScheduleGetInfoApi setPeerUid(String peerUid) {
        this.peerUid = peerUid;
        return this;
    }

    public ScheduleGetInfoApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static final class Response {
        /**
         * A freq missing from the reply reads as 0.
         */
        private int freq;

        public int getFreq() {
            return freq;
        }

        @Override
        public String toString() {
            return "Response{" +
                    "freq=" + freq +
                    '}';
        }
    }
}
