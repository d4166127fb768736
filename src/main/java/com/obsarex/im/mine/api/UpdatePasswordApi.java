/*
 * Request that sets a new login password, sent with a JSON body of uid, EncryptApi key and
 * encrypted password, set through chained setters.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Sets a new login password: password is the LatM text of encryptKey + the new password.
 */
public class UpdatePasswordApi implements IRequestApi, IRequestType {

    /**
     * Uid of the user whose password changes.
     */
    private String userUid;
    /**
     * Key from EncryptApi; the password is encrypted with this same key put in front of it, so
     * both must come from one key.
     */
    private String encryptKey;
    private String password;

    public UpdatePasswordApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public UpdatePasswordApi setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
        return this;
    }

    /**
     * Takes the already encrypted text; no encrypting happens in this class.
     */
    public UpdatePasswordApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/auth/user/updatePassword";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
