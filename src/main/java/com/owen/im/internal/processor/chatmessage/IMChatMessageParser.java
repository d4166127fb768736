/*
 * Contract for handlers that turn one received chat message into local effects, using the core for
 * storage and callbacks.
 */
package com.owen.im.internal.processor.chatmessage;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.proto.message.IMChatMessage;

public interface IMChatMessageParser {
    void parse(IMChatMessage imChatMessage, IMCore imCore);
}
