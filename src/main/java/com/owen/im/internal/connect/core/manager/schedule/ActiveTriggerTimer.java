/*
 * Watches one actively sent ping for a reply. The constructor schedules a repeating task whose
 * first delay and period both equal the configured heartbeat interval, or 3000 ms when the client
 * has no config. Each run checks whether the ping manager still holds the ping's message id. If it
 * does, the ping counts as unanswered, so the client reconnects and the id is removed; otherwise
 * the run only logs.
 */
package com.owen.im.internal.connect.core.manager.schedule;

import com.owen.im.internal.connect.InternalConfig;
import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.internal.connect.core.manager.ActiveTriggerPingManager;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.IMPingMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主动发送ping消息的消息超时管理类
 */
public class ActiveTriggerTimer extends Timer{
	public ImClient client;
	public IMPingMessage pingMessage;
	public ActiveTriggerTask task;
	public ActiveTriggerPingManager pingManager;
	public ActiveTriggerTimer(ImClient client, ActiveTriggerPingManager pingManager, IMPingMessage pingMessage) {
        this.client = client;
		this.pingManager = pingManager;
		this.pingMessage = pingMessage;

		task = new ActiveTriggerTask();
		InternalConfig config = client.getConfig();
		int timeout = config == null ? 3000 : config.getHeartbeatInterval();
		this.schedule(task, timeout, timeout);
	}

	public class ActiveTriggerTask extends TimerTask {

		private ActiveTriggerTask() {}

		@Override
		public void run() {
			SDKLogger.d("主动发送的ping消息超时管理器,开始检测");
			String pingId = pingMessage.getMsgId();
			if (pingManager.containsMessage(pingId)) {
				SDKLogger.i("主动发送的ping消息超时管理器,检测结束，未收到ping消息回应，开始重连。。。pingId::::" + pingId);
                client.startConnect(false);
				SDKLogger.i("主动发送的ping消息超时管理器,检测结束，未收到ping消息回应，开始重连，从主动检测ping消息管理器中移除消息");
				// Removing the id after the reconnect means later runs of this still-scheduled
				// task take the logging branch instead of reconnecting again.
				pingManager.removePingMessage(pingId);
			}else{
				SDKLogger.d("主动发送的ping消息超时管理器,检测结束，收到ping消息回应，无需重连。。。" + pingId);
			}

		}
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

    public IMPingMessage getPingMessage() {
        return pingMessage;
    }
}
