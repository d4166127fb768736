/*
 * Requests invitation details by posting userUid as JSON to the path in Api.inviteApi. The reply
 * maps onto ShareInviteResult, which exposes an invitation code, a friend count and a registerHtml
 * string through getters only.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ShareInviteApi implements IRequestApi, IRequestType {


    private String userUid;

    public ShareInviteApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.inviteApi;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }


    public static class ShareInviteResult {


        private String invitationCode;
        /**
         * An int, so it reads 0 rather than null when no value was filled in.
         */
        private int friendNum;
        private String registerHtml;

        public int getFriendNum() {
            return friendNum;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public String getRegisterHtml() {
            return registerHtml;
        }

    }
}
