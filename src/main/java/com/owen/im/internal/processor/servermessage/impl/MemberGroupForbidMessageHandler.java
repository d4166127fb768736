/*
 * Handles the server's mute notice for a group. A stored message in that group with the notice's
 * server message id is first reported to the send listener as failed with a SendErrorException. A
 * TYPE_GROUP_ESTOPPEL_ALREADY tip with empty content is then created and always saved under the
 * group id. It is reported through onMessageReceived and onMessageSendResult(bean, false).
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
 * 群成员禁言推送通知
 */
public class MemberGroupForbidMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage serverMessage, IMCore imcore) {
        long sendTime = serverMessage.getSendTime();
        GroupTipChatMessage groupTipChatMessage = serverMessage.getGroupTipChatMessage();
        String from = serverMessage.getSMsgId();
        // Matched by group id and the notice's server message id; with no match only the tip is
        // produced.
        MsgBean sendingMsg = imcore.getDbManager().getMessageDao().getMsgBySmsgId(groupTipChatMessage.getGid(), serverMessage.getSMsgId());
        if (sendingMsg != null) {
            // The failure goes out before the tip is built and stored, so the send listener hears
            // of it first.
            imcore.getImClient().getSendMessageListener().onSendFailed(sendingMsg, new SendErrorException("MemberGroupForbid", false));

        }

        MsgBean bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_ESTOPPEL_ALREADY);
        bean.setTargetId(groupTipChatMessage.getGid());
        // The tip reuses the same server message id that was looked up above.
        bean.setsMsgId(from);
        bean.setLocalSendTime(sendTime);


        bean.setMessage_mode(1);

        // Content is an empty string and no SystemMsgContent is attached, unlike the handlers that
        // serialize one.
        bean.setContent("");

        GroupEntity groupEntity = imcore.getDbManager().getGroupDao().getGroup(groupTipChatMessage.getGid());
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(groupTipChatMessage.getGid());

        }

        // Saved without checking the group's inform status.
        imcore.getDbManager().getMessageDao().saveMsg(bean, groupEntity.getGroupId());

        imcore.getEventCallback().onMessageReceived(bean);
        imcore.getEventCallback().onMessageSendResult(bean, false);

    }
}
