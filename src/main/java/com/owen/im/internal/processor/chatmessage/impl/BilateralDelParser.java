/*
 * Handles a two-way delete of one message. It works out the conversation id and removes the local
 * message with that server id. It then reports a type 9 system message and refreshes the
 * conversation, lowering its unread count by one when the deleted message was an unread incoming
 * one. It returns early when the server id is empty or the message is not stored locally.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.IMChatMessageParser;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;

public class BilateralDelParser implements IMChatMessageParser {
    @Override
    public void parse(IMChatMessage message, IMCore imCore) {
        String from = message.getFrom();
        String to = message.getTo();
        boolean sendSelf = from.equals(imCore.getAccessToken());
        // 群聊或自己发出时以接收方作为会话 id，否则以发送方作为会话 id
        if ((message.getCType() == ChatType.GroupChat) || sendSelf) {
            from = message.getTo();
        }
        // After these two steps from and to both hold the conversation id. Received from A: from
        // A, to A. Sent by me to B: from B, to B. Group G: from G, to G.
        if (!(message.getCType() == ChatType.GroupChat) && !sendSelf) {
            to = from;
        }
        String sMsgID = message.getBackDelMessage().getSMsgId();
        if (TextUtils.isEmpty(sMsgID)) return;
        MsgBean targetMsgBean = imCore.getDbManager().getMessageDao().getMsgBySmsgId(from, sMsgID);
        if (targetMsgBean == null) return;
        // The cache is refreshed only on a successful delete, but the system message and
        // conversation refresh below still run after a failed delete.
        boolean success = imCore.getDbManager().getMessageDao().deleteMsgBySMsgId(from, sMsgID);
        if (success) {
            MessageCacheUtil.updateMessageCache(to, targetMsgBean, imCore);
            SDKLogger.d("双向删除--删除成功--id:" + from + "--SmsgId:" + sMsgID);
        } else {
            SDKLogger.e("双向删除--删除失败--id:" + from + "--SmsgId:" + sMsgID);
        }
        // The notice is built from scratch with the deleted message's server id, so listeners can
        // match it to what they display.
        MsgBean msgBean = MsgBean.createBaseSystemMsg(0);
        msgBean.setMessageType(9);
        msgBean.setSendStatus(4);
        msgBean.setsMsgId(sMsgID);
        msgBean.setFromUid(from);
        msgBean.setFromRealUid(from);
        msgBean.setTargetId(to);
        msgBean.setFromRealName(from);
        imCore.getEventCallback().onMessageReceived(msgBean);
        ConversationEntity conversation = imCore.getDbManager().getConversationDao().getConversation(to);
        if (conversation != null) {
            // Only a message from someone else whose send status is not 4 counts toward unread,
            // and the count never drops below zero.
            if (!targetMsgBean.isMeSend() && (targetMsgBean.getSendStatus() != 4)) {
                if (conversation.getUnReadCount() > 0) {
                    conversation.setUnReadCount(conversation.getUnReadCount() - 1);
                }
            }
            imCore.getDbManager().refreshConversation(conversation);
            // Listeners are told with change code 3 whether or not the unread count changed.
            imCore.getConversationCallback().onConversationChanged(3, conversation);
        }
    }
}
