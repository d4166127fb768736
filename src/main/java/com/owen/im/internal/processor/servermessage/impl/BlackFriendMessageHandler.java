/*
 * Handles a server notice that a one-to-one contact was blacklisted or unblacklisted. If the
 * notice names a message the local user sent, looked up by the peer id and the notice's message
 * id, that message is reported as failed through the send listener. A mode-0 system message with
 * empty content is then saved to the peer's conversation and pushed to the UI, and the
 * conversation list is refreshed.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.core.exception.SendErrorException;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.FriendBlackMessage;
import com.owen.im.proto.message.IMServerMessage;

public class BlackFriendMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage imServerMessage, IMCore core) {
        long sendTime = imServerMessage.getSendTime();
        FriendBlackMessage friendBlackMessage = imServerMessage.getFriendBlackMessage();
        String sMsgId = imServerMessage.getSMsgId();
        //===============set black msg failure if self black==================
        MsgBean msgBean = core.getDbManager().getMessageDao().getMsgByClientSeq(friendBlackMessage.getFUid(), friendBlackMessage.getSMsgId());
        if (msgBean != null) {//发送时候自动回执添加为黑名单失败
            core.getImClient().getSendMessageListener().onSendFailed(msgBean, new SendErrorException("BlackFriend", false));
        }
        //===============end==================
        final MsgBean blackMsgBean;
        // Type 1 selects the BY_SELF display type; every other value selects BY_OTHER.
        if (friendBlackMessage.getType() == 1) {
            blackMsgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_SINGLE_BLACK_BY_SELF);//添加黑名单
        } else {
            blackMsgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_SINGLE_BLACK_BY_OTHER);//退出黑名单
        }

        blackMsgBean.setsMsgId(sMsgId);
        blackMsgBean.setLocalSendTime(sendTime);
        // Mode 0 is single chat, and the target is the peer's uid, so the message is stored under
        // that peer's conversation.
        blackMsgBean.setMessage_mode(0);
        blackMsgBean.setTargetId(friendBlackMessage.getFUid());
        // The content stays empty; the display type alone tells the UI what happened.
        blackMsgBean.setContent("");

        //本地化
        core.getDbManager().getMessageDao().saveMsg(blackMsgBean, friendBlackMessage.getFUid());
        core.getEventCallback().onMessageReceived(blackMsgBean);

        //===============作用于会话==================
        ConversationEntity conversationEntity = core.getDbManager().getConversationDao().getConversation(blackMsgBean.getTargetId());
        core.getConversationCallback().onConversationChanged(3, conversationEntity);
    }
}
