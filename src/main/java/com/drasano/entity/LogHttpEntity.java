/*
 * Log record for one HTTP exchange that adds path, method, parameters, response and exception to
 * the inherited base fields. The exception is kept as a String rather than a Throwable, unlike
 * RecordHttpEntity.
 */
package com.drasano.entity;

public class LogHttpEntity extends LogBaseEntity {
    private String requestPath;
    private String ztid;
    private String requestMethod;
    private String requestParams;
    private String response;
    private String exception;

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
