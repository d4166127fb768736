/*
 * Handles the server's reply that a group message could not be delivered because the group no
 * longer exists. It reports the original message as failed when it can be found. It then saves a
 * group-deleted tip under the group and reports it as received.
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

public class NullGroupMessageHandler implements SystemMessageService {

    @Override
    public void handleMessage(IMServerMessage imServerMessage, IMCore imCore) {
        long sendTime = imServerMessage.getSendTime();
        GroupTipChatMessage nullGroupMessage = imServerMessage.getGroupTipChatMessage();
        String sMsgId = imServerMessage.getSMsgId();


        //1. 更新消息的状态 (发送失败)
        MsgBean originalMsgBean =
                imCore.getDbManager().getMessageDao().getMsgBySmsgId(nullGroupMessage.getGid(), imServerMessage.getSMsgId());
        if(originalMsgBean!=null)
        imCore.getImClient().getSendMessageListener().onSendFailed(originalMsgBean, new SendErrorException("NullGroup", false));
        //2. 保存系统提示消息
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(nullGroupMessage.getGid());
        // For an uncached group, the fallback entity has no name set, so the tip's group name is
        // whatever a new entity returns.
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(nullGroupMessage.getGid());
        }

        MsgBean systemMsgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_DEL_ALREADY);
        systemMsgBean.setTargetId(nullGroupMessage.getGid());
        systemMsgBean.setsMsgId(sMsgId);
        systemMsgBean.setLocalSendTime(sendTime);
        systemMsgBean.setMessage_mode(1);
        // The group name is copied onto the tip, so it can still show the name after the group is
        // gone.
        systemMsgBean.setFromGName(groupEntity.getGroupName());
        systemMsgBean.setContent("");
        imCore.getDbManager().getMessageDao().saveMsg(systemMsgBean, groupEntity.getGroupId());
        imCore.getEventCallback().onMessageReceived(systemMsgBean);


    }
}
