/*
 * Checks whether a TCP connection to a "host:port" url can be opened, using a fresh Netty
 * NioEventLoopGroup for each execute run and a 10 second connect timeout. The pipeline handler and
 * a listener on the connect future report into one CountDownLatch and one shared error reference.
 * channelActive releases the latch on success, while exceptionCaught or a failed connect future
 * records the cause and then releases it. execute waits up to 10 seconds on the latch and turns a
 * timeout, a recorded error or any other exception into the error returned by updateConnectError.
 * The event loop group is shut down on every exit, and cancel can close the channel and the group
 * from another thread.
 */
package com.welnetia.network.race;

import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.exception.RaceException;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;
import com.drasano.Logger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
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
import io.netty.util.concurrent.GenericFutureListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
* Tcp连接竞速任务
*/
public class RaceTcpTask extends BaseRaceTask<RaceTcpResultEntity> {

    /**
     * Not set by the constructor, so it has to be assigned before execute runs; execute splits it
     * on ':' and reads parts 0 and 1.
     */
    public String url;
    public volatile EventLoopGroup eventLoopGroup;
    public volatile Channel channel;

    @Override
    public RaceTcpResultEntity execute() throws Exception {
        // Written by Netty event-loop threads and read by the calling thread after the latch
        // opens.
        final AtomicReference<Throwable> connectionError = new AtomicReference<>();
        // Count 1: whichever of success, handler error or failed connect reports first releases
        // execute, and later countDown calls have no effect.
        final CountDownLatch latch = new CountDownLatch(1);
        Future<Void> future = null;

        try {
            // No format check here: a url without ':' throws ArrayIndexOutOfBoundsException on
            // split[1] and a non-numeric port throws NumberFormatException, and the generic catch
            // wraps both.
            String[] split = url.split(":");
            final String host = split[0];
            final int port = Integer.parseInt(split[1]);
            // A new group per run, stored in the volatile field so that cancel and
            // shutdownEventLoop can reach it.
            eventLoopGroup = new NioEventLoopGroup();
            future = new Bootstrap()
                    .group(eventLoopGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        public void initChannel(SocketChannel ch) {
                            // Raises ReadTimeoutException through exceptionCaught if the channel
                            // stays open 10 seconds without reading, but channelActive closes it
                            // as soon as it connects.
                            ch.pipeline().addLast(new ReadTimeoutHandler(10L, TimeUnit.SECONDS));
                            ch.pipeline().addLast(new SimpleChannelInboundHandler<Object>() {
                                @Override
                                public void channelActive(ChannelHandlerContext ctx) {
                                    // Kept so cancel can close it; the connection is closed
                                    // straight away because becoming active is the success signal.
                                    channel = ctx.channel();
                                    ctx.close();
                                    latch.countDown(); // 连接成功,减少计数
                                    ctx.close();
                                }

                                @Override
                                public void channelRead0(ChannelHandlerContext ctx, Object msg) {
                                    // 这里不需要处理
                                }

                                @Override
                                public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                    // The cause is stored before the latch is released, so the
                                    // waiting thread sees it once await returns.
                                    connectionError.set(cause);
                                    latch.countDown(); // 连接失败,减少计数
                                }
                            });
                        }
                    })
                    .connect(host, port);
            future.addListener(new GenericFutureListener<Future<Void>>() {
                @Override
                public void operationComplete(Future<Void> f) {
                    // Only failures count down here; a successful connect is reported by
                    // channelActive instead.
                    if (!f.isSuccess()) {
                        connectionError.set(f.cause());
                        latch.countDown(); // 连接失败,减少计数
                    }
                }
            });

            // 等待连接结果,最多10秒
            boolean completed = latch.await(10L, TimeUnit.SECONDS);
            if (!completed) {
                // The latch is still closed after 10 seconds, so the pending connect is cancelled
                // and a timeout error is thrown.
                future.cancel(false); // 尝试取消连接
                throw updateConnectError("20", "TcpRace failed, connection timed out, url= " + url);
            }

            // 检查是否有连接错误
            if (connectionError.get() != null) {
                // Reached when the latch opened and an error had been recorded by the time of the
                // check, for example a refused connection reported by the connect future.
                throw updateConnectError("20", "TcpRace failed, connection failed, url= " + url + ", e= " + connectionError.get());
            }
            Logger.logTaggedVerbose(TAG, "TcpRace success, url= " + url);

            RaceTcpResultEntity dnsResultEntity = new RaceTcpResultEntity();
            dnsResultEntity.setUrl(url);
            return dnsResultEntity;

        } catch (InterruptedException e) {
            // await was interrupted: the interrupt status is restored and the connect attempt
            // cancelled before the error is thrown with the extra false argument.
            Thread.currentThread().interrupt();
            if (future != null) {
                future.cancel(false); // 尝试取消连接
            }
            throw updateConnectError("20", "TcpRace failed, connection cancel, url= " + url + ", e= " + e, false);
        } catch (RaceException e) {
            // Errors already built by updateConnectError pass through here, so the generic handler
            // below does not wrap them again.
            throw e;
        } catch (Exception e) {
            throw updateConnectError("20", "TcpRace failed, connection is throw exception, url= " + url + ", e= " + e);
        } finally {
            // Runs on every exit so that each run's event loop threads are released.
            shutdownEventLoop();
        }
    }

    public final void shutdownEventLoop() {
        // A null group means execute has not created one yet. A zero quiet period and a 100 ms
        // timeout keep the wait for the threads to stop short.
        if (eventLoopGroup != null && !eventLoopGroup.isShutdown()) {
            // 关闭事件循环组
            eventLoopGroup.shutdownGracefully(
                    0, // 静默期为0
                    100,
                    TimeUnit.MILLISECONDS
            );
        }
    }

    @Override
    public String getTag() {
        return url;
    }

    @Override
    public void cancel() {
        // 关闭channel
        if (channel != null && channel.isActive()) {
            // Closes the channel stored by channelActive if it is still open; the group is shut
            // down afterwards either way.
            channel.close();
        }
        shutdownEventLoop();
    }

    @Override
    public List<RaceFailure> getFailureList() {
        return connectError.getTcpFailure();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * The only constructor: it passes priority 0 and a null error entity to the base class, and it
     * leaves url unset.
     */
    protected RaceTcpTask() {
        super(0, null);
    }
}
