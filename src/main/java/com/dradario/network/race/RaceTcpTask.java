/*
 * Checks a TCP endpoint by opening a Netty connection and counting it a success as soon as the
 * channel becomes active, then closing it at once without sending data. execute parses the url,
 * starts a fresh NioEventLoopGroup, connects and blocks on a single latch. channelActive releases
 * that latch on success, and exceptionCaught or the connect listener release it on failure;
 * errorRef, written before each failure countdown, tells the two cases apart. Failures become
 * exceptions from updateConnectError, and the group is shut down whether execute succeeds, fails
 * or is interrupted.
 */
package com.dradario.network.race;

import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.exception.RaceException;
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
import java.util.concurrent.atomic.AtomicReference;

public class RaceTcpTask extends BaseRaceTask<RaceTcpResultEntity> {
    public String url;
    /**
     * Volatile because execute and the event loop write these while cancel may read them from
     * another thread.
     */
    public volatile EventLoopGroup eventLoopGroup;
    public volatile Channel channel;

    @Override
    public RaceTcpResultEntity execute() throws Exception {
        Utils.HostPortInfo hostPortInfo;
        String host;
        int port;
        // errorRef and latch are shared with the pipeline and connect callbacks, which run on the
        // event loop thread.
        AtomicReference<Throwable> errorRef = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        Future<?> future = null;

        try {
            try {
                hostPortInfo = Utils.parseHostPort(url);
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is mapped here; any other parse error goes to the
                // generic catch.
                throw updateConnectError("20", "TcpRace failed, " + e + ", url= " + url);
            }
            host = hostPortInfo.getHost();
            port = hostPortInfo.getPort();

            // Each call gets its own group, and the finally block releases its threads.
            eventLoopGroup = new NioEventLoopGroup();

            // The 10000 ms connect timeout matches the 10 s await below, so a connect near the
            // limit may be reported as timed out rather than as a connect failure, depending on
            // which fires first.
            Bootstrap bootstrap = new Bootstrap()
                    .group(eventLoopGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        // These handlers run on the event loop: a 10 s read timeout, then the
                        // handler that signals the outcome.
                        @Override
                        public void initChannel(SocketChannel ch) {
                            // 添加读取超时处理器，10秒无数据可读就抛出异常
                            ch.pipeline().addLast(new ReadTimeoutHandler(10, TimeUnit.SECONDS));
                            ch.pipeline().addLast(new SimpleChannelInboundHandler<Object>() {
                                @Override
                                public void channelRead0(ChannelHandlerContext ctx, Object msg) {
                                    // 不处理读取的数据
                                }

                                @Override
                                public void channelActive(ChannelHandlerContext ctx) {
                                    // Publishes the channel for cancel before closing it; success
                                    // is judged only by the TCP handshake completing, and errorRef
                                    // stays null on this path.
                                    channel = ctx.channel();
                                    ctx.close();
                                    // The countdown comes after close is requested, so the waiting
                                    // thread resumes only once the channel is being closed.
                                    latch.countDown();
                                    ctx.close();
                                }

                                @Override
                                public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                    // The cause is stored before the countdown so that execute
                                    // sees it once await returns; countdowns after the first do
                                    // nothing.
                                    errorRef.set(cause);
                                    latch.countDown();
                                }
                            });
                        }
                    });

            // A failed connect never reaches channelActive, so in that case this listener alone
            // releases the latch.
            future = bootstrap.connect(host, port).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture f) {
                    if (!f.isSuccess()) {
                        errorRef.set(f.cause());
                        latch.countDown();
                    }
                }
            });

            // The 10 s wait covers the whole connect; on timeout the pending connect is cancelled
            // without interruption.
            if (!latch.await(10, TimeUnit.SECONDS)) {
                future.cancel(false);
                throw updateConnectError("20", "TcpRace failed, connection timed out, url= " + url);
            }

            // Any stored error, whether from the connect or from the pipeline, fails the race even
            // though the latch was released.
            if (errorRef.get() != null) {
                throw updateConnectError("20", "TcpRace failed, connection failed, url= " + url + ", e= " + errorRef.get());
            }

            Logger.logTaggedVerbose(TAG, "TcpRace success, url= " + url);
            // The result carries only the url.
            RaceTcpResultEntity raceTcpResultEntity = new RaceTcpResultEntity();
            raceTcpResultEntity.setUrl(url);
            return raceTcpResultEntity;
        } catch (InterruptedException e) {
            // 线程被中断
            Thread.currentThread().interrupt();
            // Restores the interrupt flag, cancels the pending connect and reports a cancellation,
            // passing false.
            if (future != null) {
                future.cancel(false);
            }
            throw updateConnectError("20", "TcpRace failed, connection cancel, url= " + url + ", e= " + e, false);
        } catch (RaceException e) {
            // A RaceException passes through unchanged, which keeps the generic catch from
            // wrapping it a second time.
            throw e;
        } catch (Exception e) {
            throw updateConnectError("20", "TcpRace failed, connection is throw exception, url= " + url + ", e= " + e);
        } finally {
            // This runs on every path, so each execute releases its event loop threads.
            shutdownEventLoop();
        }
    }

    @Override
    public void cancel() {
        // channel is null until activation, so a cancel before that point only stops the event
        // loop.
        if (channel != null && channel.isActive()) {
            channel.close();
        }
        shutdownEventLoop();
    }

    private void shutdownEventLoop() {
        // A quiet period of 0 and a 100 ms timeout keep shutdown short; a null group means execute
        // has not created one yet.
        if (eventLoopGroup != null && !eventLoopGroup.isShutdown()) {
            eventLoopGroup.shutdownGracefully(0, 100, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public List<RaceFailure> getFailureList() {
        // Failures go to the TCP list of the error entity given to the base class.
        return connectError.getTcpFailure();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getTag() {
        // The url serves as this task's tag.
        return url;
    }

    /**
     * Passes priority 0 and a null error entity to the base class; url is a public field that is
     * set afterwards.
     */
    protected RaceTcpTask() {
        super(0, null);
    }
}
