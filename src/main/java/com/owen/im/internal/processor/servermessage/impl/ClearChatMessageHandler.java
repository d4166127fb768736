/*
 * Clears a whole chat on a server request. Every stored message for the toUid conversation is
 * deleted along with its cache, then a TYPE_CLEAR_CHAT system message is pushed to the UI without
 * being stored. Group chats use mode 1, with the group as sender and target; single chats use mode
 * 0, with the clearing user as both. Finally the conversation's unread count is reset to 0, saved
 * and reported.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.DelMsgMessage;
import com.owen.im.proto.message.IMServerMessage;

public class ClearChatMessageHandler extends BaseSystemMessageHandler {
    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore core) {
        DelMsgMessage delMsgMessage = imServerMessage.getDelMsgMessage();
        // Only ChatType.GroupChat gives mode 1; every other chat type counts as single chat (0).
        int msgMode = 0;
        if (delMsgMessage.getCType() == ChatType.GroupChat) {
            msgMode = 1;
        }
        //清空会话
        core.getDbManager().getMessageDao().deleteAllMsg(delMsgMessage.getToUid());
        MessageCacheUtil.clearCache(delMsgMessage.getToUid());//清空缓存

        final MsgBean msgBean;
        msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_CLEAR_CHAT);

        msgBean.setsMsgId(imServerMessage.getSMsgId());
        msgBean.setLocalSendTime(imServerMessage.getSendTime());

        msgBean.setMessage_mode(msgMode);
        SystemMsgContent systemMsgContent = new SystemMsgContent();

        // Example: user U clearing group G gives fromUid G and targetId G; a single-chat clear by
        // U gives U for both. fromRealUid is U in each case.
        msgBean.setFromUid(msgMode != 0 ? delMsgMessage.getToUid() : delMsgMessage.getFromUid());
        msgBean.setFromRealUid(delMsgMessage.getFromUid());
        msgBean.setFromRealName(delMsgMessage.getFromNick());
        msgBean.setFromNickName(delMsgMessage.getFromNick());

        if (msgMode != 0) {//单聊类型不需要计算群聊成员名称
            applyFromNickName(msgBean, delMsgMessage.getToUid(), delMsgMessage.getFromUid());
        }
        // The content is the JSON of an empty SystemMsgContent; the bean is never saved, only
        // passed to onMessageReceived.
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        msgBean.setTargetId(msgMode != 0 ? delMsgMessage.getToUid() : delMsgMessage.getFromUid());
        //通知UI
        core.getEventCallback().onMessageReceived(msgBean);

        //===============作用于会话==================
        ConversationEntity conversationEntity = core.getDbManager().getConversationDao().getConversation(delMsgMessage.getToUid());
        // Looked up by toUid in both modes; with no row there is nothing to reset and no
        // conversation callback fires.
        if (conversationEntity != null) {
            conversationEntity.setUnReadCount(0);
            core.getDbManager().saveConversation(conversationEntity, null);
            core.getConversationCallback().onConversationChanged(3, conversationEntity);
        }

    }
}
