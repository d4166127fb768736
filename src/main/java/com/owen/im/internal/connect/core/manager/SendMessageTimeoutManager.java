/*
 * Keeps one MsgTimeoutTimer per outgoing chat message, keyed by the chat message id, and owns the
 * ActiveTriggerPingManager that tracks pings separately. addMessage registers chat traffic only.
 * removeMessage cancels a timer and hands back its message. triggerAllTimeouts forces an immediate
 * resend of everything still pending; LoginAuthRespHandler calls it after a successful auth.
 */
package com.owen.im.internal.connect.core.manager;

import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.internal.connect.core.manager.schedule.MsgTimeoutTimer;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.IMMessage;

import io.netty.util.internal.StringUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.Set;

/**
 * 发送消息管理类
 *
 * 包括对消息是否超时的处理
 */
public class SendMessageTimeoutManager {
    public Map<String, MsgTimeoutTimer> timers = new ConcurrentHashMap<>();
    public ImClient client;//发送消息的客户端

    public ActiveTriggerPingManager pingManager;//主动检测ping消息管理器


    public SendMessageTimeoutManager(ImClient client) {
        this.client = client;
        pingManager = new ActiveTriggerPingManager(client);
    }

    /**
     * 添加消息到发送消息管理器
     *
     * @param message
     */
    public void addMessage(IMMessage message) {
        if (null == message) {
            return;
        }
        IMMessage.DataType dataType = message.getDataType();
        if(null == dataType){
            return;
        }
        //心跳消息，auth消息，单聊消息回执，不加入发送消息超时管理器
        if (dataType == IMMessage.DataType.IMAuthMessage ||
                dataType ==IMMessage.DataType.IMPingMessage ||
                dataType ==IMMessage.DataType.IMChatMessageToACK) {
            return;
        }
        String msgId = message.getChatMessage().getMsgId();
        // Adding an id that is already tracked keeps the original timer and message, so a
        // duplicate add does not restart the timeout.
        if (!timers.containsKey(msgId)) {
            MsgTimeoutTimer msgTimeoutTimer = new MsgTimeoutTimer(client, message);
            timers.put(msgId, msgTimeoutTimer);
        }
        SDKLogger.d("添加消息超发送超时管理器，message=" + message + "，当前管理器消息数：" + timers.size());
    }

    public ActiveTriggerPingManager getPingManager(){
        return pingManager;
    }

    /**
     * 触发超时管理器中所有消息的超时计时器，不管是否超时，都直接重发
     *
     */
    public synchronized void triggerAllTimeouts() {
        Set<Map.Entry<String, MsgTimeoutTimer>> entries = timers.entrySet();
        for (Map.Entry<String, MsgTimeoutTimer> entry : entries) {
            MsgTimeoutTimer timeoutTimer = entry.getValue();
            timeoutTimer.resend();
        }
    }

    /**
     * 移除消息
     *
     * @param msgId 消息id
     * @return 返回移除的消息
     */
    public IMMessage removeMessage(String msgId) {
        if (StringUtil.isNullOrEmpty(msgId)) {
            return null;
        }
        // 终止并移除定时器
        IMMessage message = null;
        // An unknown id returns null and only logs; a found timer is taken out of the map, so
        // triggerAllTimeouts no longer sees it, and then cancelled.
        MsgTimeoutTimer msgTimeoutTimer = timers.remove(msgId);
        if (msgTimeoutTimer != null) {
            message = msgTimeoutTimer.getMessage();
            msgTimeoutTimer.cancel();
        }
        SDKLogger.d("从发送消息管理器移除消息，message=" + message );
        return message;
    }

}
