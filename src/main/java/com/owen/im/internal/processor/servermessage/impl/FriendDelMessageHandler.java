/*
 * Forwards a friend deletion pushed by the server as friend status event 2 with the uid from the
 * message; nothing is stored locally.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.FriendDelMessage;
import com.owen.im.proto.message.IMServerMessage;

public class FriendDelMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        FriendDelMessage friendDelMessage = iMServerMessage.getFriendDelMessage();
        notifyFriendDel(imCore,friendDelMessage);
    }

    /**
     * Uses the same onFriendStatusChanged callback as the confirm handler (type 1) and the invite
     * handler (type 3).
     */
    public void notifyFriendDel(IMCore imCore, FriendDelMessage friendDelMessage){
        imCore.getEventCallback().onFriendStatusChanged(2,friendDelMessage.getUid());
    }
}
