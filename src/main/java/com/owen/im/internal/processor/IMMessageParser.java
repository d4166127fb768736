/*
 * Routes incoming messages to a handler by their top-level data type. A static map, filled once
 * when the class loads, pairs each of four data types with one service instance, and getService
 * looks it up.
 */
package com.owen.im.internal.processor;

import com.owen.im.internal.processor.service.IMChatMessageACKService;
import com.owen.im.internal.processor.service.IMChatMessageService;
import com.owen.im.internal.processor.service.IMMessageService;
import com.owen.im.internal.processor.service.IMOffLineMessageService;
import com.owen.im.internal.processor.service.IMServerMessageService;
import com.owen.im.proto.message.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class IMMessageParser {
    public static Map<IMMessage.DataType, IMMessageService> serviceMap = new HashMap<>();

    static {
        serviceMap.put(IMMessage.DataType.IMChatMessage, new IMChatMessageService());
        serviceMap.put(IMMessage.DataType.IMChatMessageACK, new IMChatMessageACKService());
        serviceMap.put(IMMessage.DataType.IMServerMessage, new IMServerMessageService());
        serviceMap.put(IMMessage.DataType.IMOffLineMessage, new IMOffLineMessageService());
    }

    public static IMMessageService getService(IMMessage.DataType dataType) {
        // Returns null for any data type not registered in the static block, so callers must
        // handle a missing service themselves.
        return serviceMap.get(dataType);
    }
}
