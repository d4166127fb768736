/*
 * Handles a push that turns a group's call feature on or off, where status 1 means on and any
 * other value means off. It builds a group system tip whose display type follows that status,
 * stores the flag through the group DAO, and reports the tip through onMessageReceived. The tip is
 * not saved to the message table here, and no group or conversation callback fires.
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

public class NetCallCloseGroupMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore imCore) {
        // 获取消息时间
        long sendTime = imServerMessage.getSendTime();
        GroupStatusMessage groupStatusMessage = imServerMessage.getGroupStatusMessage();
        String sMsgId = imServerMessage.getSMsgId();
        MsgBean msgBean;
        // Status 1 picks the open tip. Every other value, including 0 or an unexpected code, falls
        // to the close tip and a false flag.
        if (groupStatusMessage.getStatus() == 1) {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_NET_CALL_OPEN);
        } else{
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_NET_CALL_CLOSE);
        }
        msgBean.setTargetId(groupStatusMessage.getGid());
        msgBean.setsMsgId(sMsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        msgBean.setFromUid(groupStatusMessage.getGid());
        msgBean.setFromRealUid(groupStatusMessage.getUid());
        msgBean.setFromRealName(groupStatusMessage.getNick());
        msgBean.setFromNickName(groupStatusMessage.getNick());
        applyFromNickName(msgBean, groupStatusMessage.getGid(), groupStatusMessage.getUid());
        // No extra is set, so the stored content is the JSON of an empty content object.
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        // 更新群 通话关闭状态
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(groupStatusMessage.getGid());
        // Only the group id of this entity is read below, so for an uncached group the flag update
        // still targets the gid from the push.
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(groupStatusMessage.getGid());
        }

        imCore.getDbManager().getGroupDao().updateNetCall(groupEntity.getGroupId(),groupStatusMessage.getStatus()==1?true:false);
        imCore.getEventCallback().onMessageReceived(msgBean);
    }
}
