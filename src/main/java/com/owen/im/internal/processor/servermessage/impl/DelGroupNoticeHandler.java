/*
 * Handles the removal of a group announcement. It builds a notice-delete system message with the
 * group as sender and the operator as real sender, then clears the notice both on the group entity
 * and in the stored group. When the group's inform status is on, the message is saved and reported
 * through onMessageSendResult(true). Every path ends in onMessageReceived. A group without a local
 * row is handled through a bare GroupEntity that holds only its id.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.DelGroupNotice;
import com.owen.im.proto.message.IMServerMessage;

public class DelGroupNoticeHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        long sendTime = iMServerMessage.getSendTime();
        DelGroupNotice delGroupNotice = iMServerMessage.getDelGroupNotice();
        String smsgId = iMServerMessage.getSMsgId();
        MsgBean msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_NOTICE_DELETE);
        msgBean.setTargetId(delGroupNotice.getGid());
        msgBean.setsMsgId(smsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);

        SystemMsgContent content = new SystemMsgContent();
        msgBean.setFromUid(delGroupNotice.getGid());
        msgBean.setFromRealUid(delGroupNotice.getUid());
        msgBean.setFromRealName(delGroupNotice.getNick());
        msgBean.setFromNickName(delGroupNotice.getNick());
        applyFromNickName(msgBean, delGroupNotice.getGid(), delGroupNotice.getUid());
        // An empty SystemMsgContent is serialized into the bean, and the same object is also
        // attached directly.
        msgBean.setContent(SystemMsgContent.toJson(content));
        msgBean.setSystemMsgContent(content);

        String gid = delGroupNotice.getGid();
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(gid);
        // The entity built here is not saved, so isGroupInformStatus below reads GroupEntity's
        // default for a group that has no row.
        if(groupEntity == null){
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(gid);
        }
        // Clears the notice on the loaded or newly built entity and in the stored group before the
        // inform check.
        groupEntity.setGroupNotice(null);
        imCore.getDbManager().getGroupDao().updateGroupNotice(gid, null);
        // Only the save and the send-result callback depend on inform status; onMessageReceived
        // below fires in both cases.
        if(groupEntity.isGroupInformStatus()){
            imCore.getDbManager().getMessageDao().saveMsg(msgBean, groupEntity.getGroupId());
            imCore.getEventCallback().onMessageSendResult(msgBean, true);
        }
        imCore.getEventCallback().onMessageReceived(msgBean);
    }
}
