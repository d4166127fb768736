/*
 * Detailed record of one HTTP call that holds the server, method, URL, headers, parameters and
 * response as strings, plus the Throwable itself. It is stamped at creation at second and minute
 * precision.
 */
package com.drasano.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordHttpEntity {
    private String recordSimpleTime;
    private String recordTime;
    private String ztid;
    private String curServer;
    private String requestMethod;
    private String requestUrl;
    private String headers;
    private String requestParams;
    private String response;
    private Throwable exception;

    public RecordHttpEntity() {
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // The minute stamp is the one getRecordSimpleTime returns, so calls logged at 12:01:10 and
        // 12:01:45 share 12:01.
        recordSimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    public String getRecordSimpleTime() {
        return recordSimpleTime;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public void setCurServer(String curServer) {
        this.curServer = curServer;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Keeps the Throwable object rather than its text, unlike LogHttpEntity, which stores its
     * exception as a String.
     */
    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
