/*
 * Turns the server's notice that a blacklisted account invited someone into a group into a local
 * system message for that group. One MsgBean is built with the group id as target and sender, the
 * inviter as real sender, and a SystemMsgContent listing the single operated user. The local group
 * entity then decides storage: with its inform status on, the bean is saved under the group id
 * before onMessageReceived; otherwise listeners get onMessageReceived only and nothing is stored.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.InviteJoinGroupBlackFriendMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 被拉黑的账号邀请加群
 */
public class InviteJoinGroupBlackFriendMessageHandler extends BaseSystemMessageHandler {
    @Override
    public void handleServerMessage(IMServerMessage serverMessage, IMCore imcore) {
        long sendTime = serverMessage.getSendTime();
        InviteJoinGroupBlackFriendMessage inviteJoinGroupBlackFriendMessage = serverMessage.getInviteJoinGroupBlackFriendMessage();
        String from = serverMessage.getSMsgId();

        String gid = inviteJoinGroupBlackFriendMessage.getGid();

        // Target and sender uid are both the group id, so the notice belongs to the group
        // conversation rather than to the inviter.
        MsgBean bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_MESSAGE_INVITE_JOIN_GROUP_BLACK_FRIEND);
        bean.setTargetId(inviteJoinGroupBlackFriendMessage.getGid());
        bean.setsMsgId(from);
        bean.setLocalSendTime(sendTime);


        bean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();

        bean.setFromUid(gid);
        bean.setFromRealUid(inviteJoinGroupBlackFriendMessage.getUid());
        bean.setFromRealName(inviteJoinGroupBlackFriendMessage.getNick());
        bean.setFromNickName(inviteJoinGroupBlackFriendMessage.getNick());


        // Runs after the raw nick is written, so whatever name it applies from the group id and
        // inviter uid takes the place of that nick.
        applyFromNickName(bean, gid, inviteJoinGroupBlackFriendMessage.getUid());

        List<SystemMsgContent.UserInfo> toUsers = new ArrayList<>();
        // The operated user keeps the nick from the notice as is; no setUserShowName call is made
        // here.
        toUsers.add(new SystemMsgContent.UserInfo(inviteJoinGroupBlackFriendMessage.getOperateUid(), inviteJoinGroupBlackFriendMessage.getOperateNick()));
        systemMsgContent.setOperatedUsers(toUsers);
        // The JSON form and the object are both kept on the bean; changes to systemMsgContent
        // after this would not reach the stored JSON.
        bean.setContent(SystemMsgContent.toJson(systemMsgContent));
        bean.setSystemMsgContent(systemMsgContent);
        GroupEntity entity = imcore.getDbManager().getGroupDao().getGroup(inviteJoinGroupBlackFriendMessage.getGid());
        // A group missing locally gets a fresh entity holding only its id, so whether the notice
        // is stored then rests on GroupEntity's default inform status.
        if (entity == null) {
            entity = new GroupEntity();
            entity.setGroupId(inviteJoinGroupBlackFriendMessage.getGid());

        }

        if (entity.isGroupInformStatus()) {
            imcore.getDbManager().getMessageDao().saveMsg(bean, gid);
            imcore.getEventCallback().onMessageReceived(bean);
        } else {
            imcore.getEventCallback().onMessageReceived(bean);
        }

    }
}
