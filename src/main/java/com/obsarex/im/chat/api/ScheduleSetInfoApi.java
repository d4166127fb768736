/*
 * Writes the schedule frequency for one conversation, which is keyed by the same dialogType,
 * peerUid and userUid as ScheduleGetInfoApi. The fields go as a JSON body to the setDeletion path.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ScheduleSetInfoApi implements IRequestApi, IRequestType {

    private int dialogType;
    /**
     * Primitive, so a request built without setFreq carries 0 instead of no value.
     */
    private int freq;
    private String peerUid;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/schedule/setDeletion";
    }

    public ScheduleSetInfoApi setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public ScheduleSetInfoApi setFreq(int freq) {
        this.freq = freq;
        return this;
    }

    public ScheduleSetInfoApi setPeerUid(String peerUid) {
        this.peerUid = peerUid;
        return this;
    }

    public ScheduleSetInfoApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
