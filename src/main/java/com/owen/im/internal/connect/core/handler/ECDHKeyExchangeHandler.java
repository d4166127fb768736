/*
 * Runs an elliptic-curve key exchange when the channel becomes active and stores the derived AES
 * key on the channel for the framing and encryption handlers. channelActive generates a key pair,
 * sends the wrapped public key and starts a 25-second timer for the server's reply. channelRead
 * treats the first ByteBuf as the server's public key, derives the AES key, sets "aes_key" and
 * "key_exchanged", cancels the timer and calls client.onConnected(). Once the flag is set, reads
 * simply pass through. Failures, the timeout and unexpected messages all go through
 * resetConnection, which closes the channel and asks the client to reconnect.
 */
package com.owen.im.internal.connect.core.handler;

import com.owen.im.encrypt.ECDHKeyManager;
import com.owen.im.encrypt.KeyExchangeWrapper;
import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.logger.SDKLogger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.AttributeKey;

import java.security.KeyPair;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * ECDH密钥交换处理器
 * <p>
 * 在连接建立时执行椭圆曲线密钥交换，协商AES密钥。
 * </p>
 */
public class ECDHKeyExchangeHandler extends ChannelInboundHandlerAdapter {

    // AES密钥和交换状态的Channel属性键
    public static final AttributeKey<byte[]> aesKeyAttr = AttributeKey.valueOf("aes_key");
    public static final AttributeKey<Boolean> keyExchangedAttr = AttributeKey.valueOf("key_exchanged");
    public ImClient client;

    // 服务器公钥超时取消任务
    public ScheduledFuture<?> timeoutFuture;
    public volatile KeyPair keyPair;  // 当前会话的ECDH密钥对
    public ScheduledExecutorService scheduler;

    public ECDHKeyExchangeHandler(ImClient client) {
        this.client = client;
        // Each handler owns a one-thread scheduler used only for the key-exchange timeout.
        // handlerRemoved shuts it down, so any scheduling after removal is rejected.
        this.scheduler = Executors.newScheduledThreadPool(1);
    }

    /**
     * 发送密钥交换请求
     */
    public final void sendKeyExchangeRequest(ChannelHandlerContext ctx, byte[] clientPublicKey) {
        new StringBuilder().append("准备发送密钥交换请求，连接ID = ").append(ctx.channel().id());

        try {

            ByteBuf keyExchangeBuffer = KeyExchangeWrapper.wrapWithPadding(clientPublicKey);
            // The timeout is scheduled once the write has been started, not once it completes. If
            // wrapping or scheduling throws, the connection is reset.
            ctx.writeAndFlush(keyExchangeBuffer);
            // 启动超时任务
            timeoutFuture = scheduler.schedule(() -> {
                onKeyExchangeTimeout(ctx);
            }, 25, TimeUnit.SECONDS);
        } catch (Exception e) {
            new StringBuilder().append("发送密钥失败: ").append(e);
            resetConnection(ctx);
        }
    }

    public final void onKeyExchangeTimeout(ChannelHandlerContext ctx) {
        // 超时处理
        Boolean keyExchanged = ctx.channel().attr(keyExchangedAttr).get();
        // The timer can still fire after a successful exchange if cancelling it came too late, so
        // the flag is checked again before resetting.
        if (null != keyExchanged && keyExchanged) {
            // 已经收到公钥，不需要处理
            return;
        }
        // 关闭连接
        resetConnection(ctx);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // 生成客户端ECDH密钥对,并发送密钥交换请求
        this.keyPair = ECDHKeyManager.generateKeyPair();
        if (null != keyPair) {
            sendKeyExchangeRequest(ctx, keyPair.getPublic().getEncoded());
        } else {
            resetConnection(ctx);
        }
        // The active event is still forwarded to later handlers, even when the connection has just
        // been reset.
        super.channelActive(ctx);
    }


    @Override
    public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
        if (null != timeoutFuture) {
            timeoutFuture.cancel(false);
        }
        scheduler.shutdown();
        super.handlerRemoved(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

        // 检查当前状态
        Boolean keyExchanged = ctx.channel().attr(keyExchangedAttr).get();
        new StringBuilder().append("收到消息，类型: ").append(msg.getClass().getSimpleName()).append(", 密钥交换状态: ").append(keyExchanged != null && keyExchanged).append(", 连接: ").append(ctx.channel().id());

        // After the exchange, this handler only forwards messages.
        if (keyExchanged != null && keyExchanged) {
            // 密钥交换完成，直接传递业务消息到下一个处理器
            super.channelRead(ctx, msg);
            return;
        }
        // 密钥交换未完成，处理密钥交换消息
        if (msg instanceof ByteBuf) {
            ByteBuf buffer = (ByteBuf) msg;
            byte[] serverPublicKey = KeyExchangeWrapper.unwrap(buffer);
            // An empty unwrapped key marks an invalid exchange reply.
            if (serverPublicKey.length > 0) {
                // 计算共享密钥并生成AES密钥
                byte[] sharedSecret = ECDHKeyManager.computeSharedSecret(keyPair.getPrivate(), serverPublicKey);
                byte[] aesKey = ECDHKeyManager.deriveAesKey(sharedSecret);
                ctx.channel().attr(aesKeyAttr).set(aesKey);
                // Setting the flag switches AesEncryptionHandler from pass-through to encrypting
                // and decrypting on this channel.
                ctx.channel().attr(keyExchangedAttr).set(true);

                // 取消服务器应该在超时时长内接收到公钥的定时任务
                if (null != timeoutFuture && !timeoutFuture.isCancelled()) {
                    timeoutFuture.cancel(false);
                }
                // 密钥交换成功，通知客户端
                this.client.onConnected();
                releaseBuffer(buffer);
            } else {
                // 无效的密钥交换消息
                releaseBuffer(buffer);
                resetConnection(ctx);
            }
        } else {
            // 密钥交换未完成时收到非ByteBuf消息，重置连接
            resetConnection(ctx);
        }
    }

    /**
     * 重置ECDH密钥协商的连接
     */
    public final void resetConnection(ChannelHandlerContext ctx) {
        // 取消服务器应该在超时时长内接收到公钥的定时任务
        if (null != timeoutFuture && !timeoutFuture.isCancelled()) {
            timeoutFuture.cancel(false);
        }

        Channel channel = ctx.channel();
        if (null != channel) {
            channel.close();
            ctx.close();
        }
        
        SDKLogger.d("加密传输有错误准备重连.......");

        // startConnect(false) reconnects: it is not a first attempt.
        client.startConnect(false);
    }


    /**
     * 释放仍被引用的ByteBuf，避免重复释放导致[io.netty.util.IllegalReferenceCountException]
     */
    public final void releaseBuffer(ByteBuf buffer) {

        // A buffer whose reference count is already zero is left alone; otherwise one reference is
        // dropped.
        if (buffer != null && buffer.refCnt() > 0) {
            buffer.release();
        }
    }
}
