/*
 * Implements the system message service with an empty handler body, so a message routed here
 * changes no state and fires no callback.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;

public class NoticeMessageHandler implements SystemMessageService {

    @Override
    public void handleMessage(IMServerMessage imServerMessage, IMCore imCore) {
    }


}
