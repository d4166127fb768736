/*
 * Handles a change to a group's message-inform setting. Status 1 is stored as inform-on and any
 * other value as off. A system MsgBean of the matching open or close display type is then built,
 * with the operator as real sender and the raw status as its extra. The conversation callback
 * fires with code 3 and the bean goes out through onMessageReceived without being saved to the
 * message DAO.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.GroupStatusMessage;
import com.owen.im.proto.message.IMServerMessage;

//更新群消息通知状态
public class UpdateGroupInformStatusMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage imMessage, IMCore imCore) {

        GroupStatusMessage message = imMessage.getGroupStatusMessage();
        String gid = message.getGid();
        // The group row is updated before the notice is built, so listeners that read the group
        // see the new state.
        imCore.getDbManager().getGroupDao().updateGroupInformStatus(gid, message.getStatus() == 1);

        MsgBean bean = MsgBean.createBaseSystemMsg(message.getStatus() == 1 ? DisplayType.TYPE_GROUP_INFORM_STATUS_OPEN : DisplayType.TYPE_GROUP_INFORM_STATUS_CLOSE);
        bean.setTargetId(gid);
        bean.setsMsgId(imMessage.getSMsgId());
        bean.setLocalSendTime(imMessage.getSendTime());
        bean.setMessage_mode(1);

        SystemMsgContent systemMsgContent = new SystemMsgContent();
        bean.setFromUid(gid);
        bean.setFromRealUid(message.getUid());
        bean.setFromRealName(message.getNick());
        bean.setFromNickName(message.getNick());

        applyFromNickName(bean, gid, message.getUid());

        // The extra keeps the raw number, so status 2 gives extra "2" while the display type is
        // close.
        systemMsgContent.setExtra("" + message.getStatus());

        bean.setContent(SystemMsgContent.toJson(systemMsgContent));
        bean.setSystemMsgContent(systemMsgContent);

        ConversationEntity exitedConversation = imCore.getDbManager().getConversationDao().getConversation(gid);
        imCore.getConversationCallback().onConversationChanged(3, exitedConversation);

        imCore.getEventCallback().onMessageReceived(bean);
    }
}
