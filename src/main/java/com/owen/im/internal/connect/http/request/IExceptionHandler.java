/*
 * Contract that turns a throwable and a message into the Exception to report.
 */
package com.owen.im.internal.connect.http.request;

public interface IExceptionHandler {

    Exception handle(Throwable throwable, String throwMsg);
}
