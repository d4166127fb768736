package com.obsarex.login.http;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * A new text captcha for a phone number and code type; the answer is the captcha text.
 */
public class CreateTextVerCodeApi implements IRequestApi, IRequestType {
    private int codeType;
    private String phone;

    public CreateTextVerCodeApi setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public CreateTextVerCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/auth/account/createTextVerCode";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
