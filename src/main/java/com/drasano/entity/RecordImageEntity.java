/*
 * Record of an image URL with a description and a Throwable, stamped at creation at second and
 * minute precision.
 */
package com.drasano.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordImageEntity {
    private String recordSimpleTime;
    private String recordTime;
    private String url;
    private String desc;
    private Throwable exception;

    public RecordImageEntity() {
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // Minute precision means every time from 06:10:00 through 06:10:59 yields 06:10 from
        // getRecordSimpleTime.
        recordSimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    public String getRecordSimpleTime() {
        return recordSimpleTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
