/*
 * Applies a server read receipt to one locally stored message. handleMessage acts only when the
 * receipt's rUid equals the current access token and both the envelope sender and the message id
 * are non-empty. markMessageRead then sets the status to 4 on a received message not already at 4
 * and refreshes the conversation's last message. Otherwise it only refreshes the conversation. In
 * both cases an existing conversation is reported with change code 1.
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.UpdateMsgReads;

/**
 * 更新服务器的已读未读
 */
public class UpdateMsgReadHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage imMessage, IMCore imCore) {
        UpdateMsgReads message = imMessage.getUpdateMsgReads();
        String sendTime = message.getRUid();
        // Receipts addressed to any other uid are dropped before any lookup.
        if (!sendTime.equals(imCore.getAccessToken())) {
            return;
        }
        String from = imMessage.getFrom();
        String msgId = message.getMsgId();
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(msgId)) {
            return;
        }
        markMessageRead(imCore, from, msgId);
    }

    /**
     * 标记消息为已读
     */
    public final void markMessageRead(IMCore imCore, String sessionId, String msgId) {
        MsgBean msgBean = imCore.getDbManager().getMessageDao().getMsgByClientSeq(sessionId, msgId);
        // For example, a received message with status 2 becomes 4. A message already at 4, one
        // sent by this user, or one not found takes the else branch.
        if (msgBean != null && !msgBean.isMeSend() && msgBean.getSendStatus() != 4) {
            // 标记为已读
            imCore.getDbManager().getMessageDao().updateMsgSendStatus(sessionId, msgId, 4);
            // 更新会话状态
            ConversationEntity exitedConversation = imCore.getDbManager().getConversationDao().getConversation(sessionId);
            if (exitedConversation != null) {
                imCore.getDbManager().refreshConversationLastMsg(exitedConversation);
                imCore.getConversationCallback().onConversationChanged(1, exitedConversation);
            }
        } else {
            ConversationEntity exitedConversation = imCore.getDbManager().getConversationDao().getConversation(sessionId);
            if (exitedConversation != null) {
                imCore.getDbManager().refreshConversation(exitedConversation);
                imCore.getConversationCallback().onConversationChanged(1, exitedConversation);
            }
        }
    }

}
