/*
 * Describes a user-info request and a nested profile model. The outer class carries nickName,
 * userName and userUid, names its endpoint path in getApi and asks for a JSON body. The static
 * nested UserInfo holds one user's profile fields, with a getter and setter for each plus one
 * derived flag. Both classes implement Serializable. Because UserInfo is static, it can be created
 * or serialized without an outer instance.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

public class UserInfoApi implements IRequestApi, IRequestType, Serializable {

    /**
     * These three fields are the request's values. The getters below read back what was set, and
     * the setters return this for chaining.
     */
    private String nickName;
    private String userName;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/biz/user/userInfo";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUid() {
        return userUid;
    }

    public UserInfoApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserInfoApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public UserInfoApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * Plain holder of one user's profile. Numeric fields start at 0, strings at null and
     * hasSecurityCode at false until a setter, or a parser that writes fields directly, fills
     * them. Its setters return void, unlike the outer class, so they cannot be chained.
     */
    public static class UserInfo implements Serializable{
        private String avatar;
        private int disableStatus;
        private String headWearUrl;
        private String nickname;
        private int roleId;
        private String roleName;
        private String roleNameEn;
        private int showOfflineStatus;
        private String userBackgroundFile;
        private String userMail;
        private String userName;
        private int userSex;
        private int userType;
        private String userUid;
        private boolean hasSecurityCode ;


        /**
         * True only when disableStatus is exactly 4. The default 0, and 3, 5 or any other value,
         * all give false, so read getDisableStatus when the raw code matters.
         */
        public boolean isStatusDisabled() {
            return disableStatus == 4;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getDisableStatus() {
            return disableStatus;
        }

        public String getHeadWearUrl() {
            return headWearUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRoleNameEn() {
            return roleNameEn;
        }

        public int getShowOfflineStatus() {
            return showOfflineStatus;
        }

        public String getUserBackgroundFile() {
            return userBackgroundFile;
        }

        public String getUserMail() {
            return userMail;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserSex() {
            return userSex;
        }

        public int getUserType() {
            return userType;
        }

        public String getUserUid() {
            return userUid;
        }

        /**
         * The accessor name is the field name hasSecurityCode with an is prefix, and it reads
         * false until set.
         */
        public boolean isHasSecurityCode() {
            return hasSecurityCode;
        }

        /**
         * Setters store values as given, with no null or range checks. Code reading the getters
         * must therefore handle null strings and 0 numbers.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDisableStatus(int disableStatus) {
            this.disableStatus = disableStatus;
        }

        public void setHasSecurityCode(boolean hasSecurityCode) {
            this.hasSecurityCode = hasSecurityCode;
        }

        public void setHeadWearUrl(String headWearUrl) {
            this.headWearUrl = headWearUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRoleNameEn(String roleNameEn) {
            this.roleNameEn = roleNameEn;
        }

        public void setShowOfflineStatus(int showOfflineStatus) {
            this.showOfflineStatus = showOfflineStatus;
        }

        public void setUserBackgroundFile(String userBackgroundFile) {
            this.userBackgroundFile = userBackgroundFile;
        }

        public void setUserMail(String userMail) {
            this.userMail = userMail;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }
    }
}
