/*
 * Request that changes system settings of one user, sent with a JSON body of the user id and the
 * three values; each setter returns the same object so a caller can set only the value it changes.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Changes one of the notify, voice and shock settings ("1" on, "0" off); unset values stay null and are left as they are.
 */
public class UpdateSystemSettingApi implements IRequestApi, IRequestType {

    /**
     * User id of the settings owner.
     */
    private String userId;
    /**
     * "1" or "0" when set, null otherwise; e.g. only setVoiceValue("0") leaves notify and shock
     * null.
     */
    private String notifyValue;
    private String voiceValue;
    private String shockValue;

    public UpdateSystemSettingApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UpdateSystemSettingApi setNotifyValue(String notifyValue) {
        this.notifyValue = notifyValue;
        return this;
    }

    public UpdateSystemSettingApi setVoiceValue(String voiceValue) {
        this.voiceValue = voiceValue;
        return this;
    }

    public UpdateSystemSettingApi setShockValue(String shockValue) {
        this.shockValue = shockValue;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/system/updateSystemSet";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
