/*
 * Record of TCP activity with the current server, text content, a Throwable and a message object,
 * stamped at creation at second and minute precision.
 */
package com.drasano.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordTcpEntity {
    private String recordSimpleTime;
    private String recordTime;
    private String curServer;
    private Throwable exception;
    /**
     * Typed as Object so any message can be attached; the setter stores the reference it is given.
     */
    private Object msg;
    private String content;

    public RecordTcpEntity() {
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        recordSimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    public String getRecordSimpleTime() {
        return recordSimpleTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurServer(String curServer) {
        this.curServer = curServer;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}
