/*
 * Upload record holding a tag, the current server, text content and a Throwable, stamped at
 * creation at second and minute precision.
 */
package com.drasano.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordUploadEntity {
    private String recordSimpleTime;
    private String recordTime;
    private String tag;
    private String curServer;
    private String content;
    private Throwable exception;

    public RecordUploadEntity() {
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // Seconds are dropped here, so uploads logged at 23:59:01 and 23:59:58 share the minute
        // stamp 23:59.
        recordSimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    /**
     * Only the minute stamp has a getter.
     */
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

    public void setTag(String tag) {
        this.tag = tag;
    }
}
