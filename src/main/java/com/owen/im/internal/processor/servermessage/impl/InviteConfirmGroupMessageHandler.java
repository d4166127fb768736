/*
 * Handles confirmation that users have joined a group; only status 1 is processed.
 * handleInviteConfirm loads or creates the group row, saves it and fires group event 1. It then
 * maps the join type to a display type, fires onGroupChanged and builds a system message whose
 * operated users are the invited users. Whether the message is shown depends on the silence flag,
 * the group's inform status and isAllowed. Once the bean is built, it always goes to
 * onMessageReceived. The work reads the inherited core field rather than the imCore argument.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.InviteConfirmGroupMessage;
import com.owen.im.proto.message.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteConfirmGroupMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        InviteConfirmGroupMessage inviteConfirmGroupMessage = iMServerMessage.getInviteConfirmGroupMessage();
        // Any other status is dropped before the store or any callback is touched.
        if (inviteConfirmGroupMessage.getStatus() == 1) {
            handleInviteConfirm(iMServerMessage.getSendTime(), inviteConfirmGroupMessage, iMServerMessage.getSMsgId());
        }
    }

    /**
     * 处理邀请入群的确认消息
     */
    public final void handleInviteConfirm(long sendTime, InviteConfirmGroupMessage inviteConfirmGroupMessage, String smsgId) {
        // Relies on the inherited core field, not the imCore argument, so that field has to be set
        // before this runs.
        GroupEntity group = core.getDbManager().getGroupDao().getGroup(inviteConfirmGroupMessage.getGid());
        // A missing group is created from the message's name and avatar with status -1; an
        // existing row is saved again with its stored fields.
        if (group == null) {
            group = new GroupEntity();
            group.setGroupId(inviteConfirmGroupMessage.getGid());
            group.setGroupName(inviteConfirmGroupMessage.getGName());
            group.setGroupAvatar(inviteConfirmGroupMessage.getGHeader());
            group.setGroupStatus(-1);
        }
        core.getDbManager().getGroupDao().saveGroup(group);
        // The group is saved and group event 1 (as for a created group: its conversation made,
        // the group listed) fires before the system message is built or display is decided.
        core.getEventCallback().onInGroupStatusChanged(1, inviteConfirmGroupMessage.getGid());

        int messageType;
        // Types 1, 2, 4 and 5 each have their own join display type; 3 and any unlisted value fall
        // through to the person case.
        switch (inviteConfirmGroupMessage.getType()) {
            case 1:
                messageType = DisplayType.TYPE_GROUP_COME_IN_JOIN_FACE;
                break;
            case 2:
                messageType = DisplayType.TYPE_GROUP_COME_IN_JOIN_LINK;
                break;
            case 4:
                messageType = DisplayType.TYPE_GROUP_COME_IN_JOIN_QR;
                break;
            case 5:
                messageType = DisplayType.TYPE_GROUP_COME_IN_JOIN_SYSTEM_VIRTUAL_INVITE;
                break;
            case 3:
            default:
                messageType = DisplayType.TYPE_GROUP_COME_IN_PERSON;
                // If the message's sender uid equals the access token, the invite type replaces
                // the person type; for example, type 3 sent by another user stays
                // TYPE_GROUP_COME_IN_PERSON.
                if (inviteConfirmGroupMessage.getUid().equals(core.getAccessToken())) {
                    messageType = DisplayType.TYPE_GROUP_COME_IN_INVITE;
                }
                break;
        }


        // Fires after the group save and event 1, and before the system message exists.
        notifyGroupChanged(inviteConfirmGroupMessage.getGid());

        MsgBean systemMsg = MsgBean.createBaseSystemMsg(messageType);
        systemMsg.setTargetId(inviteConfirmGroupMessage.getGid());
        systemMsg.setsMsgId(smsgId);
        systemMsg.setLocalSendTime(sendTime);
        systemMsg.setMessage_mode(1);
        SystemMsgContent content = new SystemMsgContent();
        systemMsg.setFromUid(inviteConfirmGroupMessage.getGid());
        systemMsg.setFromRealUid(inviteConfirmGroupMessage.getUid());
        systemMsg.setFromRealName(inviteConfirmGroupMessage.getNick());
        systemMsg.setFromNickName(inviteConfirmGroupMessage.getNick());
        applyFromNickName(systemMsg, inviteConfirmGroupMessage.getGid(), inviteConfirmGroupMessage.getUid());
        boolean selfInvite = false;
        // Each invited user becomes an operated user whose show name is set for this group;
        // selfInvite records whether the current user is among them.
        if (inviteConfirmGroupMessage.getInviteUidList() != null &&
                !inviteConfirmGroupMessage.getInviteUidList().isEmpty()) {
            List<SystemMsgContent.UserInfo> users = new ArrayList<>();
            for (UserInfo userInfo : inviteConfirmGroupMessage.getInviteUidList()) {
                if (userInfo.getUId().equals(core.getAccessToken())) {
                    selfInvite = true;
                }
                SystemMsgContent.UserInfo info = new SystemMsgContent.UserInfo(userInfo.getUId(), userInfo.getUNick());
                setUserShowName(info, inviteConfirmGroupMessage.getGid(), userInfo.getUId());
                users.add(info);
            }
            content.setOperatedUsers(users);
        }
        // All three must hold: not silent, inform status on, and isAllowed true for the inform
        // switch and uid list. For a newly built group, the inform status comes from GroupEntity's
        // default.
        boolean needDisplay = inviteConfirmGroupMessage.getIsSilence() == false && group.isGroupInformStatus() && isAllowed(inviteConfirmGroupMessage.getInformSwitch(), inviteConfirmGroupMessage.getInformUidList());
        content.setNeedDisplay(needDisplay);
        systemMsg.setContent(SystemMsgContent.toJson(content));
        systemMsg.setSystemMsgContent(content);
        // When shown, the message is saved and then reported with false. When it is not shown but
        // the current user was invited, it is only reported and not saved. In every case
        // onMessageReceived follows.
        if (needDisplay) {
            core.getDbManager().getMessageDao().saveMsg(systemMsg, group.getGroupId());
            core.getEventCallback().onMessageSendResult(systemMsg, false);
        } else {
            if (selfInvite) {
                core.getEventCallback().onMessageSendResult(systemMsg, false);
            }
        }
        core.getEventCallback().onMessageReceived(systemMsg);
    }

    /**
     * Sends the gid to onGroupChanged through the inherited core field.
     */
    public final void notifyGroupChanged(String gid){
        core.getEventCallback().onGroupChanged(gid);
    }
}
