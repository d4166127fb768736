/*
 * Looks up messages by id in a concurrent map; getUnreadMessage returns the stored IMMessage, or
 * null when no entry exists for that id.
 */
package com.owen.im.internal.connect.core.manager;

import com.owen.im.proto.message.IMMessage;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class UnreadMessageManager {

    public Map<String, IMMessage> messages = new ConcurrentHashMap<>();

    /**
     * 根据消息id获取未读消息
     *
     * @param msgId 消息id
     * @return 对应的消息，不存在时为null
     */
    public IMMessage getUnreadMessage(String msgId) {
        return messages.get(msgId);
    }

}
