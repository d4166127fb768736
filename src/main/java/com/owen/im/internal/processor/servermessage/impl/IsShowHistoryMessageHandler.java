/*
 * Applies the group setting that controls whether new members can see earlier chat messages, and
 * posts a notice about it. A status of 1 picks TYPE_GROUP_SHOW_HISTORY and any other value
 * TYPE_GROUP_NOT_SHOW_HISTORY; the same test writes the boolean through updateShowHistory. The
 * setting is written and onMessageReceived fires in every case. Only with the group's inform
 * status on is the bean also saved under the group id and passed to onMessageSendResult(bean,
 * true).
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.GroupStatusMessage;
import com.owen.im.proto.message.IMServerMessage;

/**
 * 设置允许新成员群聊消息更改
 */
public class IsShowHistoryMessageHandler extends BaseSystemMessageHandler {
    @Override
    public void handleServerMessage(IMServerMessage serverMessage, IMCore imcore) {
        long sendTime = serverMessage.getSendTime();
        GroupStatusMessage groupStatusMessage = serverMessage.getGroupStatusMessage();
        String from = serverMessage.getSMsgId();
        MsgBean bean;

        // Only exactly 1 means shown; status 0 and status 2 both give the not-shown type.
        if (groupStatusMessage.getStatus() == 1) {
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_SHOW_HISTORY);
        } else {
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_NOT_SHOW_HISTORY);
        }

        bean.setTargetId(groupStatusMessage.getGid());
        bean.setsMsgId(from);
        bean.setLocalSendTime(sendTime);
        bean.setMessage_mode(1);
        // Stays empty: no operated users are added, so the serialized content carries no user
        // list.
        SystemMsgContent systemMsgContent = new SystemMsgContent();

        bean.setFromUid(groupStatusMessage.getGid());
        bean.setFromRealUid(groupStatusMessage.getUid());
        bean.setFromRealName(groupStatusMessage.getNick());
        bean.setFromNickName(groupStatusMessage.getNick());
        applyFromNickName(bean, groupStatusMessage.getGid(), groupStatusMessage.getUid());


        bean.setContent(SystemMsgContent.toJson(systemMsgContent));
        bean.setSystemMsgContent(systemMsgContent);

        GroupEntity groupEntity = imcore.getDbManager().getGroupDao().getGroup(groupStatusMessage.getGid());
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(groupStatusMessage.getGid());

        }

        // Runs whether or not the group was found, keyed by the gid from the notice.
        imcore.getDbManager().getGroupDao().updateShowHistory(groupEntity.getGroupId(), groupStatusMessage.getStatus() == 1);

        // Listeners get the bean before any save, the reverse of the invite handlers' order.
        imcore.getEventCallback().onMessageReceived(bean);

        if (groupEntity.isGroupInformStatus()) {
            imcore.getDbManager().getMessageDao().saveMsg(bean, groupEntity.getGroupId());
            imcore.getEventCallback().onMessageSendResult(bean, true);
        }


    }
}
