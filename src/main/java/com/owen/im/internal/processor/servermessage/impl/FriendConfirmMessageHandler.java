/*
 * Forwards a friend-request reply: status 2 ends handling with no callback, and any other status
 * fires friend status event 1 with the replying uid.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.FriendConfirmMessage;
import com.owen.im.proto.message.IMServerMessage;

public class FriendConfirmMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        FriendConfirmMessage friendConfirmMessage = iMServerMessage.getFriendConfirmMessage();
        if(friendConfirmMessage.getStatus() == 2){
            //拒绝
            return;
        }
        notifyFriendConfirm(imCore, friendConfirmMessage);
    }

    /**
     * Being final, this keeps event type 1 paired with the message's uid for any subclass.
     */
    public final void notifyFriendConfirm(IMCore imCore, FriendConfirmMessage friendConfirmMessage){
        imCore.getEventCallback().onFriendStatusChanged(1, friendConfirmMessage.getUid());
    }
}
