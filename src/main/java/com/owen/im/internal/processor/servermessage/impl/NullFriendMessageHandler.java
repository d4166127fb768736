/*
 * Handles the server's reply that a one-to-one message could not be delivered because the peer is
 * not a friend. It marks the original message as failed through the send listener, then saves and
 * reports a not-friend tip in that peer's chat.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.core.exception.SendErrorException;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.FriendMessage;
import com.owen.im.proto.message.IMServerMessage;

public class NullFriendMessageHandler implements SystemMessageService {

    @Override
    public void handleMessage(IMServerMessage imServerMessage, IMCore imCore) {
        long sendTime = imServerMessage.getSendTime();
        FriendMessage nullFriendMessage = imServerMessage.getFriendMessage();
        String sMsgId = imServerMessage.getSMsgId();

        //1. 发送失败
        MsgBean originalMsgBean =
                imCore.getDbManager().getMessageDao().getMsgBySmsgId(nullFriendMessage.getFUid(), nullFriendMessage.getSMsgId());
        if(originalMsgBean!=null)
            imCore.getImClient().getSendMessageListener().onSendFailed(originalMsgBean, new SendErrorException("NullFriend", false));
        //2. 保存系统提示消息
        MsgBean systemMsgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_SINGLE_NOT_FRIEND);
        systemMsgBean.setTargetId(nullFriendMessage.getFUid());
        systemMsgBean.setsMsgId(sMsgId);
        systemMsgBean.setLocalSendTime(sendTime);
        // Mode 0 and empty content give a one-to-one tip with no body, saved under the peer uid.
        systemMsgBean.setMessage_mode(0);
        systemMsgBean.setContent("");
        imCore.getDbManager().getMessageDao().saveMsg(systemMsgBean, nullFriendMessage.getFUid());

        imCore.getEventCallback().onMessageReceived(systemMsgBean);

    }
}
