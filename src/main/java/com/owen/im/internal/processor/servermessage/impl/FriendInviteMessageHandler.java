/*
 * Forwards a friend invitation as friend status event 3, passing the message's hash key as the
 * second argument.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.FriendInviteMessage;
import com.owen.im.proto.message.IMServerMessage;

public class FriendInviteMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        FriendInviteMessage friendDelMessage = iMServerMessage.getFriendInviteMessage();
        notifyFriendInvite(imCore,friendDelMessage.getHashKey());
    }

    /**
     * Here the callback's string argument carries the hash key, while the confirm and delete
     * handlers pass a uid in that position.
     */
    public void notifyFriendInvite(IMCore imCore, String msg){
        imCore.getEventCallback().onFriendStatusChanged(3,msg);
    }
}
