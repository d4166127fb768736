/*
 * Handles a group-wide mute switch pushed by the server. Status 1 selects the open display type
 * and any other status selects the close type; the message has the group as sender and the
 * operator as real sender. The group row is loaded, or a bare entity holding only the id is built.
 * If inform status is on, the message is saved and reported through onMessageSendResult(true). The
 * muted flag is then written, and onMessageReceived always fires last.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.GroupStatusMessage;
import com.owen.im.proto.message.IMServerMessage;

public class EstoppelGroupMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        long sendTime = iMServerMessage.getSendTime();
        GroupStatusMessage groupStatusMessage = iMServerMessage.getGroupStatusMessage();
        String smsgId = iMServerMessage.getSMsgId();

        MsgBean msgBean;

        // Only status 1 counts as muting: 0 or any other value takes the close branch here and
        // also gives false to updateMuted below.
        if (groupStatusMessage.getStatus() == 1) {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_ESTOPPEL_OPEN);
        }
        else {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_ESTOPPEL_CLOSE);
        }

        msgBean.setTargetId(groupStatusMessage.getGid());
        msgBean.setsMsgId(smsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);

        SystemMsgContent content = new SystemMsgContent();
        msgBean.setFromUid(groupStatusMessage.getGid());
        msgBean.setFromRealUid(groupStatusMessage.getUid());
        msgBean.setFromRealName(groupStatusMessage.getNick());
        msgBean.setFromNickName(groupStatusMessage.getNick());
        applyFromNickName(msgBean, groupStatusMessage.getGid(), groupStatusMessage.getUid());
        msgBean.setContent(SystemMsgContent.toJson(content));
        msgBean.setSystemMsgContent(content);

        String gid = groupStatusMessage.getGid();
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(gid);

        // This entity is not saved; it exists only so the inform check and getGroupId work when no
        // row exists.
        if(groupEntity == null){
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(gid);
        }
        if(groupEntity.isGroupInformStatus()){
            imCore.getDbManager().getMessageDao().saveMsg(msgBean, groupEntity.getGroupId());
            imCore.getEventCallback().onMessageSendResult(msgBean, true);
        }
        // The flag is written after any message save and whether or not the message was stored; it
        // uses the same status-equals-1 test as the display type.
        imCore.getDbManager().getGroupDao().updateMuted(groupEntity.getGroupId(), groupStatusMessage.getStatus() == 1);

        imCore.getEventCallback().onMessageReceived(msgBean);
    }
}
