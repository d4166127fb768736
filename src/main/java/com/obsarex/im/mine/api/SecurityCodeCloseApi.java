/*
 * Request that turns the device security code off, sent with a JSON body holding the uid, the key
 * fetched with EncryptApi and the encrypted code; each setter returns the same object so the calls
 * can be chained.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Turns the device security code off: securityCode is the LatM text of encryptKey + the current code.
 */
public class SecurityCodeCloseApi implements IRequestApi, IRequestType {

    /**
     * Uid of the user whose code is turned off.
     */
    private String userUid;
    /**
     * Key from EncryptApi; the same text is put in front of the code before it is encrypted, so
     * both fields must come from one key.
     */
    private String encryptKey;
    private String securityCode;

    public SecurityCodeCloseApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public SecurityCodeCloseApi setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
        return this;
    }

    /**
     * Takes the already encrypted text; this class does no encrypting itself.
     */
    public SecurityCodeCloseApi setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/user/closeSecurityCode";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
