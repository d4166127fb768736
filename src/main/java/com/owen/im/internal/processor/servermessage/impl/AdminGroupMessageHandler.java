/*
 * Turns a server notice that group admins were added or removed into a group system message: type
 * 1 grants the admin role and any other type revokes it. For each listed user it records a display
 * name, sets the stored member's role, updates the base class's self state and writes the member
 * back. The message is saved and pushed to the conversation and event callbacks only when the
 * group's notice flag is on and the base class's isAllowed check passes. If the current user is
 * among those changed, onMessageReceived fires again, so they see their own change even when the
 * notice is hidden.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.AdminGroupMessage;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AdminGroupMessageHandler extends BaseSystemMessageHandler {
    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore core) {
        long sendTime = imServerMessage.getSendTime();
        AdminGroupMessage addAdminGroupMessage = imServerMessage.getAdminGroupMessage();
        String sMsgId = imServerMessage.getSMsgId();



        final MsgBean msgBean;
        // Type 1 selects the add display type; every other value, including 0 or an unknown one,
        // is handled as removal, here and in the role update below.
        if (addAdminGroupMessage.getType() == 1) {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_MANAGER_ADD_PERSON);//添加管理
        } else {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_MANAGER_DEL_PERSON);//移除管理
        }

        msgBean.setsMsgId(sMsgId);
        msgBean.setLocalSendTime(sendTime);

        // Message mode 1 is the group mode, the value ClearChatMessageHandler uses for
        // ChatType.GroupChat. The group id goes in fromUid and the operator in fromRealUid.
        msgBean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();


        msgBean.setFromUid(addAdminGroupMessage.getGid());
        msgBean.setFromRealUid(addAdminGroupMessage.getOperateUid());
        msgBean.setFromRealName(addAdminGroupMessage.getOperateNick());
        msgBean.setFromNickName(addAdminGroupMessage.getOperateNick());

        // Runs after the raw operator nick is set, so the base class's group-aware name lookup can
        // override that value.
        applyFromNickName(msgBean, addAdminGroupMessage.getGid(), addAdminGroupMessage.getOperateUid());

        // Becomes true when any changed user's id equals core.getAccessToken(), which serves as
        // the current user's id throughout these handlers.
        boolean isMine = false;
        if (addAdminGroupMessage.getAdminInfoList() != null && !addAdminGroupMessage.getAdminInfoList().isEmpty()) {
            List<SystemMsgContent.UserInfo> operatedUsers = new ArrayList<>();
            for (UserInfo userInfo : addAdminGroupMessage.getAdminInfoList()) {
                SystemMsgContent.UserInfo ui = new SystemMsgContent.UserInfo(userInfo.getUId(), userInfo.getUNick());
                setUserShowName(ui, addAdminGroupMessage.getGid(), userInfo.getUId());
                operatedUsers.add(ui);

                //更新该用户的群聊角色
                GroupMember user = core.getDbManager().getGroupMemberDao().getMemberInfo(addAdminGroupMessage.getGid(), userInfo.getUId());
                // With a null member, only updateSelfState runs and no member row is written back
                // below.
                if (addAdminGroupMessage.getType() == 1) {
                    if (user != null) {
                        user.setRole(1);//设置为管理员
                    }
                    updateSelfState(addAdminGroupMessage.getGid(), userInfo.getUId(), 1);
                } else {
                    if (user != null) {
                        user.setRole(0);//设置为成员
                    }
                    updateSelfState(addAdminGroupMessage.getGid(), userInfo.getUId(), 0);
                }
                if (!isMine && userInfo.getUId().equals(core.getAccessToken())) {
                    isMine = true;
                }
                if (user != null) {
                    core.getDbManager().getGroupMemberDao().addMember(addAdminGroupMessage.getGid(), user, true);
                }
            }
            systemMsgContent.setOperatedUsers(operatedUsers);
        }
        //本地化
        GroupEntity groupEntity = core.getDbManager().getGroupDao().getGroup(addAdminGroupMessage.getGid());
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(addAdminGroupMessage.getGid());
        }
        boolean needDisplay = false;
        // needDisplay stays false when the group's notice flag is off; otherwise the message's
        // inform switch and uid list decide through the base class.
        if (groupEntity.isGroupInformStatus()) {
            needDisplay = isAllowed(addAdminGroupMessage.getInformSwitch(), addAdminGroupMessage.getInformUidList());
        }
        systemMsgContent.setNeedDisplay(needDisplay);
        // Serialized after needDisplay is set, so the stored JSON carries the flag.
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        msgBean.setTargetId(addAdminGroupMessage.getGid());
        // Only displayed messages are stored and reach the conversation list;
        // onMessageSendResult(false) follows onMessageReceived, as in the other group handlers.
        if (needDisplay) {
            core.getDbManager().getMessageDao().saveMsg(msgBean, groupEntity.getGroupId());
            ConversationEntity conversationEntity = core.getDbManager().getConversationDao().getConversation(msgBean.getTargetId());
            core.getConversationCallback().onConversationChanged(3, conversationEntity);
            //通知UI
            core.getEventCallback().onMessageReceived(msgBean);
            core.getEventCallback().onMessageSendResult(msgBean, false);
        }

        // Runs even when the notice is hidden, so the current user's own role change still reaches
        // the UI; when both branches apply, onMessageReceived fires twice for the same bean.
        if (isMine) {
            core.getEventCallback().onMessageReceived(msgBean);
        }
    }
}
