/*
 * Crash record holding free text and the Throwable itself, stamped at creation at second and
 * minute precision.
 */
package com.drasano.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordCrashEntity {
    private String recordSimpleTime;
    private String recordTime;
    private String content;
    private Throwable exception;

    public RecordCrashEntity() {
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // Seconds are dropped, so crashes at 10:15:02 and 10:15:59 share the stamp 10:15 that
        // getRecordSimpleTime returns.
        recordSimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    public String getRecordSimpleTime() {
        return recordSimpleTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
