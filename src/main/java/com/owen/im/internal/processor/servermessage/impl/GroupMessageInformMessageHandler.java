/*
 * Handles a change to a group's message-inform switch. Status 1 selects the inform-open display
 * type, and any other status selects the close type. The system message uses the group as sender
 * and the operator as real sender. The switch is written through updateMessageInform, and the
 * message then goes to onMessageReceived. This handler neither reads the group row nor saves the
 * message or calls onMessageSendResult.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.GroupStatusMessage;
import com.owen.im.proto.message.IMServerMessage;

public class GroupMessageInformMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        long sendTime = iMServerMessage.getSendTime();
        GroupStatusMessage groupStatusMessage = iMServerMessage.getGroupStatusMessage();
        String smsgId = iMServerMessage.getSMsgId();
        String gid = groupStatusMessage.getGid();

        MsgBean msgBean;

        // Only status 1 counts as on, both for the display type and for the value stored below.
        if (groupStatusMessage.getStatus() == 1) {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_MESSAGE_INFORM_OPEN);
        }
        else {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_MESSAGE_INFORM_CLOSE);
        }

        msgBean.setTargetId(groupStatusMessage.getGid());
        msgBean.setsMsgId(smsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);

        SystemMsgContent content = new SystemMsgContent();
        msgBean.setFromUid(gid);
        msgBean.setFromRealUid(groupStatusMessage.getUid());
        msgBean.setFromRealName(groupStatusMessage.getNick());
        msgBean.setFromNickName(groupStatusMessage.getNick());
        applyFromNickName(msgBean, gid, groupStatusMessage.getUid());
        msgBean.setContent(SystemMsgContent.toJson(content));
        msgBean.setSystemMsgContent(content);

        // The stored switch is updated before listeners are told, so work they start from the
        // callback follows the write.
        imCore.getDbManager().getGroupDao().updateMessageInform(gid, groupStatusMessage.getStatus() == 1);

        imCore.getEventCallback().onMessageReceived(msgBean);
    }
}
