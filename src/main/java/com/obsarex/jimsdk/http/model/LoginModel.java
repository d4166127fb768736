/*
 * A Serializable holder for the result of a login: the session token and refresh token, user
 * profile fields, IM token and app key, notification settings and a flag saying whether the login
 * must be confirmed. The notification settings are kept as strings, while the confirmation flag is
 * a primitive boolean that defaults to false. @Keep stops code shrinking from removing or renaming
 * the class and its fields. Each field has a plain getter and setter; toString prints most fields,
 * including both tokens.
 */
package com.obsarex.jimsdk.http.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 登录的Model
 */
@Keep
public class LoginModel implements Serializable {

    // token
    private String token;

    /**
     * Returned by getRefreshToken and printed by toString right after token.
     */
    private String refreshToken;

    // 用户名称
    private String userName;

    // 用户昵称
    private String nickname;

    // 用户性别
    private String userSex;

    /**
     * Role names in two forms; neither is included in toString.
     */
    private String roleName;
    private String roleNameEn;
    /**
     * Not printed by toString.
     */
    private String headWearUrl;

    // 用户id
    private String userUID;

    // 用户头像
    private String avatar;

    /**
     * Stored and returned as given; nothing here reads or checks its content.
     */
    private String multSign;

    // 是否语音通知
    private String isVoiceNotice;

    // 是否摇一摇通知
    private String isShakeNotice;

    // IM的Token
    private String imToken;

    // IM的appKey
    private String imAppKey;

    /**
     * Being primitive, it reads false until setNeedConfirmLogin is called.
     */
    private boolean isNeedConfirmLogin;

    public String getAvatar() {
        return avatar;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    public String getImAppKey() {
        return imAppKey;
    }

    public String getImToken() {
        return imToken;
    }

    public String getIsShakeNotice() {
        return isShakeNotice;
    }

    public String getIsVoiceNotice() {
        return isVoiceNotice;
    }

    public String getMultSign() {
        return multSign;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleNameEn() {
        return roleNameEn;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserUID() {
        return userUID;
    }

    public boolean isNeedConfirmLogin() {
        return isNeedConfirmLogin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHeadWearUrl(String headWearUrl) {
        this.headWearUrl = headWearUrl;
    }

    public void setImAppKey(String imAppKey) {
        this.imAppKey = imAppKey;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setIsShakeNotice(String isShakeNotice) {
        this.isShakeNotice = isShakeNotice;
    }

    public void setIsVoiceNotice(String isVoiceNotice) {
        this.isVoiceNotice = isVoiceNotice;
    }

    public void setMultSign(String multSign) {
        this.multSign = multSign;
    }

    /**
     * Named without the "is" prefix, unlike the field and its getter isNeedConfirmLogin.
     */
    public void setNeedConfirmLogin(boolean needConfirmLogin) {
        isNeedConfirmLogin = needConfirmLogin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleNameEn(String roleNameEn) {
        this.roleNameEn = roleNameEn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    @Override
    public String toString() {
        // The output is tagged "Bean" and puts no comma before refreshToken. It leaves out
        // roleName, roleNameEn and headWearUrl, and it includes both tokens as plain text.
        return "Bean{" +
                "token='" + token + '\'' +
                "refreshToken='" + refreshToken + '\'' +
                ", userName='" + userName + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userSex='" + userSex + '\'' +
                ", userUID='" + userUID + '\'' +
                ", avatar='" + avatar + '\'' +
                ", multSign='" + multSign + '\'' +
                ", isVoiceNotice='" + isVoiceNotice + '\'' +
                ", isShakeNotice='" + isShakeNotice + '\'' +
                ", imToken='" + imToken + '\'' +
                ", imAppKey='" + imAppKey + '\'' +
                ", isNeedConfirmLogin='" + isNeedConfirmLogin + '\'' +
                '}';
    }
}
