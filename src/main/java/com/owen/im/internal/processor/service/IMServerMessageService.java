/*
 * Routes the system-message part of an IMMessage to the handler SystemMessageServiceFactory
 * returns for its server message type, passing the core along.
 */
package com.owen.im.internal.processor.service;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageServiceFactory;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMServerMessage;

/**
 * describe：处理系统消息 专注处理IMMessage 中的系统消息实体包
 */
public class IMServerMessageService implements IMMessageService {

    @Override
    public void handle(IMMessage message, IMCore core) {
        IMServerMessage iMSystemMessage = message.getServerMessage();
        // Packets without a server message part are ignored.
        if (iMSystemMessage != null) {
            //直接调用处理类
            SystemMessageServiceFactory.getHandler(iMSystemMessage.getSMsgType()).handleMessage(iMSystemMessage, core);
        }
    }
}
