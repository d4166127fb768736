/*
 * Request for the sign-in rule of one user, sent with a JSON body holding only the uid; the reply
 * is read into Response.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Reads the sign-in rule: ruleType 1 gives random points between the min and max, otherwise fixed points with the streak bonus table ruleJson ({"days": points}).
 */
public class SignInConfigApi implements IRequestApi, IRequestType {

    private String userUid;

    public SignInConfigApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/signIn/config";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Reply fields as the server names them; only ruleType decides which of the point fields
     * apply.
     */
    public static class Response {
        /**
         * 1 for the random rule; any other value means the fixed rule.
         */
        private int ruleType;
        /**
         * Lower and upper bound of the random points, used when ruleType is 1.
         */
        private long randomMinPoints;
        private long randomMaxPoints;
        /**
         * Points per sign-in under the fixed rule.
         */
        private long fixedPoints;
        /**
         * Streak bonus table as raw JSON text; parsing is left to the caller.
         */
        private String ruleJson;

        public int getRuleType() {
            return ruleType;
        }

        public long getRandomMinPoints() {
            return randomMinPoints;
        }

        public long getRandomMaxPoints() {
            return randomMaxPoints;
        }

        public long getFixedPoints() {
            return fixedPoints;
        }

        public String getRuleJson() {
            return ruleJson;
        }
    }
}
