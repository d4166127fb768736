/*
 * Turns a group status notice about join verification into a group system message that is always
 * stored. Status 2 selects TYPE_GROUP_JOIN_VERIFY_CLOSE and every other status
 * TYPE_GROUP_JOIN_VERIFY_OPEN. Sender fields come from the group id and the operator, and the
 * content is an empty SystemMsgContent. The bean is saved under the group id, then reported
 * through onMessageReceived and onMessageSendResult(bean, false); the inform status is not checked
 * and no group setting is written locally.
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

/**
 * 要群员验证消息
 */
public class JoinVerifyGroupMessageHandler extends BaseSystemMessageHandler{
    @Override
    public void handleServerMessage(IMServerMessage serverMessage, IMCore imcore) {
        long sendTime = serverMessage.getSendTime();
        GroupStatusMessage groupStatusMessage = serverMessage.getGroupStatusMessage();
        String from = serverMessage.getSMsgId();
        int mode;
        // Unlike the show-history handler, the special value here is 2 and it means closed; status
        // 0 or 1 both give the open type.
        if(groupStatusMessage.getStatus()==2){
            mode=DisplayType.TYPE_GROUP_JOIN_VERIFY_CLOSE;
        }else {
            mode=DisplayType.TYPE_GROUP_JOIN_VERIFY_OPEN;
        }
        MsgBean bean =MsgBean.createBaseSystemMsg(mode);
        bean.setTargetId(groupStatusMessage.getGid());
        bean.setsMsgId(from);
        bean.setLocalSendTime(sendTime);

        bean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();

        bean.setFromUid(groupStatusMessage.getGid());
        bean.setFromRealUid(groupStatusMessage.getUid());
        bean.setFromRealName(groupStatusMessage.getNick());
        bean.setFromNickName(groupStatusMessage.getNick());
        // Runs after the raw nick is written, with the group id and operator uid, so its name can
        // take the place of that nick.
        applyFromNickName(bean,groupStatusMessage.getGid(),groupStatusMessage.getUid());

        bean.setContent(SystemMsgContent.toJson(systemMsgContent));
        bean.setSystemMsgContent(systemMsgContent);

        // The entity supplies only the save key; the fallback carries the same gid, so the message
        // lands in the same place either way.
        GroupEntity groupEntity = imcore.getDbManager().getGroupDao().getGroup(groupStatusMessage.getGid());
        if(groupEntity==null){
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(groupStatusMessage.getGid());

        }
        // The save comes before both callbacks, so the row exists by the time listeners run.
        imcore.getDbManager().getMessageDao().saveMsg(bean,groupEntity.getGroupId());
        imcore.getEventCallback().onMessageReceived(bean);
        imcore.getEventCallback().onMessageSendResult(bean, false);
    }
}
