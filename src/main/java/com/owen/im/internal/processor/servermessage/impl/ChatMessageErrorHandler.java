/*
 * Reacts to a server error for a chat message the client sent. The pending message is removed from
 * the send-timeout manager by id and reported failed with the server's error text, then the
 * recipient's conversation is refreshed.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.exception.TimeErrorException;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.ChatMessageError;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMServerMessage;

public class ChatMessageErrorHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage imServerMessage, IMCore core) {
        ChatMessageError chatMessageError = imServerMessage.getChatMessageError();
        if (chatMessageError != null) {
            String msgId = chatMessageError.getMsgId();
            // Null means no pending message has this id, so the error is dropped without reporting
            // anything.
            IMMessage newIMMessage = core.getImClient().getSendMessageTimeoutManager().removeMessage(msgId);
            if (newIMMessage == null) {
                return;
            }

            core.getImClient().getSendMessageListener().onSendFailed(newIMMessage, new TimeErrorException(imServerMessage.getChatMessageError().getMessage()));
            // The original chat message's getTo is the conversation id for the refresh.
            ConversationEntity conversationEntity = core.getDbManager().getConversationDao().getConversation(newIMMessage.getChatMessage().getTo());
            core.getConversationCallback().onConversationChanged(3, conversationEntity);
        }
    }
}
