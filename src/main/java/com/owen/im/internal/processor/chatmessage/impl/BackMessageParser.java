/*
 * Handles a recall notice for an earlier message. It finds the recalled message by its server id
 * and marks it with status 2, then refreshes the cache. It then saves the notice as a type 8 local
 * message and updates the conversation unless the notice is older than the conversation's latest
 * message. Finally it reports the notice through the event callback and dispatches it when it is
 * marked as shown. The recalled message is marked even when the notice is later dropped.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.BackMsgContent;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.internal.tool.GroupMsgUtil;
import com.owen.im.proto.message.BackDelMessage;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;

public class BackMessageParser extends BaseMessageParser {
    /**
     * Left empty, so no storage happens through this hook; the notice is saved inside
     * fillMessageFields under its own group and single-chat rules.
     */
    @Override
    public void storeMessage(MsgBean msgBean, IMCore imCore, String targetId, String encyKey) {

    }

    /**
     * The target id read from msgBean is the conversation the recalled message lives in, used for
     * every lookup and update below.
     */
    @Override
    public void fillMessageFields(MsgBean msgBean, IMCore imCore, IMChatMessage imChatMessage) {
        String from = imChatMessage.getFrom();
        String to = msgBean.getTargetId();
        boolean isGroupChat = imChatMessage.getCType() == ChatType.GroupChat;
        BackDelMessage model = imChatMessage.getBackDelMessage();
        MsgBean backTarget = imCore.getDbManager().getMessageDao().getMsgBySmsgId(to, model.getSMsgId());
        // The recalled message is marked with status 2 and empty text before any checks below, so
        // this happens even if the notice itself is not saved.
        imCore.getDbManager().getMessageDao().updateMsgStatus(to, model.getSMsgId(), "", 2);
        MessageCacheUtil.updateMessageCache(to, backTarget, imCore);
        msgBean.setDisplayType(0);
        msgBean.setMessageType(8);
        msgBean.setSendStatus(4);
        msgBean.setIsRead(1);
        msgBean.setUpload(false);
        msgBean.setUploadFileStatus(1);
        // The raw proto bytes are stored as content so that BackMsgContent can be built from this
        // bean just after.
        msgBean.setContent(model.toByteArray());

        // 设置撤回消息的 content 字段
        BackMsgContent backMsgContent = BackMsgContent.fromJson(msgBean, imCore.getAccessToken(), imCore);
        msgBean.setBackMsgContent(backMsgContent);
        // The last message is read before this notice is saved, so the time check below compares
        // against the previous latest message.
        MsgBean conversationMsg = imCore.getDbManager().getLastMessage(to);
        // A null BackMsgContent stops processing after the recalled message was already marked, so
        // neither the notice nor the conversation is touched.
        if (backMsgContent == null) {
            return;
        }
        // In single chats the notice is always saved; in group chats only when its content says it
        // should be shown.
        if (!isGroupChat) {
            imCore.getDbManager().getMessageDao().saveMsg(msgBean, msgBean.getTargetId());
        } else if (backMsgContent.isShow()) {
            imCore.getDbManager().getMessageDao().saveMsg(msgBean, msgBean.getTargetId());
        }
        // 会话最后一条消息晚于当前消息时，认为当前消息是缓存消息，不更新会话
        long conversationTime = conversationMsg != null ? conversationMsg.getLocalSendTime() : 0;
        // For example, a conversation whose last message is at 1000 and a notice at 900 returns
        // here, after the notice was saved but before the conversation or callbacks. With no last
        // message the time is 0 and processing goes on.
        if (conversationTime > msgBean.getLocalSendTime()) {
            return;
        }
        updateConversationForBack(msgBean, imCore);
        // 更新该会话的缓存时间
        imCore.getDbManager().getConversationDao().updateCacheTime(msgBean.getTargetId());
        // A back message type of zero or below only updates the message and reports the change.
        // Positive types (the notice's, 8) may also dispatch it.
        if ((msgBean.getMessageType() <= 0)) {
            saveBackMessage(msgBean, imCore, imChatMessage.getTo(), from);
        } else {
            saveAndNotifyBack(msgBean, imCore, imChatMessage.getTo(), from, backTarget, to);
        }
    }

    /**
     * Reports the notice and then dispatches it only when shown. Reached from fillMessageFields,
     * the BackMsgContent read below is non-null because that method returns early on null.
     */
    public void saveAndNotifyBack(MsgBean msgBean, IMCore imCore, String to, String from, MsgBean backTarget, String targetId) {
        imCore.getDbManager().getMessageDao().parseMsgContent(msgBean);
        // Message mode 1 gets group member details filled in before the callback sees the bean.
        if (msgBean.getMessage_mode() == 1) {
            GroupMsgUtil.applyMemberInfo(imCore, msgBean, to, from);
        }
        imCore.getEventCallback().onMessageReceived(msgBean);
        BackMsgContent backMsgContent = msgBean.getBackMsgContent();
        if (!backMsgContent.isShow()) {
            return;
        }
        dispatchMessage(msgBean, imCore);
    }

    /**
     * Same reporting steps as saveAndNotifyBack but never dispatches, whatever the shown flag
     * says.
     */
    public void saveBackMessage(MsgBean msgBean, IMCore imCore, String to, String from) {
        imCore.getDbManager().getMessageDao().parseMsgContent(msgBean);
        if (msgBean.getMessage_mode() == 1) {
            GroupMsgUtil.applyMemberInfo(imCore, msgBean, to, from);
        }
        imCore.getEventCallback().onMessageReceived(msgBean);
    }

    public static void updateConversationForBack(MsgBean msgBean, IMCore imCore) {
        // Any exception while refreshing the conversation is swallowed, so a conversation failure
        // never aborts recall handling; a missing conversation is skipped.
        try {
            ConversationEntity conversation = imCore.getDbManager().getConversationDao().getConversation(msgBean.getTargetId());
            if (conversation != null) {
                imCore.getDbManager().updateConversation(conversation, msgBean);
            }
        } catch (Exception ignored) {
        }
    }
}
