/*
 * Request for the sign-in state of one user, sent with a JSON body holding only the uid; the reply
 * is read into Response, which SignInTodayApi also replies with.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Reads today's sign-in state: whether signed in, the cumulative days, total points, the points of a sign-in and its time.
 */
public class SignInGetInfoApi implements IRequestApi, IRequestType {

    private String userUid;

    public SignInGetInfoApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/signIn/info";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Counts and points arrive as text, while the sign-in time is a number.
     */
    public static class Response {
        private int ruleType;
        /**
         * False until the user signs in on the current day.
         */
        private boolean signedIn;
        /**
         * Cumulative days, total points and points of one sign-in, each kept as the text the
         * server sends.
         */
        private String cumulativeSignIn;
        private String totalPoints;
        private String signInPoints;
        /**
         * Tip text value as sent by the server.
         */
        private String signInTipsValue;
        /**
         * Time of the sign-in as a long; zero when the reply has none.
         */
        private long signInTime;

        public int getRuleType() {
            return ruleType;
        }

        public boolean isSignedIn() {
            return signedIn;
        }

        public String getCumulativeSignIn() {
            return cumulativeSignIn;
        }

        public String getTotalPoints() {
            return totalPoints;
        }

        public String getSignInPoints() {
            return signInPoints;
        }

        public String getSignInTipsValue() {
            return signInTipsValue;
        }

        public long getSignInTime() {
            return signInTime;
        }
    }
}
