/*
 * Turns a forced-offline push into a connection failure by logging the type and reason and passing
 * both to the connect listener's onConnectFailed. When the client or its connect listener is null,
 * the log line is still written but nothing is forwarded.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.UserForcedOffline;

//强制下线消息推送
public class UserForcedOfflineMessageHandler implements SystemMessageService{
    @Override
    public void handleMessage(IMServerMessage imMessage, IMCore imCore) {
        UserForcedOffline message = imMessage.getUserForcedOffline();
        int type = message.getType();
        String typeMessage = message.getMessage();
        SDKLogger.i("收到强制下线消息推送, type= " + type + ", reason= " + typeMessage);
        if (imCore.getImClient() != null && imCore.getImClient().getConnectListener() != null) {
            imCore.getImClient().getConnectListener().onConnectFailed(type, typeMessage);
        }

    }
}
