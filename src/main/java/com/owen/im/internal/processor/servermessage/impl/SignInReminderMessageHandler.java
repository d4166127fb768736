/*
 * Turns a sign-in reminder push into a system message kept in one dedicated conversation. The
 * message is saved under the sender id. The reminder conversation is then created on first use or
 * has its unread count raised, updated with the message, and announced. Received and send-result
 * callbacks follow.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.SignInReminderMessage;

//签到提醒消息
public class SignInReminderMessageHandler implements SystemMessageService {

    @Override
    public void handleMessage(IMServerMessage imServerMessage, IMCore imCore) {
        long sendTime = imServerMessage.getSendTime();
        SignInReminderMessage signInReminderMessage =   imServerMessage.getSignInReminderMessage();
        String sMsgId = imServerMessage.getSMsgId();
        String imServerMessageFrom = imServerMessage.getFrom();
        MsgBean msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_SIGN_IN_REMINDER);
        // Mode 99 matches dialog type 99, which is given to the reminder conversation created
        // below.
        msgBean.setSendStatus(3);
        msgBean.setsMsgId(sMsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(99);
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        // Target, sender and real sender are all the envelope's from id, so reminders are stored
        // under the account that sent them.
        msgBean.setTargetId(imServerMessageFrom);
        msgBean.setFromUid(imServerMessageFrom);
        msgBean.setFromRealUid(imServerMessageFrom);
        msgBean.setFromRealName(imServerMessage.getNick());
        msgBean.setFromNickName(imServerMessage.getNick());

        systemMsgContent.setExtra(signInReminderMessage.getBody());
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        imCore.getDbManager().getMessageDao().saveMsg(msgBean,imServerMessageFrom);


        ConversationEntity conversationEntity = imCore.getDbManager().getConversationDao().getSignInReminderConversation();
        // The lookup takes no peer id, so reminders from any sender add to one row. A first
        // reminder starts the row with unread count 1, and each later one adds 1.
        if (conversationEntity == null){
            conversationEntity = new ConversationEntity();
            conversationEntity.setDialogType(99);
            conversationEntity.setPeerUid(imServerMessageFrom);
            conversationEntity.setUserName(imServerMessage.getNick());
            conversationEntity.setUnReadCount(1);
        }else{
            conversationEntity.setUnReadCount(conversationEntity.getUnReadCount()+1);
        }
        imCore.getDbManager().updateConversation(conversationEntity, msgBean);
        imCore.getConversationCallback().onConversationChanged(3, conversationEntity);
        imCore.getEventCallback().onMessageReceived(msgBean);
        imCore.getEventCallback().onMessageSendResult(msgBean, false);

    }
}
