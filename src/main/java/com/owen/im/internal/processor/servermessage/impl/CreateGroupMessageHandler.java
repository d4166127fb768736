/*
 * Stores a group the current user has been put into and, the first time that group is seen, builds
 * the matching system message. The group entity is filled from the notice, with flags mapping 1 to
 * true, and the current user's nick, uid and avatar come from their own entry in the invite list.
 * If the group was already stored, the handler stops after saving it and reporting the in-group
 * status. Otherwise it builds a create or enter message listing the invited users. That message is
 * saved and marked for display only when the current user created the group and the notice is not
 * silent.
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.CreateGroupMessage;
import com.owen.im.proto.message.GroupInfo;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupMessageHandler extends BaseSystemMessageHandler {
    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore core) {
        // An empty token is filled with the envelope's recipient, so the comparisons against the
        // current user's id below can match.
        if (TextUtils.isEmpty(core.getAccessToken())) {
            core.setAccessToken(imServerMessage.getTo());
        }
        long sendTime = imServerMessage.getSendTime();
        CreateGroupMessage createGroupMessage = imServerMessage.getCreateGroupMessage();
        String sMsgId = imServerMessage.getSMsgId();

        GroupEntity oldGroupEntity = core.getDbManager().getGroupDao().getGroup(createGroupMessage.getGid());
        GroupInfo groupInfo = createGroupMessage.getGroupInfo();
        List<UserInfo> inviteUidList = createGroupMessage.getInviteUidList();
        // An existing entity is reused, so fields this handler does not set keep their stored
        // values.
        GroupEntity groupEntity = oldGroupEntity == null ? new GroupEntity() : oldGroupEntity;
        groupEntity.setGroupId(groupInfo.getGId());
        groupEntity.setGroupName(createGroupMessage.getGName());
        groupEntity.setGroupAvatar(createGroupMessage.getGHeader());
        groupEntity.setGroupStatus(groupInfo.getGStatus());
        // The member count is the invite-list size: three invited users give 3.
        groupEntity.setMemberCount(createGroupMessage.getInviteUidList().size());
        groupEntity.setMsgNoPromt(groupInfo.getMsgNoPromt() == 1);
        groupEntity.setMsgTop(groupInfo.getMsgTop() == 1);
        groupEntity.setCreateTime(groupInfo.getCreateTime());
        groupEntity.setMaxMemberCount(groupInfo.getMaxMemberCount());
        groupEntity.setGroupChat(groupInfo.getIsGroupChat() == 1);
        groupEntity.setNeedVerify(groupInfo.getIsNeedVerify() == 1);
        groupEntity.setPrivateChat(groupInfo.getIsPrivateChat() == 1);
        groupEntity.setNetCall(groupInfo.getIsNetCall() == 1);
        groupEntity.setMessageInform(true);
        // Only the current user's own entry sets these fields; if that entry is missing, they keep
        // their earlier values.
        for (UserInfo userInfo : inviteUidList) {
            if (userInfo.getUId().equals(core.getAccessToken())) {
                groupEntity.setNicknameInGroup(userInfo.getUNick());
                groupEntity.setUserUid(userInfo.getUId());
                groupEntity.setAvatar(userInfo.getUHeader());
            }
        }
        core.getDbManager().getGroupDao().saveGroup(groupEntity);
        // Status 1 is reported before the duplicate check, so a repeated notice still raises it.
        core.getEventCallback().onInGroupStatusChanged(1, groupInfo.getGId());
        if (oldGroupEntity != null) {//群聊记录已经存在，不需要处理
            return;
        }
        final MsgBean msgBean;
        //是否为通知类型的消息
        boolean isNotice = false;
        // The creator gets a create message marked as a notice; anyone else gets an enter message
        // that is neither displayed nor stored.
        if (createGroupMessage.getUid().equals(core.getAccessToken())) {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_ME_CREATE);//创建群聊
            isNotice = true;
        } else {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_ME_ENTER);//加入群聊
        }

        msgBean.setsMsgId(sMsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        msgBean.setFromUid(createGroupMessage.getGid());
        msgBean.setFromRealUid(createGroupMessage.getUid());
        msgBean.setFromRealName(createGroupMessage.getNick());
        msgBean.setFromNickName(createGroupMessage.getNick());
        msgBean.setTargetId(createGroupMessage.getGid());


        applyFromNickName(msgBean, createGroupMessage.getGid(), createGroupMessage.getUid());

        if (createGroupMessage.getInviteUidList() != null && !createGroupMessage.getInviteUidList().isEmpty()) {
            List<SystemMsgContent.UserInfo> operatedUsers = new ArrayList<>();
            for (UserInfo userInfo : createGroupMessage.getInviteUidList()) {
                final SystemMsgContent.UserInfo ui = new SystemMsgContent.UserInfo(userInfo.getUId(), userInfo.getUNick());

                setUserShowName(ui, createGroupMessage.getGid(), userInfo.getUId());

                operatedUsers.add(ui);
            }
            systemMsgContent.setOperatedUsers(operatedUsers);
        }
        // Silence overrides the creator case, so a silent create is also neither displayed nor
        // stored.
        if (createGroupMessage.getIsSilence()) {//处于静默发送，不需要界面显示
            isNotice = false;
        }
        systemMsgContent.setNeedDisplay(isNotice);
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        // Even when the message is not stored, it still goes to both callbacks below.
        if (isNotice)//不是系统通知的属于静默模式
            core.getDbManager().getMessageDao().saveMsg(msgBean, groupEntity.getGroupId());

        core.getEventCallback().onMessageSendResult(msgBean, false);//创建群时需要更新会话
        core.getEventCallback().onMessageReceived(msgBean);

    }
}
