/*
 * Error record holding the current server and free text, stamped at creation at second and minute
 * precision.
 */
package com.drasano.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordErrorEntity {
    private String recordSimpleTime;
    private String recordTime;
    private String curServer;
    private String content;


    public RecordErrorEntity() {
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // Seconds are truncated, so a record made at 08:00:59 gets the minute stamp 08:00 returned
        // by getRecordSimpleTime.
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
}
