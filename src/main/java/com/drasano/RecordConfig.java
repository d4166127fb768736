/*
 * Mutable settings for the Sentry record layer: Android context, DSN, user identity, region,
 * connection IP, channel, extra text and an enabled flag, with setters that return this so calls
 * chain. RecordHelper.initConfig creates one and keeps it in a static field. RecordHelper reads
 * that field when it initializes Sentry and when it fills events.
 */
package com.drasano;

import android.content.Context;

public class RecordConfig {
    public Context context;
    
    public String dsn;
    /**
     * The user fields default to non-null strings, so RecordHelper's "unKnow" fallbacks for them
     * apply only after a setter stores null.
     */
    public String userId = "未知用户";
    public String userName= "未知用户";
    public String region;//区域
    public String ip = "";
    public String channel;//频道
    public String extra = "";
    public boolean enabled;

    public RecordConfig(Context context) {
        this.context = context;
    }

    public RecordConfig setRegion(String region) {
        this.region = region;
        return this;
    }

    public RecordConfig setDsn(String dsn) {
        this.dsn = dsn;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getExtra() {
        return extra;
    }

    public String getRegion() {
        return region;
    }

    public String getDsn() {
        return dsn;
    }

    public String getIp() {
        return ip;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Delegates to the RecordHelper singleton, which reads the static RecordHelper.config rather
     * than this object, so it acts on this instance only if initConfig returned it.
     */
    public void initSentry(boolean enabled, boolean isDebug) {
        RecordHelper.getInstance().initSentry(enabled, isDebug);
    }

    public RecordConfig setChannelEnabled(String channel,boolean enabled) {
        this.enabled = enabled;
        this.channel = channel;
        return this;
    }

    public RecordConfig setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public RecordConfig setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public RecordConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RecordConfig setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
