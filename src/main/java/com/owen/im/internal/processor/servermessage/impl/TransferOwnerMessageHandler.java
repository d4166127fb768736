/*
 * Handles a group-owner transfer pushed by the server. It builds a system MsgBean whose display
 * type depends on whether the new owner is the current user. Sender fields come from the previous
 * owner and the operated-user list from the new owner, and that list is serialised into the bean
 * content. Both members' roles are then rewritten in the group-member DAO, old owner to 0 and new
 * owner to 2. Whether the message is stored and announced depends on the group's inform status and
 * the inherited isAllowed check.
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
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.TransferOwnerMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让群主
 */
public class TransferOwnerMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage imMessage, IMCore imCore) {
        long date = imMessage.getSendTime();
        TransferOwnerMessage message = imMessage.getTransferOwnerMessage();

        String smsgId = imMessage.getSMsgId();
        MsgBean bean;
        boolean isSelf = false;
        // A match between the access token and the new owner's uid selects the "me" display type.
        // It also forces a conversation refresh later, even when the message is hidden.
        if (imCore.getAccessToken().equals(message.getUid())) {
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_KING_CHANGE_ME);
            isSelf = true;
        } else {
            bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_KING_CHANGE);
        }
        bean.setTargetId(message.getGid());
        bean.setsMsgId(smsgId);
        bean.setLocalSendTime(date);
        bean.setMessage_mode(1);

        SystemMsgContent systemMsgContent = new SystemMsgContent();
        // The sender uid is the group id, so the message is attributed to the group, while the
        // real-sender fields carry the previous owner.
        bean.setFromUid(message.getGid());

        bean.setFromRealUid(message.getOldUid());
        bean.setFromRealName(message.getOldNick());
        bean.setFromNickName(message.getOldNick());

        //群主
        applyFromNickName(bean, message.getGid(), message.getOldUid());

        List<SystemMsgContent.UserInfo> uids = new ArrayList<>();

        //目标用户操作的是哪些用户
        SystemMsgContent.UserInfo item = new SystemMsgContent.UserInfo(message.getUid(), message.getNick());
        setUserShowName(item, message.getGid(), message.getUid());

        uids.add(item);
        systemMsgContent.setOperatedUsers(uids);
        // A group missing from the database is replaced by a transient entity holding only the id,
        // which is not saved here.
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(message.getGid());
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(message.getGid());
        }
        // needDisplay stays false unless the group's inform status is on, and only then are the
        // inform switch and uid list consulted.
        boolean needDisplay = false;
        if (groupEntity.isGroupInformStatus()) {
            needDisplay = isAllowed(message.getInformSwitch(), message.getInformUidList());
        }

        systemMsgContent.setNeedDisplay(needDisplay);
        // Serialised after setNeedDisplay, so the stored JSON carries the display flag.
        bean.setContent(SystemMsgContent.toJson(systemMsgContent));
        bean.setSystemMsgContent(systemMsgContent);
        // The old owner's role is written before the new owner's. Each change is saved through
        // addMember with true as its third argument and mirrored through updateSelfState.
        GroupMember member = imCore.getDbManager().getGroupMemberDao().getMemberInfo(groupEntity.getGroupId(), message.getOldUid());
        member.setRole(0);
        imCore.getDbManager().getGroupMemberDao().addMember(groupEntity.getGroupId(), member, true);
        updateSelfState(groupEntity.getGroupId(), message.getOldUid(), 0);
        GroupMember me = imCore.getDbManager().getGroupMemberDao().getMemberInfo(groupEntity.getGroupId(), message.getUid());
        me.setRole(2);
        imCore.getDbManager().getGroupMemberDao().addMember(groupEntity.getGroupId(), me, true);
        updateSelfState(groupEntity.getGroupId(), message.getUid(), 2);
        // Only a displayed message is saved, delivered and followed by a send-result callback;
        // otherwise the role changes stay silent.
        if (needDisplay) {
            imCore.getDbManager().getMessageDao().saveMsg(bean, groupEntity.getGroupId());
            imCore.getEventCallback().onMessageReceived(bean);
            ConversationEntity exitedConversation = imCore.getDbManager().getConversationDao().getConversation(message.getGid());
            imCore.getConversationCallback().onConversationChanged(3, exitedConversation);
            imCore.getEventCallback().onMessageSendResult(bean, false);
        }
        // When the current user is the new owner, the conversation and message callbacks fire even
        // if needDisplay was false, though the bean is then not saved.
        if (isSelf) {
            ConversationEntity exitedConversation = imCore.getDbManager().getConversationDao().getConversation(message.getGid());
            imCore.getConversationCallback().onConversationChanged(3, exitedConversation);
            imCore.getEventCallback().onMessageReceived(bean);
        }
    }
}
