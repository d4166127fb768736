/*
 * Passes a friend's online state to the event callback, with the message's ext field forwarded as
 * the platform string.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.FriendLineStatus;
import com.owen.im.proto.message.IMServerMessage;

public class FriendOnlineStatusMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage iMServerMessage, IMCore imCore) {
        FriendLineStatus friendLineStatus = iMServerMessage.getFriendLineStatus();
        boolean isOnline = true;
        String platform = friendLineStatus.getExt();
        // Only status 1 means online; for example, status 0 or 2 both yield isOnline false.
        if(friendLineStatus.getStatus() != 1){
            isOnline = false;
        }
        imCore.getEventCallback().onFriendOnlineStatusChanged(friendLineStatus.getFriendId(),isOnline,platform);
    }
}
