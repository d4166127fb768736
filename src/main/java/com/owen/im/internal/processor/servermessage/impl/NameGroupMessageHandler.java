/*
 * Handles a push that renames a group: it writes the new name to the group table, builds a group
 * system tip that carries the new name, and reports the change. The tip is stored and echoed as a
 * send result only when the group's inform status is on. The received-message and group-updated
 * callbacks fire either way. Last, the group's conversation row takes the new name, and listeners
 * hear of it only if that update returns an entity.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.NameGroupMessage;

public class NameGroupMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore imCore) {
        // 获取消息时间
        long sendTime = imServerMessage.getSendTime();
        NameGroupMessage nameGroupMessage = imServerMessage.getNameGroupMessage();
        String sMsgId = imServerMessage.getSMsgId();
        // 更新群名
        imCore.getDbManager().getGroupDao().updateGroupName(nameGroupMessage.getGid(), nameGroupMessage.getGName());
        //构建系统消息
        MsgBean msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_CHANGE_NAME);
        msgBean.setTargetId(nameGroupMessage.getGid());
        msgBean.setsMsgId(sMsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        msgBean.setFromUid(nameGroupMessage.getGid());
        msgBean.setFromRealUid(nameGroupMessage.getUid());
        msgBean.setFromRealName(nameGroupMessage.getNick());
        msgBean.setFromNickName(nameGroupMessage.getNick());
        // Runs after the nick setters, so whatever it sets on the bean overrides the raw nick from
        // the push.
        applyFromNickName(msgBean, nameGroupMessage.getGid(), nameGroupMessage.getUid());
        // The tip's extra holds the new group name as plain text, and the same content object is
        // kept both as JSON and as the attached object.
        systemMsgContent.setExtra(nameGroupMessage.getGName());
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        // 更新群 名称信息
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(nameGroupMessage.getGid());
        // A group unknown locally gets a bare entity keyed by the gid, so the callbacks still
        // receive a group, and its inform status is whatever a new entity defaults to.
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(nameGroupMessage.getGid());
        }
        groupEntity.setGroupName(nameGroupMessage.getGName());
        // 开启群通知时保存消息, 群组系统消息不判断发送者是否为自己
        if (groupEntity.isGroupInformStatus()) {
            imCore.getDbManager().getMessageDao().saveMsg(msgBean, groupEntity.getGroupId());
            imCore.getEventCallback().onMessageSendResult(msgBean, false);
        }
        imCore.getEventCallback().onMessageReceived(msgBean);
        imCore.getEventCallback().onGroupUpdated(groupEntity);
        // 更新会话群名并通知
        ConversationEntity entity =
                imCore.getDbManager().getConversationDao().updateConversationInfo(groupEntity.getGroupId(), nameGroupMessage.getGName(), "");
        // Null means no conversation row was updated, so no change event is sent. Change kind 1 is
        // passed here.
        if (entity != null) {
            imCore.getConversationCallback().onConversationChanged(1, entity);
        }
    }
}
