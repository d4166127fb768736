/*
 * Dispatches incoming chat messages: a packet whose chat message has a non-empty msgId goes, with
 * the core, to the parser the factory picks for its message type.
 */
package com.owen.im.internal.processor.service;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.chatmessage.IMChatMessageParserFactory;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;

/**
 * describe：IM 聊天消息处理 也就是收到外界的消息
 * 针对消息实体包进行分发处理
 */
public class IMChatMessageService implements IMMessageService {

    @Override
    public void handle(IMMessage message, IMCore core) {
        IMChatMessage chatMessage = message.getChatMessage();
        if (chatMessage != null && !TextUtils.isEmpty(chatMessage.getMsgId())) {
            IMChatMessageParserFactory.getParser(chatMessage.getMType()).parse(chatMessage, core);
        }
    }
}
