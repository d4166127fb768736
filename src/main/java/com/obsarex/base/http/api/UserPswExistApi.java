/*
 * Asks the server whether a login identity and its password exist. Callers set areaCode, loginInfo
 * and loginType, and the request goes to the path held in Api.userPswExist with a JSON body. The
 * nested Response carries the two answer flags.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserPswExistApi implements IRequestApi, IRequestType {

    private String areaCode;

    private String loginInfo;

    private int loginType;

    @NonNull
    @Override
    public String getApi() {
        return Api.userPswExist;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    public UserPswExistApi setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public UserPswExistApi setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
        return this;
    }

    public UserPswExistApi setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    /**
     * With no setters or constructor, both flags stay false unless the fields are filled directly.
     * toString prints them as, for example, Response{userExit=true, pwdExit=false}.
     */
    public static class Response {

        private boolean userExit ;
        private boolean pwdExit ;

        public boolean isPwdExit() {
            return pwdExit;
        }

        public boolean isUserExit() {
            return userExit;
        }

        @Override
        public String toString() {
            return "Response{" +
                    "userExit=" + userExit +
                    ", pwdExit=" + pwdExit +
                    '}';
        }
    }



}
