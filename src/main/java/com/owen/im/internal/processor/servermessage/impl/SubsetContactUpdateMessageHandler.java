/*
 * Passes a user-group member event from the push unchanged to onSubsetChanged, with no database
 * work. The group-level subset handler reports its events through a callback of the same name.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.UserGroupUserEventMessage;

public class SubsetContactUpdateMessageHandler implements SystemMessageService {

    @Override
    public void handleMessage(IMServerMessage imServerMessage, IMCore imCore) {
        UserGroupUserEventMessage subsetContactUpdateMessage =
                imServerMessage.getUserGroupUserEventMessage();

        imCore.getEventCallback().onSubsetChanged(subsetContactUpdateMessage);
    }
}
