/*
 * All three values are set once in the constructor and never change. A response can therefore be
 * handed between threads after it is built, without any copying or locking.
 */
package com.dradario.network.netty;

/**
 * NettyHttpClient 的响应：状态码、状态描述、响应内容
 */
public class CustomHttpResponse {
    private final int statusCode;
    private final String statusMessage;
    private final String content;

    public CustomHttpResponse(int statusCode, String statusMessage, String content) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getContent() {
        return content;
    }
}
