/*
 * Handles a push that pins or unpins a one-to-one conversation. It logs the push, with type 1
 * logged as pin and anything else as unpin, and tells listeners which dialog to move to the top.
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.DialogUserMessageTop;
import com.owen.im.proto.message.IMServerMessage;

public class SingleMessageTopHandler extends BaseSystemMessageHandler {


    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore imCore) {
        DialogUserMessageTop dialogUserMessageTop = imServerMessage.getDialogUserMessageTop();
        SDKLogger.i("收到单聊置顶消息推送, uid= "+dialogUserMessageTop.getUid()
                +", dialogId= "+dialogUserMessageTop.getDialogId()
                +", smsgid= "+dialogUserMessageTop.getSMsgId()
                +", type= "+dialogUserMessageTop.getType()+(
                        1== dialogUserMessageTop.getType() ? "(置顶)":"(取消置顶)"
        )
        );
        //通知会话最顶部
        if(!TextUtils.isEmpty(dialogUserMessageTop.getDialogId())) {
            imCore.getEventCallback().onConversationTop(dialogUserMessageTop.getDialogId());
        }
    }
}
