/*
 * Reacts to a role-change push by raising onConfigChanged with code 3 and a null payload; no
 * message field is read.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;

public class UpdateRoleChangeMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage imMessage, IMCore imCore) {
        imCore.getEventCallback().onConfigChanged(3, null);
    }
}
