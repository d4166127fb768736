/*
 * Stores sent auth messages by message id so that LoginAuthRespHandler can match a server ack id
 * back to its request; a later message with the same id replaces the earlier one.
 */
package com.owen.im.internal.connect.core.manager;

import com.owen.im.proto.message.IMAuthMessage;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class AuthMessageManager {
    public Map<String, IMAuthMessage> messages = new ConcurrentHashMap<>();

    /**
     * 添加消息 到auth消息管理器
     *
     * @param authMessage
     */
    public void addAuthMessage(IMAuthMessage authMessage) {
        if (authMessage == null) {
            return;
        }
        String msgId = authMessage.getMsgId();
        messages.put(msgId, authMessage);
    }

    /**
     * Returns null for an id that was never added.
     */
    public IMAuthMessage getAuthMessage(String msgId){
        return messages.get(msgId);
    }

}
