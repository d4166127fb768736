/*
 * Empty base class that several message content types extend.
 */
package com.owen.im.internal.model.message;

/**
 * 消息内容的父类
 */
public class MsgContent {
    public MsgContent() {
    }
}
