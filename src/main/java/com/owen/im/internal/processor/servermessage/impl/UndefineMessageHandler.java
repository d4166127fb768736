/*
 * Implements SystemMessageService with an empty handleMessage, so messages routed here are
 * accepted and ignored without touching IMCore.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;

public class UndefineMessageHandler implements SystemMessageService{
    @Override
    public void handleMessage(IMServerMessage imMessage, IMCore imCore) {

    }
}
