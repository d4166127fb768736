/*
 * Handles the server's notice that a non-friend invited someone into a group and turns it into a
 * group system message. The bean is addressed to the group id, the inviter fills the real sender
 * fields, and the operated user is wrapped in SystemMsgContent after its name goes through
 * setUserShowName. With the group's inform status on, the bean is saved under the group id and
 * reported through onMessageSendResult(bean, false) and then onMessageReceived; otherwise only
 * onMessageReceived fires and nothing is stored.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.InviteJoinGroupNoFriendMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 非好友邀请加群
 */
public class InviteJoinGroupNoFriendMessageHandler extends BaseSystemMessageHandler {
    @Override
    public void handleServerMessage(IMServerMessage serverMessage, IMCore imcore) {
        long sendTime = serverMessage.getSendTime();
        InviteJoinGroupNoFriendMessage inviteJoinGroupNoFriendMessage = serverMessage.getInviteJoinGroupNoFriendMessage();
        String from = serverMessage.getSMsgId();

        MsgBean bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_INVITE_JOINED_NOT_FRIEND);
        bean.setTargetId(inviteJoinGroupNoFriendMessage.getGid());
        bean.setsMsgId(from);
        bean.setLocalSendTime(sendTime);
        bean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();

        bean.setFromUid(inviteJoinGroupNoFriendMessage.getGid());
        bean.setFromRealUid(inviteJoinGroupNoFriendMessage.getUid());
        bean.setFromRealName(inviteJoinGroupNoFriendMessage.getNick());
        bean.setFromNickName(inviteJoinGroupNoFriendMessage.getNick());

        // Called after the raw nick is set, with the group id and inviter uid, so its result can
        // take the place of that nick.
        applyFromNickName(bean, inviteJoinGroupNoFriendMessage.getGid(), inviteJoinGroupNoFriendMessage.getUid());
        List<SystemMsgContent.UserInfo> toUsers = new ArrayList<>();
        SystemMsgContent.UserInfo userInfo = new SystemMsgContent.UserInfo(inviteJoinGroupNoFriendMessage.getOperateUid(), inviteJoinGroupNoFriendMessage.getOperateNick());
        // The name is settled before the UserInfo joins the list, so the serialized content
        // carries whatever name this call leaves.
        setUserShowName(userInfo, inviteJoinGroupNoFriendMessage.getGid(), inviteJoinGroupNoFriendMessage.getOperateUid());
        toUsers.add(userInfo);
        systemMsgContent.setOperatedUsers(toUsers);
        // Serialized only after the list is complete; users added later would be missing from the
        // stored JSON.
        bean.setContent(SystemMsgContent.toJson(systemMsgContent));
        bean.setSystemMsgContent(systemMsgContent);
        GroupEntity groupEntity = imcore.getDbManager().getGroupDao().getGroup(inviteJoinGroupNoFriendMessage.getGid());
        // Without a local group, a bare entity with the same gid is used, so the save key is the
        // gid either way.
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(inviteJoinGroupNoFriendMessage.getGid());
        }
        if (groupEntity.isGroupInformStatus()) {
            imcore.getDbManager().getMessageDao().saveMsg(bean, groupEntity.getGroupId());
            // The flag is false here, while the show-history and kick handlers pass true after
            // saving their notices.
            imcore.getEventCallback().onMessageSendResult(bean, false);
            imcore.getEventCallback().onMessageReceived(bean);
        } else {
            imcore.getEventCallback().onMessageReceived(bean);
        }

    }
}
