package com.owen.im.internal.constant;

/**
 * @Description 错误码定义类
 */
public interface ErrorCode {
}
