/*
 * Contract for a handler of server messages, called with the decoded message and the IMCore it
 * acts on.
 */
package com.owen.im.internal.processor.servermessage;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.proto.message.IMServerMessage;

public interface SystemMessageService {
    /**
     *
     * @param message 系统消息
     * @param imManager Im
     */
    void handleMessage(IMServerMessage message, IMCore imManager);
}
