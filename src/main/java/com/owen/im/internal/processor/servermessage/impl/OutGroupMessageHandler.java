/*
 * Handles a push saying someone left or was removed from a group. The tip's display type depends
 * on who left: the current account, a leave of type 2, or another member. When the current account
 * left, listeners get in-group status 2 and the tip, but only if the group is cached locally. When
 * anyone else left, that member is removed from the group member table and the tip is reported. No
 * branch saves the tip to the message table.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.OutGroupMessage;

public class OutGroupMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore imCore) {
        // 获取消息时间
        long sendTime = imServerMessage.getSendTime();
        OutGroupMessage outGroupMessage = imServerMessage.getOutGroupMessage();
        String sMsgId = imServerMessage.getSMsgId();
        MsgBean msgBean = null;
        // The current account is recognised by comparing the access token with the leaving uid.
        // This check wins over type 2 when both hold.
        if(imCore.getAccessToken().equals(outGroupMessage.getUid())) {
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_OUT_ME);
        }else if(outGroupMessage.getType() == 2){
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_OUT_SYSTEM_VIRTUAL);
        }else{
            msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_OUT_PERSON);
        }
        msgBean.setTargetId(outGroupMessage.getGid());
        msgBean.setsMsgId(sMsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        msgBean.setFromUid(outGroupMessage.getGid());
        msgBean.setFromRealUid(outGroupMessage.getUid());
        msgBean.setFromRealName(outGroupMessage.getNick());
        msgBean.setFromNickName(outGroupMessage.getNick());
        applyFromNickName(msgBean, outGroupMessage.getGid(), outGroupMessage.getUid());
        // 获取群信息
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(outGroupMessage.getGid());

        // The content is marked as not for display, and no extra is set.
        systemMsgContent.setNeedDisplay(false);
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);

        // 自己退出或被移出群
        if (groupEntity != null && imCore.getAccessToken().equals(outGroupMessage.getUid())) {
            imCore.getEventCallback().onInGroupStatusChanged( 2,outGroupMessage.getGid());
            imCore.getEventCallback().onMessageReceived(msgBean);
        } else if(groupEntity != null && imCore.getAccessToken().equals(outGroupMessage.getUid())){
            imCore.getEventCallback().onInGroupStatusChanged( 2,outGroupMessage.getGid());
        } else if(groupEntity== null && imCore.getAccessToken().equals(outGroupMessage.getUid())){
            // With no cached group and the current account leaving, the handler returns before any
            // callback fires.
            return;
        } else {
            // 其他成员退群
            if (groupEntity == null) {
                groupEntity = new GroupEntity();
                groupEntity.setGroupId(outGroupMessage.getGid());
            }
            // The member row is removed using the gid and uid from the push, whether or not the
            // group was cached.
            imCore.getDbManager().getGroupMemberDao().removeMember(outGroupMessage.getGid(), outGroupMessage.getUid());
            imCore.getEventCallback().onMessageReceived(msgBean);

        }
    }
}
