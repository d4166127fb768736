/*
 * Handles a system-banned server message by reading the banned-type field from its payload;
 * nothing in IMCore is read or changed.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.SystemBannedMessage;

public class SystemBanMessageHandler implements SystemMessageService{
    @Override
    public void handleMessage(IMServerMessage imMessage, IMCore imCore) {
        SystemBannedMessage message = imMessage.getSystemBannedMessage();
        message.getBannedType();
    }
}
