/*
 * Describes the request to Api.authLogin: the caller chains setters for deviceUuid, ewmKey, step
 * and userUid, and the fields go out as a JSON body.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AuthLoginApi implements IRequestApi, IRequestType {
    private String deviceUuid;
    private String ewmKey;
    /**
     * step is an int and stays 0 when setStep is never called; the string fields stay null.
     */
    private int step;
    private String userUid;

    public AuthLoginApi setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
        return this;
    }

    public AuthLoginApi setEwmKey(String ewmKey) {
        this.ewmKey = ewmKey;
        return this;
    }

    public AuthLoginApi setStep(int step) {
        this.step = step;
        return this;
    }

    public AuthLoginApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.authLogin;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
