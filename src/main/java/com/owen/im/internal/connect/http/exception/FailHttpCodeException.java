package com.owen.im.internal.connect.http.exception;

/**
 * A request that reached the server but came back with a code other than success.
 */
public class FailHttpCodeException extends Exception {
    private final int code;
    private final String msg;

    public FailHttpCodeException(int code, String msg) {
        super(String.format("FailHttpCodeException: code: %s, msg: %s", code, msg));
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
