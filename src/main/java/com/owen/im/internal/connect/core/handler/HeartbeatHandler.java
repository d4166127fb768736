/*
 * Reacts to idle events from the pipeline. A read-idle event asks the client to reconnect, and a
 * write-idle event sends a ping on the client's secondary executor. The ping task is created once,
 * bound to the context of the first write-idle event, and builds its message through
 * client.buildPingMessage(). When the config's randomize-retry flag is set, each ping is followed
 * by a queued task that calls client.addHeartbeatHandler().
 */
package com.owen.im.internal.connect.core.handler;

import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.internal.connect.core.factory.ExecutorServiceFactory;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMPingMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 心跳处理器
 * <p>
 * 负责维持与服务器的连接心跳，通过检测连接空闲状态，发送心跳包来保持连接活跃。
 * 支持动态心跳间隔功能。
 * </p>
 */
public class HeartbeatHandler extends ChannelInboundHandlerAdapter {

    /**
     * 客户端实例，用于发送心跳包
     */
    public ImClient client;

    /**
     * 心跳任务实例
     */
    public HeartbeatTask heartbeatTask;

    /**
     * 构造函数
     * 
     * @param client 客户端实例
     */
    public HeartbeatHandler(ImClient client) {
        this.client = client;
    }

    /**
     * 检查是否启用了动态心跳间隔
     * 
     * @return 是否启用了动态心跳间隔
     */
    public final boolean isDynamicIntervalEnabled() {
        try {
            // 检查客户端配置中是否启用动态心跳
            return client.getConfig().isRandomizeRetry();
        } catch (Exception e) {
            SDKLogger.e("检查动态心跳状态时出错: " + e.getMessage());
            // Any error while reading the config, including a null config, counts as disabled.
            return false;
        }
    }
    
    /**
     * 重新添加心跳处理器，用于激活新的动态心跳间隔
     */
    public final void reattachHeartbeat() {
        try {
            // 稍微延迟后再重新附加
            Thread.sleep(100);
            client.addHeartbeatHandler();
        } catch (InterruptedException e) {
            SDKLogger.e("重新添加心跳处理器时被中断: " + e.getMessage());
        }
    }

    /**
     * 处理空闲事件
     * <p>
     * 当连接出现空闲时触发，根据不同的空闲类型执行相应操作：
     * - 读空闲：重连服务器
     * - 写空闲：发送心跳包
     * </p>
     * 
     * @param ctx 通道处理器上下文
     * @param evt 事件对象
     * @throws Exception 处理异常
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // The event is forwarded first, so later handlers see it whether or not this handler acts
        // on it.
        super.userEventTriggered(ctx, evt);

        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            switch (state) {
                // 读空闲：未收到server端心跳包响应，需要重新连接server
                case READER_IDLE:
                    SDKLogger.i("超过3个心跳间隔未收到服务端心跳包响应，进行重连操作");
                    client.startConnect(false);
                    break;
                // 检测间隔没有进行上行操作，则客户端发送心跳包给server
                case WRITER_IDLE:
                    // The task is created on first use and then reused, so it keeps the context
                    // from the first write-idle event.
                    if (null == heartbeatTask) {
                        heartbeatTask = new HeartbeatTask(ctx);
                    }
                    ExecutorServiceFactory executorFactory = client.getExecutorServiceFactory();
                    if (executorFactory == null) {
                        SDKLogger.i("imsClient.getLoopGroup(),获取到的线程池是null");
                    } else {
                        // With the default one-thread secondary pool, the ping and the re-attach
                        // task run in the order they were submitted. The handler is therefore
                        // re-added only after sendMessage has returned.
                        executorFactory.executeSecondary(heartbeatTask);
                        
                        // 如果启用了动态心跳间隔，重新设置心跳处理器以应用新间隔
                        if (isDynamicIntervalEnabled()) {
                            SDKLogger.d("启用了动态心跳间隔，将在心跳发送后重新设置处理器");
                            executorFactory.executeSecondary(() -> {
                                reattachHeartbeat();
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 心跳任务类
     * <p>
     * 负责发送心跳包给服务器，保持连接活跃
     * </p>
     */
    public class HeartbeatTask implements Runnable {

        /**
         * 通道处理器上下文
         */
        public ChannelHandlerContext ctx;

        /**
         * 构造函数
         * 
         * @param ctx 通道处理器上下文
         */
        public HeartbeatTask(ChannelHandlerContext ctx) {
            this.ctx = ctx;
        }

        /**
         * 执行心跳发送任务
         */
        @Override
        public void run() {
            // A channel that is no longer active sends nothing.
            if (ctx.channel().isActive()) {
                IMPingMessage pingMessage = client.buildPingMessage();
                // buildPingMessage may return null, in which case no ping is sent this round.
                if (null == pingMessage) {
                    return;
                }
                IMMessage message = IMMessage.newBuilder().setDataType(IMMessage.DataType.IMPingMessage).setPingMessage(pingMessage).build();
                
                // The logged interval falls back to 0 when there is no config.
                SDKLogger.d(new StringBuilder()
                        .append("发送心跳消息，")
                        .append("message=")
                        .append(message)
                        .append("当前心跳间隔为：")
                        .append(client.getConfig() == null ? 0 : client.getConfig().getRetryDelay())
                        .append("ms\n")
                        .toString());
                // Pings go out through the client as non-priority messages rather than being
                // written directly to ctx.
                client.sendMessage(message, false);
            }
        }
    }
}
