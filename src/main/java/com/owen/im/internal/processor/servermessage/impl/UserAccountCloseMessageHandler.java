/*
 * Handles notice that a user account was closed. If a local message matches the user id and the
 * notice's sMsgId, the send listener is told it failed with a SendErrorException. A system message
 * of the account-closed display type is then saved under that user and delivered through
 * onMessageReceived.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.core.exception.SendErrorException;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.UserAccountClose;

//账号注销
public class UserAccountCloseMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage imMessage, IMCore imCore) {
        // Any exception in these steps is printed and swallowed. A failure partway can therefore
        // leave the failure report sent but no system message saved.
        try {
            long date = imMessage.getSendTime();
            UserAccountClose message = imMessage.getUserAccountClose();
            String uq = imMessage.getSMsgId();
            MsgBean msgBean = imCore.getDbManager().getMessageDao().getMsgByClientSeq(message.getUserId(), message.getSMsgId());
            if (msgBean != null) {
                imCore.getImClient().getSendMessageListener().onSendFailed(msgBean, new SendErrorException("UserAccountClose", false));
            }
            MsgBean bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_USER_ACCOUNT_CLOSE);
            bean.setsMsgId(uq);
            bean.setLocalSendTime(date);
            // Mode 0 with empty content and the closed user as target, unlike the group notices,
            // which use mode 1.
            bean.setMessage_mode(0);
            bean.setContent("");
            bean.setTargetId(message.getUserId());
            imCore.getDbManager().getMessageDao().saveMsg(bean, message.getUserId());
            imCore.getEventCallback().onMessageReceived(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
