/*
 * Declares a final HttpException subtype that only forwards a message and an optional cause.
 */
package com.obsarex.jimsdk.http.exception;

import com.hjq.http.exception.HttpException;

public final class Exception extends HttpException {

    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
