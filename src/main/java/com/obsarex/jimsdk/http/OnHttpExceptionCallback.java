/*
 * Receives request failures that HttpListener.onFail forwards through IMCenter.
 */
package com.obsarex.jimsdk.http;

public interface OnHttpExceptionCallback {

    /**
     * 请求异常
     */
    void onException(Exception e);

}
