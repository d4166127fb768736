/*
 * Holds a user's id, name, token, avatar URL, extra info and session id, which cannot change once
 * built. The nested Builder starts every field as an empty string, so a field is null only if a
 * setter is passed null. The Builder has no setter for sessionId, which can only be set by
 * assigning its public field. IMCore stores a built instance through setUserConfig.
 */
package com.owen.im.internal.connect;

public class UserConfig {

    public final String userId;
    public final String userName;
    public final String token;
    public final String avatarUrl;
    public final String extraInfo;
    public final String sessionId;

    /**
     * Copies the builder's current values once, so later builder changes do not reach this
     * instance.
     */
    private UserConfig(Builder builder) {
        this.userId = builder.userId;
        this.userName = builder.userName;
        this.token = builder.token;
        this.avatarUrl = builder.avatarUrl;
        this.extraInfo = builder.extraInfo;
        this.sessionId = builder.sessionId;
    }

    /**
     * get user token
     * @return user token
     */
    public String getToken() {
        return token;
    }


    /**
     * Returns "" unless the builder's public sessionId field was assigned before build.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * get user id
     * @return user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * get user name
     * @return user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * get avatar(head address)
     * @return avatar url
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * get extra info
     * @return extra info
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    public static class Builder {
        /**
         * Empty-string defaults keep an unset field non-null after build.
         */
        public String userId = "";
        public String userName = "";
        public String token = "";
        public String avatarUrl = "";
        public String extraInfo = "";
        /**
         * There is no setter for this field, so it has to be assigned directly on the builder.
         */
        public String sessionId = "";

        public UserConfig.Builder setToken(String token) {
            this.token = token;
            return  this;
        }

        public UserConfig.Builder setUserId(String userId) {
            this.userId = userId;
            return  this;
        }

        public UserConfig.Builder setUserName(String userName) {
            this.userName = userName;
            return  this;
        }

        public UserConfig.Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return  this;
        }

        public UserConfig.Builder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return  this;
        }

        /**
         * build user info
         * @return user config
         */
        public UserConfig build() {
            // Each call produces a new instance from the current values, so one builder can be
            // reused.
            return new UserConfig(this);
        }
    }
}
