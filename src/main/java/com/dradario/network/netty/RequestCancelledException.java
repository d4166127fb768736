/*
 * Checked exception NettyHttpClient throws when its cancel flag is set.
 */
package com.dradario.network.netty;

/**
 * 请求在完成前被取消
 */
public class RequestCancelledException extends Exception {
    public RequestCancelledException(String message) {
        super(message);
    }
}
