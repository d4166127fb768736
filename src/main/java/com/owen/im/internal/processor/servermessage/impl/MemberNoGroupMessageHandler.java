/*
 * Handles the server's no-longer-in-group notice for a group. A stored message in that group with
 * the notice's server message id is first reported to the send listener as failed with a
 * SendErrorException. A TYPE_GROUP_QUIT_ALREADY tip with empty content is then created and always
 * saved under the group id. It reaches listeners only through onMessageReceived, with no
 * onMessageSendResult call.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.core.exception.SendErrorException;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.GroupTipChatMessage;
import com.owen.im.proto.message.IMServerMessage;

/**
 * 已不在群内的推送通知
 */
public class MemberNoGroupMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage serverMessage, IMCore imcore) {
        long sendTime = serverMessage.getSendTime();
        GroupTipChatMessage groupTipChatMessage = serverMessage.getGroupTipChatMessage();
        String from = serverMessage.getSMsgId();

        // Matched by group id and the notice's server message id; with no match the failure
        // callback is skipped and only the tip is produced.
        MsgBean sendingMsg = imcore.getDbManager().getMessageDao().getMsgBySmsgId(groupTipChatMessage.getGid(), serverMessage.getSMsgId());
        if (sendingMsg != null) {
            imcore.getImClient().getSendMessageListener().onSendFailed(sendingMsg, new SendErrorException("MemberNoGroup", false));

        }

        // The entity supplies only the save key; a missing group gets a bare entity with the same
        // gid.
        GroupEntity groupEntity = imcore.getDbManager().getGroupDao().getGroup(groupTipChatMessage.getGid());
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(groupTipChatMessage.getGid());

        }

        MsgBean bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_QUIT_ALREADY);
        bean.setTargetId(groupTipChatMessage.getGid());
        // The tip carries the same server message id as the message reported as failed.
        bean.setsMsgId(from);
        bean.setLocalSendTime(sendTime);


        bean.setMessage_mode(1);

        // An empty string with no SystemMsgContent attached; the save below ignores the group's
        // inform status.
        bean.setContent("");
        imcore.getDbManager().getMessageDao().saveMsg(bean, groupEntity.getGroupId());

        imcore.getEventCallback().onMessageReceived(bean);


    }
}
