/*
 * Consumes server pong replies by clearing the matching pending ping from the send-timeout
 * manager, and forwards other messages that have a data type.
 */
package com.owen.im.internal.connect.core.handler;

import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMPongMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 心跳响应处理器
 * <p>
 * 负责处理从服务器收到的心跳响应包，维持连接活跃状态
 * </p>
 */
public class HeartbeatRespHandler extends ChannelInboundHandlerAdapter {

    /**
     * 客户端实例
     */
    public ImClient client;

    /**
     * 构造函数
     * 
     * @param client 客户端实例
     */
    public HeartbeatRespHandler(ImClient client) {
        this.client = client;
    }


    /**
     * 处理收到的消息
     * <p>
     * 主要处理服务器发送的心跳响应消息(PongMessage)，对于其他类型消息则传递给下一个处理器
     * </p>
     * 
     * @param ctx 通道处理器上下文
     * @param msg 收到的消息对象
     * @throws Exception 处理异常
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The cast assumes an earlier handler has already turned the bytes into an IMMessage; any
        // other type throws ClassCastException.
        IMMessage message = (IMMessage) msg;
        // A null message, or one without a data type, is dropped here and not passed on.
        if (null != message && null != message.getDataType()) {

            if (message.getDataType() == IMMessage.DataType.IMPongMessage) {
                SDKLogger.d("收到服务端心跳响应消息，" + "message=" + message);

                IMPongMessage pongMessage = message.getPongMessage();

                SDKLogger.d("收到服务端心跳响应消息，" + "准备从主动监测心跳管理器中移除ping消息，" + "message=" + message);
                // The pong's msgId identifies the ping to remove. The pong itself is not
                // forwarded, so later handlers never see it.
                client.getSendMessageTimeoutManager().getPingManager().removePingMessage(pongMessage.getMsgId());
            } else {
                ctx.fireChannelRead(msg);
            }
        }
    }
}
