/*
 * Forwards a user-groups event from the push straight to onSubsetChanged, with no database work.
 * Listeners therefore get both this and member events through callbacks of the same name.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.UserGroupsEventMessage;

public class SubsetUpdateMessageHandler implements SystemMessageService {

    @Override
    public void handleMessage(IMServerMessage imServerMessage, IMCore imCore) {
        UserGroupsEventMessage subsetUpdateMessage =
                imServerMessage.getUserGroupsEventMessage();

        imCore.getEventCallback().onSubsetChanged(subsetUpdateMessage);
    }
}
