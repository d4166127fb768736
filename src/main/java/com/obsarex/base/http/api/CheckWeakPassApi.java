/*
 * Sends a user id, password and encryptKey to Api.weakPasswordCheck and reads back a
 * WeakPasswordCheckResult. The result reports whether the password is weak and gives a type string
 * that callers can compare with the two constants. It also carries a role config map, from which
 * isForcedPasswordReset reads one flag.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;
import java.util.HashMap;

public class CheckWeakPassApi implements IRequestType, IRequestApi {
    private String encryptKey;

    private String password;

    private String userUid;

    public CheckWeakPassApi setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
        return this;
    }

    public CheckWeakPassApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public CheckWeakPassApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.weakPasswordCheck;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class WeakPasswordCheckResult implements Serializable{

        private boolean isWeakPassword;
        private String type;
        private HashMap<String,Object>  roleConfigMap;


        /**
         * Values the type field can be compared against; getType returns the raw server string, so
         * any other value matches neither.
         */
        public static final String TYPE_WEAK_PASSWORD = "WEAK_PASSWORD";

        public static final String TYPE_PASSWORD_EQ_ACCOUNT = "PASSWORD_EQ_ACCOUNT";

        public String getType() {
            return type;
        }

        public boolean isForcedPasswordReset() {
            // Starts at "false", so a missing map or key means no forced reset.
            String str = "false";

            if(roleConfigMap != null && roleConfigMap.get("forced_password_reset")!=null) {
                str = roleConfigMap.get("forced_password_reset").toString();
            }
            // The value's toString must equal "true" exactly: a Boolean true or the string "true"
            // gives true, while "TRUE" or 1 gives false.
            return "true".equals(str);
        }

        public boolean isWeakPassword() {
            return isWeakPassword;
        }

        @NonNull
        @Override
        public String toString() {
            return "WeakPasswordCheckResult{" +
                    "isWeakPassword=" + isWeakPassword +
                    ", type='" + type + '\'' +
                    ", roleConfigMap=" + roleConfigMap +
                    '}';
        }
    }
}
