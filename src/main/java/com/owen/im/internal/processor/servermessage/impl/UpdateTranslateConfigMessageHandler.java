/*
 * Forwards the translate-config upload carried in the server message to onConfigChanged with code
 * 1. The payload object is passed as it is, so listeners can read the new settings from it.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.UserTranslateConfigUploadMessage;

public class UpdateTranslateConfigMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage imMessage, IMCore imCore) {
        UserTranslateConfigUploadMessage message = imMessage.getUserTranslateConfigUploadMessage();
        imCore.getEventCallback().onConfigChanged(1, message);
    }
}
