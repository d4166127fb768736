/*
 * Handles muting or unmuting of one group member. It chooses among four display types. Status 0 or
 * an expire time of 0 means unmute, and anything else means mute. Each case has a self variant
 * used when the target uid equals the core's access token. The muted member is the only operated
 * user, and the expire time is copied onto the bean. The message is kept only when the group's
 * inform status is on and the current user is the target, the operator or a group admin. It is
 * then saved, passed to onMessageReceived and reported through onMessageSendResult(false);
 * otherwise nothing is stored or reported.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.GroupSingleForbidMessage;
import com.owen.im.proto.message.IMServerMessage;

import java.util.ArrayList;
import java.util.List;

public class GroupSingleForbidMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        long sendTime = iMServerMessage.getSendTime();
        GroupSingleForbidMessage groupSingleForbidMessage = iMServerMessage.getGroupSingleForbidMessage();
        String smsgId = iMServerMessage.getSMsgId();
        MsgBean msgBean;
        // Either condition alone selects a close type; for example, status 1 with expireTime 0
        // still counts as unmute.
        if (groupSingleForbidMessage.getStatus() == 0 || groupSingleForbidMessage.getExpireTime() == 0) {
            // The self variants depend on exact string equality between the target uid and the
            // access token.
            if (groupSingleForbidMessage.getToUid().equals(imCore.getAccessToken())) {
                msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_ESTOPPEL_SINGLE_SELF_CLOSE);
            }
            else {
                msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_ESTOPPEL_SINGLE_CLOSE);
            }
        }
        else {
            if (groupSingleForbidMessage.getToUid().equals(imCore.getAccessToken())) {
                msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_ESTOPPEL_SINGLE_SELF_OPEN);
            }
            else {
                msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_ESTOPPEL_SINGLE_OPEN);
            }

        }
        msgBean.setTargetId(groupSingleForbidMessage.getGid());
        msgBean.setsMsgId(smsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);
        // The expire time is copied for the close types too, where it may be 0.
        msgBean.setExpireTime(groupSingleForbidMessage.getExpireTime());

        SystemMsgContent content = new SystemMsgContent();
        msgBean.setFromUid(groupSingleForbidMessage.getGid());
        msgBean.setFromRealUid(groupSingleForbidMessage.getFromUid());
        msgBean.setFromRealName(groupSingleForbidMessage.getFromNick());
        msgBean.setFromNickName(groupSingleForbidMessage.getFromNick());
        applyFromNickName(msgBean,groupSingleForbidMessage.getGid(),groupSingleForbidMessage.getFromUid());

        List<SystemMsgContent.UserInfo> operatedUsers = new ArrayList<>();

        // The member passes through setUserShowName with the group and member ids before it is
        // added as the sole operated user.
        SystemMsgContent.UserInfo userInfo = new SystemMsgContent.UserInfo(groupSingleForbidMessage.getToUid(), groupSingleForbidMessage.getToNick());
        setUserShowName(userInfo, groupSingleForbidMessage.getGid(), groupSingleForbidMessage.getToUid());
        operatedUsers.add(userInfo);
        content.setOperatedUsers(operatedUsers);

        String gid = groupSingleForbidMessage.getGid();
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(gid);

        // This entity is not saved; for a group without a row, the inform check reads
        // GroupEntity's default.
        if(groupEntity == null){
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(gid);
        }
        // With inform off, the result is false even when the current user is the one muted.
        // isGroupAdmin is called only when the user is neither the target nor the operator.
        boolean needDisplay = groupEntity.isGroupInformStatus() && (groupSingleForbidMessage.getToUid().equals(imCore.getAccessToken())
                || groupSingleForbidMessage.getFromUid().equals(imCore.getAccessToken())
                || isGroupAdmin(groupSingleForbidMessage.getGid()));

        // The flag is set before toJson, so the serialized content and the attached object carry
        // the same value.
        content.setNeedDisplay(needDisplay);

        msgBean.setContent(SystemMsgContent.toJson(content));
        msgBean.setSystemMsgContent(content);

        // When needDisplay is false, even onMessageReceived is skipped, so listeners hear nothing
        // of this event.
        if(needDisplay) {
            imCore.getDbManager().getMessageDao().saveMsg(msgBean, groupEntity.getGroupId());
            imCore.getEventCallback().onMessageReceived(msgBean);
            imCore.getEventCallback().onMessageSendResult(msgBean, false);
        }
    }
}
