/*
 * Checks a TCP endpoint by connecting with Netty and succeeding only once an ECDH key exchange on
 * the new channel completes, not merely when the socket opens. execute parses the url, builds a
 * fresh NioEventLoopGroup and pipeline, then blocks on keyExchangeLatch. The monitoring handler's
 * exceptionCaught or a failed connect can release that latch, and it is also handed to the key
 * exchange handler. errorRef and keyExchangeCompleted, shared with those callbacks, then decide
 * between a result entity and a failure built by updateConnectError. cancel may run from another
 * thread and closes the channel and group that execute published; execute also shuts the group
 * down itself in every outcome.
 */
package com.dradario.network.race;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.netty.SimplifiedKeyExchangeHandler;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.Utils;
import com.drasano.Logger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.util.concurrent.Future;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 基于密钥交换验证的TCP竞速任务
 * 继承BaseRaceTask获得错误记录和优先级管理能力
 * 使用公共密钥交换处理器进行ECDH密钥交换验证
 */
public class RaceTcpByECDHTask extends BaseRaceTask<RaceTcpResultEntity> {
    /**
     * Both limits are 10 s and they overlap: Netty measures the connect timeout, while the key
     * exchange wait starts right after connect is called. A connect that takes 9 s therefore
     * leaves about 1 s for the exchange.
     */
    private static final int CONNECTION_TIMEOUT_MS = 10000;
    private static final int KEY_EXCHANGE_TIMEOUT_MS = 10000;

    public final String url;
    public final String label;
    /**
     * These are volatile because execute and the event loop write them while cancel reads them
     * from whichever thread cancels the race.
     */
    public volatile EventLoopGroup eventLoopGroup;
    public volatile Channel channel;

    public RaceTcpByECDHTask(String label, String url, int priority,
                             ConnectErrorEntity connectError) {
        super(priority, connectError);
        this.label = label;
        this.url = url;
    }

    @Override
    public void cancel() {
        // channel stays null until channelActive runs, so a cancel during connecting only shuts
        // down the event loop.
        if (channel != null && channel.isActive()) {
            channel.close();
        }
        shutdownEventLoop();
    }

    @Override
    public RaceTcpResultEntity execute() throws Exception {
        AtomicReference<Throwable> errorRef = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean keyExchangeCompleted = new AtomicBoolean(false);
        CountDownLatch keyExchangeLatch = new CountDownLatch(1);

        Future<?> future = null;
        // recorded becomes true right before each updateConnectError throw inside the try, so the
        // generic catch below rethrows that exception instead of creating a second failure for the
        // same attempt.
        boolean recorded = false;

        try {
            Utils.HostPortInfo hostPortInfo;
            try {
                hostPortInfo = Utils.parseHostPort(url);
            } catch (IllegalArgumentException e) {
                recorded = true;
                throw updateConnectError("20", "TcpRace failed, e= " + e + ", url= " + url);
            }
            String host = hostPortInfo.getHost();
            int port = hostPortInfo.getPort();

            // Each execute call creates a new group, so nothing is shared between races; the
            // finally block releases it.
            eventLoopGroup = new NioEventLoopGroup();

            Bootstrap bootstrap = new Bootstrap()
                    .group(eventLoopGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECTION_TIMEOUT_MS)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        // This runs on the event loop once the channel is registered, adding the
                        // read timeout first, then the key exchange handler, then a monitor that
                        // sees what the earlier handlers pass on. Only the key exchange handler
                        // receives keyExchangeCompleted, so it is the only code here that can make
                        // execute succeed. A channel that stays silent for 10 s raises a
                        // ReadTimeoutException down the pipeline.
                        @Override
                        public void initChannel(SocketChannel ch) {
                            // 添加读取超时处理器
                            ch.pipeline().addLast(new ReadTimeoutHandler(10, TimeUnit.SECONDS));

                            // 添加公共密钥交换处理器
                            SimplifiedKeyExchangeHandler.addToPipeline(
                                    ch.pipeline(),
                                    keyExchangeLatch,
                                    keyExchangeCompleted,
                                    errorRef,
                                    KEY_EXCHANGE_TIMEOUT_MS
                            );

                            // 添加连接状态监控处理器
                            ch.pipeline().addLast(new SimpleChannelInboundHandler<Object>() {
                                // Messages that reach here are discarded, and
                                // SimpleChannelInboundHandler releases them after this returns.
                                @Override
                                public void channelRead0(ChannelHandlerContext ctx, Object msg) {
                                    // 不处理读取的数据
                                }

                                @Override
                                public void channelActive(ChannelHandlerContext ctx) {
                                    // Publishes the channel so cancel can close it; activation
                                    // alone does not release the latch, because success waits for
                                    // the key exchange.
                                    channel = ctx.channel();
                                    Logger.logTaggedVerbose(TAG, "TCP连接建立成功，开始密钥交换验证, url= " + url);
                                }

                                @Override
                                public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                    Logger.logTaggedTrace(TAG, "连接异常: " + cause);
                                    // The cause is stored before the countdown so that the waiting
                                    // thread sees errorRef set as soon as await returns.
                                    errorRef.set(cause);
                                    keyExchangeLatch.countDown();
                                }
                            });
                        }
                    });

            // A failed connect (refused, or past CONNECT_TIMEOUT_MILLIS) never activates a
            // channel, so this listener is what releases the waiter in that case.
            future = bootstrap.connect(host, port).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture f) {
                    if (!f.isSuccess()) {
                        errorRef.set(f.cause());
                        keyExchangeLatch.countDown();
                    }
                }
            });

            // 等待密钥交换完成
            if (!keyExchangeLatch.await(KEY_EXCHANGE_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                // Cancelling without interruption stops a connect that is still pending; the
                // finally block then shuts down the group.
                future.cancel(false);
                recorded = true;
                throw updateConnectError("20", "TcpRace failed, key exchange timed out, url= " + url + ", timeout= " + KEY_EXCHANGE_TIMEOUT_MS + "ms");
            }

            // The error is checked before the completion flag, so a stored error fails the race
            // even if the flag was also set.
            if (errorRef.get() != null) {
                recorded = true;
                throw updateConnectError("20", "TcpRace failed, key exchange failed, url= " + url + ", e= " + errorRef.get());
            }

            // Covers a latch released with neither an error nor the completion flag set.
            if (!keyExchangeCompleted.get()) {
                recorded = true;
                throw updateConnectError("20", "TcpRace failed, key exchange not completed, url= " + url);
            }

            Logger.logTaggedVerbose(TAG, "TcpRace success with key exchange completed, url= " + url);
            // The result carries only the url; no timing is recorded here.
            RaceTcpResultEntity raceTcpResultEntity = new RaceTcpResultEntity();
            raceTcpResultEntity.setUrl(url);
            return raceTcpResultEntity;

        } catch (InterruptedException e) {
            // 线程被中断
            Thread.currentThread().interrupt();
            // await is the only blocking call, so an interrupt of the racing thread lands here;
            // the interrupt flag is restored first so callers still see it.
            if (future != null) {
                future.cancel(false);
            }
            throw updateConnectError("20", "TcpRace failed, connection cancel, url= " + url + ", e= " + e, false);
        } catch (Exception e) {
            // Exceptions already built by updateConnectError pass through unchanged; anything else
            // becomes one generic failure.
            if (recorded) {
                throw e;
            }
            throw updateConnectError("20", "TcpRace failed, connection is throw exception, url= " + url + ", e= " + e);
        } finally {
            // This also runs on success, so each execute releases its event loop threads; the
            // channel is not closed explicitly on success, so this shutdown is the only teardown
            // of the connection here.
            shutdownEventLoop();
        }
    }

    /**
     * A quiet period of 0 and a 100 ms timeout keep the shutdown short; the check skips a null
     * group or one already fully shut down.
     */
    public final void shutdownEventLoop() {
        if (eventLoopGroup != null && !eventLoopGroup.isShutdown()) {
            eventLoopGroup.shutdownGracefully(0, 100, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public List<RaceFailure> getFailureList() {
        // Failures land in the TCP list of the error entity passed to the constructor.
        return connectError.getTcpFailure();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getTag() {
        // The url doubles as this task's tag.
        return url;
    }
}
