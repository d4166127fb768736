/*
 * Contract for handlers that each process one kind of packet inside an IMMessage, given the core.
 */
package com.owen.im.internal.processor.service;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.proto.message.IMMessage;

/**
 * describe：IM 处理类抽离为一个interface 根据消息类型分发处理
 */
public interface IMMessageService {

     void handle(IMMessage message, IMCore core);
}
