/*
 * Tracks outgoing ping messages by message id, pairing each with an ActiveTriggerTimer and keeping
 * the wrapping IMMessage alongside it. addPingMessage registers a ping and creates its timer once
 * per id. removePingMessage cancels and drops both entries and returns the ping. Both maps are
 * concurrent and share the same keys, and the timer map alone decides membership.
 */
package com.owen.im.internal.connect.core.manager;

import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.internal.connect.core.manager.schedule.ActiveTriggerTimer;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMPingMessage;

import io.netty.util.internal.StringUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * @description: 主动ping策略，客户端发起ping消息到服务端，并为每条ping消息维护超时定时器
 */
public class ActiveTriggerPingManager {

    /**
     * Keyed by ping msgId; containsMessage and the size logs consult only this map, not messages.
     */
    public Map<String, ActiveTriggerTimer> timers = new ConcurrentHashMap<>();
    public Map<String, IMMessage> messages = new ConcurrentHashMap<>();

    public ImClient client;


    public ActiveTriggerPingManager(ImClient client) {
        this.client = client;
    }

    /**
     * 添加消息 到主动检测ping消息管理器
     *
     * @param pingMessage
     */
    public void addPingMessage(IMPingMessage pingMessage, IMMessage imMessage) {
        if (pingMessage == null) {
            return;
        }
        String msgId = pingMessage.getMsgId();
        // The wrapped message is stored or replaced on every call, but a timer is created only on
        // the first add of an id, so re-adding an id keeps the existing timer running.
        messages.put(msgId, imMessage);
        if (!timers.containsKey(msgId)) {
            SDKLogger.i("添加ping消息到超时管理器,当前msgId:::::" + msgId);
            ActiveTriggerTimer msgTimeoutTimer = new ActiveTriggerTimer(client, this, pingMessage);
            timers.put(msgId, msgTimeoutTimer);
        }
        SDKLogger.d("添加ping消息到超时管理器，当前管理器消息数：" + timers.size());
        SDKLogger.d("主动发送消息管理器中的消息" + timers.toString());
    }

    public boolean containsMessage(String msgId) {
        return timers.containsKey(msgId);
    }

    /**
     * 移除消息
     *
     * @param msgId 消息id
     * @return 移除的ping消息
     */
    public IMPingMessage removePingMessage(String msgId) {
        // A null or empty id returns null without touching either map.
        if (StringUtil.isNullOrEmpty(msgId)) {
            return null;
        }
        // 终止并移除定时器
        IMPingMessage pingMessage = null;
        SDKLogger.d("移除消息前的主动检测ping消息管理器中的消息数量：" + timers.size());
        ActiveTriggerTimer msgTimeoutTimer = timers.remove(msgId);
        SDKLogger.d("移除消息后的主动检测ping消息管理器中的消息数量===：" + timers.size());


        // The stored message is dropped only when a timer existed for the id; an untracked id
        // leaves messages unchanged and returns null.
        if (msgTimeoutTimer != null) {
            SDKLogger.d(String.format("id为：%s,的消息存在,停止定时器", msgId));
            messages.remove(msgId);
            pingMessage = msgTimeoutTimer.getPingMessage();
            msgTimeoutTimer.cancel();
        }
        return pingMessage;
    }

}
