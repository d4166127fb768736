/*
 * Base log record: the constructor stamps the creation time and subclasses add their own fields,
 * all filled in through setters.
 */
package com.drasano.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogBaseEntity {
    protected String logTime;
    protected String logTag;
    protected String netType;
    protected String netIp;
    protected String logExtInfo;
    protected String logContent;

    public LogBaseEntity() {
        // Stamped once at construction in local time as yyyy-MM-dd HH:mm:ss; the setters never
        // change it.
        logTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setNetIp(String netIp) {
        this.netIp = netIp;
    }

    public void setLogExtInfo(String logExtInfo) {
        this.logExtInfo = logExtInfo;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }
}
