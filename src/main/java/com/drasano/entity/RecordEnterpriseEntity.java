/*
 * Record with an id, boot info, results and an error code and message, all held as strings. It is
 * stamped at creation at both second and minute precision.
 */
package com.drasano.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordEnterpriseEntity {
    private String recordTime;
    private String recordSimpleTime;
    private String id;
    private String bootInfo;
    private String results;
    private String errorCode;
    private String errorInfo;

    public RecordEnterpriseEntity() {
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // The minute stamp omits seconds, so records made at 09:30:05 and 09:30:50 both report
        // 09:30.
        recordSimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    /**
     * Only the minute-level stamp has a getter; recordTime and the other fields have none here.
     */
    public String getRecordSimpleTime() {
        return recordSimpleTime;
    }

    public void setBootInfo(String bootInfo) {
        this.bootInfo = bootInfo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public void setId(String id) {
        this.id = id;
    }
}
