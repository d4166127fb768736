package com.owen.im.internal.connect.core.exception;

import androidx.annotation.Nullable;

/**
 * 消息发送异常类
 * <p>
 * 当消息发送过程中出现错误时抛出此异常。
 * 该异常标识了消息发送失败的情况，并可选择是否需要通过HTTP重发消息。
 * </p>
 */
public class SendErrorException extends Exception {
    /**
     * 异常消息内容
     */
    private String message;
    
    /**
     * 是否需要通过HTTP协议重发消息
     */
    private boolean needHttpResend;

    /**
     * 构造函数，默认需要HTTP重发
     * 
     * @param message 异常消息
     */
    public SendErrorException(String message) {
        this.message = message;
        // The one-argument form always asks for an HTTP resend. Use the two-argument form to send
        // false.
        this.needHttpResend = true;
    }

    /**
     * 构造函数，可指定是否需要HTTP重发
     * 
     * @param message 异常消息
     * @param needHttpResend 是否需要HTTP重发
     */
    public SendErrorException(String message, boolean needHttpResend) {
        this.message = message;
        this.needHttpResend = needHttpResend;
    }

    /**
     * 获取异常消息
     * 
     * @return 异常消息内容
     */
    @Nullable
    @Override
    public String getMessage() {
        // Returns the field set by the constructors, not the Throwable detail message, which these
        // constructors never pass to super.
        return message;
    }
    
    /**
     * 检查是否需要通过HTTP协议重发消息
     * 
     * @return true表示需要HTTP重发，false表示不需要
     */
    public boolean isNeedHttpResend() {
        return needHttpResend;
    }
}
