/*
 * Applies a group's join-lock setting from a status notice and reports it as a system message.
 * Status 1 selects TYPE_GROUP_LOCK_OPEN and any other value TYPE_GROUP_LOCK_CLOSE, and the local
 * group status is written as the inverse number. The notice carries the group name from the local
 * entity and has empty content. It is never saved to the message store and reaches listeners only
 * through onMessageReceived.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.GroupStatusMessage;
import com.owen.im.proto.message.IMServerMessage;

/**
 * 加群设置
 */
public class LockAndNoGroupMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage serverMessage, IMCore imcore) {
        GroupStatusMessage groupStatusMessage = serverMessage.getGroupStatusMessage();
        // Read first because its group name goes onto the bean; a fallback entity holds only the
        // id, so the name is whatever GroupEntity defaults to.
        GroupEntity groupEntity = imcore.getDbManager().getGroupDao().getGroup(groupStatusMessage.getGid());
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(groupStatusMessage.getGid());
        }
        MsgBean bean;

        if (groupStatusMessage.getStatus() == 1) {
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_LOCK_OPEN);
        } else {
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_LOCK_CLOSE);
        }


        bean.setTargetId(groupStatusMessage.getGid());
        bean.setsMsgId(serverMessage.getSMsgId());
        bean.setLocalSendTime(serverMessage.getSendTime());


        bean.setMessage_mode(1);

        bean.setFromGName(groupEntity.getGroupName());

        SystemMsgContent systemMsgContent = new SystemMsgContent();

        // An empty SystemMsgContent is serialized, so the content has no user list.
        bean.setContent(SystemMsgContent.toJson(systemMsgContent));
        bean.setSystemMsgContent(systemMsgContent);

        // Inverse mapping, e.g. status 1 is stored as 0, status 0 or 2 as 1; written before the
        // callback, so listeners reading the group see the new value.
        imcore.getDbManager().getGroupDao().updateGroupStatus(groupStatusMessage.getGid(), groupStatusMessage.getStatus() == 1 ? 0 : 1);
        imcore.getEventCallback().onMessageReceived(bean);

    }
}
