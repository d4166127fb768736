/*
 * Turns a server notice that a group was deleted into a system message and informs the event
 * callback. If the core has no access token yet, it takes the message's recipient id. It then
 * builds a non-displayed system MsgBean, with the group id as sender uid and the operator as real
 * sender, and looks up the group row. Group event 3 then fires. The bean reaches onMessageReceived
 * only when that row exists, and nothing is written to the message store here.
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.DelGroupMessage;
import com.owen.im.proto.message.IMServerMessage;

public class DelGroupMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        // Only an empty token is replaced; a token that is already set is kept, so this message's
        // "to" field is used only when the core starts without one.
        if (TextUtils.isEmpty(imCore.getAccessToken())) {
            imCore.setAccessToken(iMServerMessage.getTo());
        }
        long sendTime = iMServerMessage.getSendTime();
        DelGroupMessage delGroupMessage = iMServerMessage.getDelGroupMessage();
        String smsgId = iMServerMessage.getSMsgId();
        MsgBean msgBean = MsgBean.createBaseSystemMsg(205);
        msgBean.setTargetId(delGroupMessage.getGid());
        msgBean.setsMsgId(smsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);
        SystemMsgContent content = new SystemMsgContent();
        // The flag is set before the content is serialized further down, so the stored JSON and
        // the attached object both say not to display.
        content.setNeedDisplay(false);
        // The group id goes in as the sender uid, the operator's uid and nick go in the
        // real-sender fields, and applyFromNickName then receives both ids.
        msgBean.setFromUid(delGroupMessage.getGid());
        msgBean.setFromRealUid(delGroupMessage.getUid());
        msgBean.setFromRealName(delGroupMessage.getNick());
        msgBean.setFromNickName(delGroupMessage.getNick());
        applyFromNickName(msgBean,delGroupMessage.getGid(),delGroupMessage.getUid());
        msgBean.setContent(SystemMsgContent.toJson(content));
        msgBean.setSystemMsgContent(content);

        String gid = delGroupMessage.getGid();
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(gid);
        // Group event 3 (the conversation and group data deleted) fires even when the group has no
        // local row; only onMessage is skipped in that case.
        imCore.getEventCallback().onInGroupStatusChanged(3, gid);
        if(groupEntity != null){
            imCore.getEventCallback().onMessageReceived(msgBean);
        }
    }
}
