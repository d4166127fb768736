/*
 * Resends one outgoing message on a repeating timer whose delay and period are the heartbeat
 * interval, or 3000 ms without a config. On each firing, a closed client makes the task drop the
 * message from the client's send-timeout manager. Otherwise it counts a retry and resends until
 * the count passes the retry limit. Past the limit it reports failure to the send listener,
 * registers a new ping with the original message in the ping manager, sends the ping and drops the
 * message. If that sequence throws, it drops the message, reconnects and resets the counter.
 */
package com.owen.im.internal.connect.core.manager.schedule;

import com.owen.im.internal.connect.InternalConfig;
import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.internal.connect.core.exception.SendErrorException;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMPingMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 消息发送超时类
 */
public class MsgTimeoutTimer extends Timer{

    private static final int MAX_RETRY = 3;         // 重发次数
    public int maxRetryCount;
    public int retryCount;
    public MsgTimeoutTask task;
    public ImClient client;
    public IMMessage message;

    public MsgTimeoutTimer(ImClient client, IMMessage message) {
        this.client = client;
        this.message = message;

        task = new MsgTimeoutTask();
        InternalConfig config = client.getConfig();
        int timeout = config == null ? 3000 : config.getHeartbeatInterval();
        maxRetryCount = config == null ? MAX_RETRY : config.getRetryCount();
        schedule(task, timeout, timeout);
    }

    public class MsgTimeoutTask extends TimerTask {
        private MsgTimeoutTask() {}

        @Override
        public void run() {
            if (client.isClosed()) {
                if (client.getSendMessageTimeoutManager() != null) {
                    client.getSendMessageTimeoutManager().removeMessage(message.getChatMessage().getMsgId());
                }
                // A closed client returns before the retry counter changes, so firings while
                // closed do not use up retries.
                return;
            }

            retryCount++;
            // With a limit of 3, firings 1 to 3 resend and firing 4 gives up. At the 3000 ms
            // default, the failure path therefore runs about 12 seconds after scheduling.
            if (retryCount > maxRetryCount) {
                try {
                    if (client != null && client.getSendMessageListener() != null) {
                        client.getSendMessageListener().onSendFailed(message, new SendErrorException("Failed to send messages because sending times out."));
                    }
                    IMPingMessage pingMessage = client.buildPingMessage();    // 检查服务器存活状态
                    IMMessage pingMsg = IMMessage.newBuilder()
                            .setDataType(IMMessage.DataType.IMPingMessage)
                            .setPingMessage(pingMessage)
                            .build();
                    client.getSendMessageTimeoutManager().getPingManager().addPingMessage(pingMessage, message);      // 添加ping消息和原始的消息到主动检测ping消息管理器中
                    client.sendMessage(pingMsg, true);
                    client.getSendMessageTimeoutManager().removeMessage(message.getChatMessage().getMsgId());
                } catch (Exception e) {
                    client.getSendMessageTimeoutManager().removeMessage(message.getChatMessage().getMsgId());
                    SDKLogger.d("发送超时管理器中超过发送次数，发送心跳并从消息管理器中移除消息异常,异常原因：" + e.toString());
                    SDKLogger.d("发送超时管理器中超过发送次数，发送心跳并从消息管理器中移除消息异常，准备重连。。。。。");
                    client.startConnect(false);
                    // Resetting to zero means any later firing of this timer begins a new round of
                    // resends against the full limit.
                    retryCount = 0;
                }
            } else {
                resend();
            }
        }
    }

    public void resend() {
        SDKLogger.d(String.format("正在进行第 『%s』 次重发，发送内容：%s", retryCount, message));
        client.sendMessage(message, false);
    }

    /**
     * 取消定时任务
     */
    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.cancel();
    }

    public IMMessage getMessage() {
        return message;
    }
}
