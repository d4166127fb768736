/*
 * Handles acknowledgements the server returns for messages this client sent. handle checks that
 * the ACK has a non-empty acked message id and passes it to handleAck, which removes the matching
 * entry from the send timeout manager. When that entry was a read-receipt message, every server
 * message id it listed gets send status 4 in the conversation it was sent to.
 */
package com.owen.im.internal.processor.service;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.HaveReadMessage;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMChatMessageACK;
import com.owen.im.proto.message.IMMessage;

/**
 * describe：IM 需确认消息处理 这里的消息基本都是sdk发出去的消息服务器收到后 返回给sdk的信号信息，可能包含送达和已读回执
 * 针对消息实体包进行分发处理
 */
public class IMChatMessageACKService implements IMMessageService {

    @Override
    public void handle(IMMessage message, IMCore core) {
        IMChatMessageACK imChatMessageACK = message.getChatMessageAck();
        if (imChatMessageACK != null && !TextUtils.isEmpty(imChatMessageACK.getAckMsgId()) && !TextUtils.isEmpty(imChatMessageACK.getAckMsgId())) {
            imChatMessageACK.getCType();
            handleAck(core, imChatMessageACK.getAckMsgId(), imChatMessageACK.getSMsgId());
        }
    }

    public final void handleAck(IMCore coreWrapper, String theFingerPrint, String smsgId) {
        // A null result means no pending message had this id, and only the log line runs.
        IMMessage mMessage = coreWrapper.getImClient().getSendMessageTimeoutManager().removeMessage(theFingerPrint);
        if (mMessage != null) {
            IMChatMessage chatMessage = mMessage.getChatMessage();
            if (chatMessage.getMType() == IMChatMessage.MessageType.HaveReadMessage) {
                HaveReadMessage readMessage = chatMessage.getHaveReadMessage();
                for (int i = 0; i < readMessage.getSMsgIdCount(); ++i) {
                    String chatSMsgid = readMessage.getSMsgId(i);
                    coreWrapper.getDbManager().getMessageDao().updateMsgSendStatusBySMsgId(chatMessage.getTo(), chatSMsgid, 4);
                }
                // Read receipts return here, so only other acknowledgements reach the log line.
                return;
            }
        }
        SDKLogger.d("MessageQosEvent--messagesBeReceived-theFingerPrint:" + theFingerPrint);
    }
}
