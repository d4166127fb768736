/*
 * Record holding text content and a connection error as a String, stamped at creation at second
 * and minute precision.
 */
package com.drasano.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordGaOnhainEntity {
    private String recordSimpleTime;
    private String recordTime;
    private String content;
    private String connectError;

    public RecordGaOnhainEntity() {
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // Seconds are truncated, not rounded: 17:42:59 gives 17:42 for getRecordSimpleTime.
        recordSimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    public String getRecordSimpleTime() {
        return recordSimpleTime;
    }

    public void setConnectError(String connectError) {
        this.connectError = connectError;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
