/*
 * Singleton holding one Config with the signed-in user's identity, token, TCP addresses, base URL,
 * cache path and a nested Settings of notification switches. Config setters return the Config so
 * calls can be chained, and apply is the last step, swapping the stored context for its
 * application context. No value is checked; getters return what was last set, or null, while
 * maxForwardLayers stays 5 and each switch starts on.
 */
package com.obsarex.jimsdk.jetim;

import android.content.Context;

/**
 * SDK 入口：当前登录用户、会话令牌和通知设置，登录后由 MainActivity 配置
 */
public class JIMSdk {

    /**
     * volatile makes the double-checked locking below correct, so no thread sees a half-built
     * instance.
     */
    private static volatile JIMSdk instance;

    /**
     * One Config per process, created with the SDK object and never replaced; setters change it in
     * place.
     */
    private final Config config = new Config();

    public static JIMSdk getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two racing threads from creating two
            // instances.
            synchronized (JIMSdk.class) {
                if (instance == null) {
                    instance = new JIMSdk();
                }
            }
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * 当前用户与 SDK 配置
     */
    public static class Config {
        private Context context;
        private String userUid;
        private String userName;
        private String nickname;
        private String avatar;
        private String token;
        /**
         * Stored as the array passed in, so the caller's later changes to it show through
         * getTcpAddresses.
         */
        private String[] tcpAddresses;
        private String baseUrl;
        private String cachePath;
        /**
         * No setter changes it, so it is always 5.
         */
        private int maxForwardLayers = 5;
        /**
         * Created once; the three notification setters on Config write through to it.
         */
        private final Settings settings = new Settings();

        public Config setContext(Context context) {
            this.context = context;
            return this;
        }

        public Config setUserUid(String userUid) {
            this.userUid = userUid;
            return this;
        }

        public Config setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Config setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Config setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Config setToken(String token) {
            this.token = token;
            return this;
        }

        public Config setTcpAddresses(String[] tcpAddresses) {
            this.tcpAddresses = tcpAddresses;
            return this;
        }

        public Config setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Stored in Settings, so it is read back through getSettings, not through a Config getter.
         */
        public Config setOpenNotify(boolean openNotify) {
            settings.setOpenNotify(openNotify);
            return this;
        }

        public Config setOpenVoice(boolean openVoice) {
            settings.setOpenVoice(openVoice);
            return this;
        }

        public Config setOpenShock(boolean openShock) {
            settings.setOpenShock(openShock);
            return this;
        }

        public Config setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        /**
         * 应用配置：上下文取应用级，避免持有 Activity
         */
        public void apply() {
            // Until apply runs, getContext returns exactly what was passed, possibly an Activity;
            // if no context was set, it stays null.
            if (context != null) {
                context = context.getApplicationContext();
            }
        }

        public Context getContext() {
            return context;
        }

        public String getUserUid() {
            return userUid;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }

        public String[] getTcpAddresses() {
            return tcpAddresses;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getCachePath() {
            return cachePath;
        }

        public int getMaxForwardLayers() {
            return maxForwardLayers;
        }

        public Settings getSettings() {
            return settings;
        }
    }

    /**
     * 新消息通知设置：通知、声音、震动
     */
    public static class Settings {
        /**
         * All three switches start on, so a new message notifies, sounds and vibrates until turned
         * off.
         */
        private boolean openNotify = true;
        private boolean openVoice = true;
        private boolean openShock = true;

        public void setOpenNotify(boolean openNotify) {
            this.openNotify = openNotify;
        }

        public void setOpenVoice(boolean openVoice) {
            this.openVoice = openVoice;
        }

        public void setOpenShock(boolean openShock) {
            this.openShock = openShock;
        }

        public boolean isOpenNotify() {
            return openNotify;
        }

        public boolean isOpenVoice() {
            return openVoice;
        }

        public boolean isOpenShock() {
            return openShock;
        }
    }
}
