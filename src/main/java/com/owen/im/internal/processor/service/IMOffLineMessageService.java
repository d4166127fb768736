/*
 * Implements IMMessageService for the offline-message part of an IMMessage; handle reads that part
 * from the packet.
 */
package com.owen.im.internal.processor.service;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.proto.message.IMMessage;

/**
 * describe：处理离线消息
 */
public class IMOffLineMessageService implements IMMessageService {
    @Override
    public void handle(IMMessage message, IMCore core) {
        message.getOffLineMessage();

    }
}
