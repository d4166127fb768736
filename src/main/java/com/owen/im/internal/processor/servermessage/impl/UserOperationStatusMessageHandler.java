/*
 * Passes the operation type string from a user-operation-status push straight to onTokenInvalid on
 * the event callback; no other field is read and nothing is stored.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.UserOperationStatus;

public class UserOperationStatusMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage imMessage, IMCore imCore) {

        UserOperationStatus message = imMessage.getUserOperationStatus();
        String operationType = message.getOperationType();
        imCore.getEventCallback().onTokenInvalid(operationType);
    }
}
