/*
 * Applies a group-avatar change from the server. It writes the new avatar to the group table,
 * builds a TYPE_GROUP_CHANGE_AVATAR system message with the avatar in its extra field, and puts
 * the avatar on the group's conversation row. The message is stored and reported through
 * onMessageSendResult only when the group's notice flag is on, but onMessageReceived and
 * onGroupUpdated fire either way.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.AvatarGroupMessage;
import com.owen.im.proto.message.IMServerMessage;

public class AvatarGroupMessageHandler extends BaseSystemMessageHandler {
    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore core) {
        long sendTime = imServerMessage.getSendTime();
        AvatarGroupMessage avatarGroupMessage = imServerMessage.getAvatarGroupMessage();
        String sMsgId = imServerMessage.getSMsgId();

        // A group not held locally still gets an in-memory entity, so onGroupUpdated receives its
        // id and new avatar; only the avatar column is written, through updateGroupAvatar.
        GroupEntity groupEntity = core.getDbManager().getGroupDao().getGroup(avatarGroupMessage.getGid());
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
        }
        groupEntity.setGroupId(avatarGroupMessage.getGid());
        groupEntity.setGroupAvatar(avatarGroupMessage.getGAvatar());
        core.getDbManager().getGroupDao().updateGroupAvatar(avatarGroupMessage.getGid(), avatarGroupMessage
                .getGAvatar());

        MsgBean msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_CHANGE_AVATAR);
        msgBean.setsMsgId(sMsgId);
        msgBean.setLocalSendTime(sendTime);

        msgBean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        msgBean.setFromUid(avatarGroupMessage.getGid());
        msgBean.setFromRealUid(avatarGroupMessage.getUid());
        msgBean.setFromRealName(avatarGroupMessage.getNick());
        msgBean.setFromNickName(avatarGroupMessage.getNick());

        applyFromNickName(msgBean, avatarGroupMessage.getGid(), avatarGroupMessage.getUid());

        systemMsgContent.setExtra(avatarGroupMessage.getGAvatar());
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);

        //本地化
        if (groupEntity.isGroupInformStatus()) {
            core.getDbManager().getMessageDao().saveMsg(msgBean, groupEntity.getGroupId());
            core.getEventCallback().onMessageSendResult(msgBean, false);
        }
        // targetId is set only after saveMsg, which takes the group id as its own argument.
        msgBean.setTargetId(groupEntity.getGroupId());
        //更新群聊信息
        core.getEventCallback().onMessageReceived(msgBean);
        core.getEventCallback().onGroupUpdated(groupEntity);


        //===============作用于会话==================
        ConversationEntity conversationEntity = core.getDbManager().getConversationDao().updateConversationInfo(groupEntity.getGroupId(), "", avatarGroupMessage.getGAvatar());
        // The conversation callback fires only when the DAO returns a row.
        if (conversationEntity != null) {
            core.getConversationCallback().onConversationChanged(3, conversationEntity);
        }
    }
}
