/*
 * Handles a push about scheduled message deletion in a one-to-one or group chat. Type 2 selects
 * the execute tip and other types select the set tip. It works out which local chat the tip
 * belongs to, builds the tip with the frequency as its extra, refreshes that conversation if one
 * exists, and reports the tip. The tip is saved only for display type 232, and then only for
 * one-to-one chats or for groups whose inform status is on.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.ScheduleDeleteMessage;

public class ScheduleDeleteMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore imCore) {
        // 获取消息时间
        long sendTime = imServerMessage.getSendTime();
        ScheduleDeleteMessage scheduleDeleteMessage = imServerMessage.getScheduleDeleteMessage();
        String sMsgId = imServerMessage.getSMsgId();

        // Mode stays 0 for one-to-one chats and becomes 1 only in the group branch. The same value
        // decides the tip's sender, whether the nick is resolved, and whether the tip may be
        // saved.
        int inOutType = 0;
        String targetId = scheduleDeleteMessage.getPeerUid();
        boolean saveContent = false;

        if ( scheduleDeleteMessage.getChatType() == ChatType.GroupChat) {
            GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(targetId);
            if (groupEntity == null) {
                groupEntity = new GroupEntity();
                groupEntity.setGroupId(targetId);
            }
            inOutType = 1;
            saveContent = groupEntity.isGroupInformStatus();
        }else{
            // When another user made the change, the chat belongs to that user. When this account
            // made it, the peer uid is kept. Example: user B sets a schedule in our chat, so the
            // tip goes under B.
            if (!scheduleDeleteMessage.getUserId().equals(imCore.getAccessToken())){
                targetId = scheduleDeleteMessage.getUserId();
            }
        }

        MsgBean msgBean;
        if(scheduleDeleteMessage.getType() == 2){
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_SCHEDULE_DELETE_EXECUTE);
        }else{
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_SCHEDULE_DELETE_SET);
        }

        // Filed, shown and saved under the chat it concerns on this side (targetId).
        msgBean.setTargetId(targetId);
        msgBean.setsMsgId(sMsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(inOutType);
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        // A group's tip comes from the group, as the other group tips do (the open chat takes only its own).
        msgBean.setFromUid(inOutType != 0 ? targetId : scheduleDeleteMessage.getUserId());
        msgBean.setFromRealUid(scheduleDeleteMessage.getUserId());
        msgBean.setFromRealName(scheduleDeleteMessage.getUserNick());
        msgBean.setFromNickName( scheduleDeleteMessage.getUserNick());
        if (inOutType != 0) {
            applyFromNickName(msgBean, targetId, scheduleDeleteMessage.getUserId());
        }
        // A negative frequency is stored as "0", so -1 becomes "0" while 7 becomes "7".
        systemMsgContent.setExtra(scheduleDeleteMessage.getFreq()>=0 ? scheduleDeleteMessage.getFreq()+"" : "0");
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        //更新会话
        ConversationEntity conversationEntity =
                imCore.getDbManager().getConversationDao().getConversation(targetId);
        if (conversationEntity != null){
            // For type 2, null is passed instead of the tip, so the tip reaches the conversation
            // update only when a schedule is set.
            imCore.getDbManager().updateConversation(conversationEntity,  scheduleDeleteMessage.getType() == 2 ? null : msgBean);
            imCore.getConversationCallback().onConversationChanged(3, conversationEntity);
        }
        // 通知SDK的调用者 消息
        imCore.getEventCallback().onMessageReceived(msgBean);
        // Only display type 232 is written to the message table, and in a group only when its
        // inform status was on. Every other case is reported but not stored.
        if(msgBean.getDisplayType() == 232 && (inOutType == 0 || saveContent)){
            imCore.getDbManager().getMessageDao().saveMsg(msgBean,targetId);
            imCore.getEventCallback().onMessageSendResult(msgBean, false);
        }
    }
}
