/*
 * Applies a read receipt in the conversation keyed by the message's from field. With a non-empty
 * msgId, the stored message gets send status 4 plus the read and total counts, and the
 * conversation's last message is set to status 4 by cMsgId. Listeners get onReadStatusChanged
 * unless from is null or equals to. When a bean comes back and the conversation exists, the
 * conversation is refreshed and reported with onConversationChanged(1, ...).
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.MsgHaveReadMessage;

public class MsgHaveReadHandler implements SystemMessageService {

    @Override
    public void handleMessage(IMServerMessage serverMessage, IMCore imcore) {

        MsgHaveReadMessage readMessage = serverMessage.getMsgHaveReadMessage();
        String from = serverMessage.getFrom();
        String to = serverMessage.getTo();
        String cMsgId = readMessage.getCMsgId();
        String msgId = readMessage.getMsgId();

        long read = readMessage.getRead();
        long total = readMessage.getTotal();
        // TextUtils.isEmpty is true for both null and "", so a receipt without a msgId changes
        // nothing.
        if (!TextUtils.isEmpty(msgId)) {

            // The stored message is matched by msgId, while the last-message row below is matched
            // by cMsgId.
            MsgBean bean = imcore.getDbManager().getMessageDao().updateMsgSendStatusAndReadCount(from, msgId, 4, read, total);

            imcore.getDbManager().getSqlConversationLastMessage().updateSendStatus(from, cMsgId, 4);

            // When from equals to, storage is still updated but no read callback fires.
            if (from != null && !from.equals(to)) {

                imcore.getEventCallback().onReadStatusChanged(cMsgId, from, 4, read, total);
            }
            // With no bean returned the conversation is left untouched, though the read callback
            // above may already have fired.
            if (bean == null) {
                return;
            }
            ConversationEntity conversationEntity = imcore.getDbManager().getConversationDao().getConversation(from);
            if (conversationEntity != null) {
                imcore.getDbManager().updateConversation(conversationEntity, bean);
                imcore.getConversationCallback().onConversationChanged(1, conversationEntity);
            }
        }
    }
}
