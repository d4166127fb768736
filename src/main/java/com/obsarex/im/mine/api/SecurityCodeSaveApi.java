/*
 * Request that saves a device security code, built like the close request: a JSON body with the
 * uid, the EncryptApi key and the encrypted code, set through chained setters.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Saves the device security code: securityCode is the LatM text of encryptKey + code.
 */
public class SecurityCodeSaveApi implements IRequestApi, IRequestType {

    /**
     * Uid of the user whose code is saved.
     */
    private String userUid;
    /**
     * Key from EncryptApi; the code is encrypted with this same key put in front of it.
     */
    private String encryptKey;
    private String securityCode;

    public SecurityCodeSaveApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SecurityCodeSaveApi setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
        return this;
    }

    /**
     * Takes the already encrypted text; no encrypting happens in this class.
     */
    public SecurityCodeSaveApi setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/user/saveSecurityCode";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
