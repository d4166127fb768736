/*
 * Handles the server's notice that a member was removed from a group and produces the matching
 * group system message. The display type is chosen in a fixed order: a removed uid equal to
 * imcore.getAccessToken() wins, then type 2, then the msgDel flag, which also deletes that
 * member's stored group messages, else a plain removal. For the current user the handler reports
 * onInGroupStatusChanged(2, gid) and the message, then returns without touching member rows or
 * saving. For anyone else it removes the member row, saves and reports the notice when needDisplay
 * is set, and always calls onMessageReceived.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.KickGroupMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 踢人：群员变化
 */
public class KickGroupMessageHandler extends BaseSystemMessageHandler {
    @Override
    public void handleServerMessage(IMServerMessage serverMessage, IMCore imcore) {
        long sendTime = serverMessage.getSendTime();
        KickGroupMessage kickGroupMessage = serverMessage.getKickGroupMessage();
        String from = serverMessage.getSMsgId();

        // Read before anything else because a null result feeds needDisplay below: with no local
        // group the notice is neither shown nor saved.
        GroupEntity groupEntity = imcore.getDbManager().getGroupDao().getGroup(kickGroupMessage.getGid());

        MsgBean bean;

        // Branch order matters: a removal of the current user with msgDel set takes the
        // KICK_OUT_ME type and skips the history deletion.
        if (kickGroupMessage.getUid().equals(imcore.getAccessToken())) {
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_KICK_OUT_ME);
        } else if (kickGroupMessage.getType() == 2) {
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_KICK_OUT_SYSTEM_VIRTUAL);
        } else if (kickGroupMessage.getMsgDel()) {
            // The deletion happens before the bean is built or any callback runs, and only in this
            // branch; a type 2 removal with msgDel set keeps its history.
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_KICK_OUT_PERSON_AND_CLEAR_MESSAGE);
            // 同时删除被踢成员的历史消息
            core.getDbManager().getMessageDao().deleteGroupUserMsgForce(kickGroupMessage.getGid(), new String[]{kickGroupMessage.getUid()});

        } else {
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_KICK_OUT_PERSON);
        }


        bean.setTargetId(kickGroupMessage.getGid());
        bean.setsMsgId(from);
        bean.setLocalSendTime(sendTime);
        bean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();

        bean.setFromUid(kickGroupMessage.getGid());
        // The sender fields describe the operator; the removed member goes into the operated users
        // below.
        bean.setFromRealUid(kickGroupMessage.getOperateUid());
        bean.setFromRealName(kickGroupMessage.getOperateNick());
        bean.setFromNickName(kickGroupMessage.getOperateNick());

        applyFromNickName(bean, kickGroupMessage.getGid(), kickGroupMessage.getOperateUid());


        List<SystemMsgContent.UserInfo> toUsers = new ArrayList<>();
        SystemMsgContent.UserInfo userInfo = new SystemMsgContent.UserInfo(kickGroupMessage.getUid(), kickGroupMessage.getNick());
        // The removed member's name is settled with the group id before the content is serialized.
        setUserShowName(userInfo, kickGroupMessage.getGid(), kickGroupMessage.getUid());


        toUsers.add(userInfo);
        systemMsgContent.setOperatedUsers(toUsers);
        // Shown, as the group's other notices, only while the group's notices are on (never for the current user's removal).
        systemMsgContent.setNeedDisplay(!kickGroupMessage.getUid().equals(imcore.getAccessToken()) && groupEntity != null && groupEntity.isGroupInformStatus());
        bean.setContent(SystemMsgContent.toJson(systemMsgContent));
        bean.setSystemMsgContent(systemMsgContent);


        // Returns before the member table or the message store is touched, so the current user's
        // removal leaves both as they were.
        if (imcore.getAccessToken().equals(kickGroupMessage.getUid())) {
            imcore.getEventCallback().onInGroupStatusChanged(2, kickGroupMessage.getGid());
            imcore.getEventCallback().onMessageReceived(bean);
            return;
        }

        if (groupEntity == null && imcore.getAccessToken().equals(kickGroupMessage.getUid())) {

            return;
        }

        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(kickGroupMessage.getGid());
        }
        // For another member, the local member row is removed before listeners are told; the
        // notice is saved (the chat's tip, the conversation's last message) when it is shown.
        imcore.getDbManager().getGroupMemberDao().removeMember(kickGroupMessage.getGid(), kickGroupMessage.getUid());
        if (systemMsgContent.isNeedDisplay()) {
            imcore.getDbManager().getMessageDao().saveMsg(bean, groupEntity.getGroupId());
            imcore.getEventCallback().onMessageSendResult(bean, true);
        }
        // Comes last, after the member row is removed and any save, so listeners see the updated
        // membership.
        imcore.getEventCallback().onMessageReceived(bean);


    }
}
