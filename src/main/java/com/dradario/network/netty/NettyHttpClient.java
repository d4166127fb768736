/*
 * Sends one HTTP/1.1 GET over a new Netty channel and blocks until it gets a full response, an
 * error, a timeout or a cancel. sendGetRequest builds a one-thread event loop and a pipeline:
 * optional TLS, read and write timeouts, the HTTP codec, an aggregator, and a handler that
 * completes a CompletableFuture the calling thread waits on. The group and channel are kept in
 * volatile fields. This lets cancel, called from another thread, set the shared flag and close
 * both while a request is running. Both the success and failure paths of sendGetRequest end in
 * shutdown.
 */
package com.dradario.network.netty;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLParameters;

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
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.handler.timeout.WriteTimeoutHandler;

/**
 * 基于 Netty 的简单 HTTP(S) GET 客户端，可通过共享的取消标记中途取消
 */
public class NettyHttpClient {
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final int writeTimeoutMs;
    /**
     * Owned by the caller and shared with it. It is checked before connecting, after connecting,
     * and when the wait fails.
     */
    private final AtomicBoolean cancelFlag;
    private boolean useSsl;
    /**
     * Volatile because cancel reads it from another thread. Each sendGetRequest replaces it with a
     * new group.
     */
    private volatile EventLoopGroup group;
    /**
     * Stays null if cancel arrives while connecting, in which case shutdown stops only the group.
     */
    private volatile Channel channel;

    public NettyHttpClient(int connectTimeoutMs, int readTimeoutMs, int writeTimeoutMs, AtomicBoolean cancelFlag) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.writeTimeoutMs = writeTimeoutMs;
        this.cancelFlag = cancelFlag;
    }

    public void setUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
    }

    public CustomHttpResponse sendGetRequest(String host, int port, String path) throws Exception {
        if (cancelFlag.get()) {
            throw new RequestCancelledException("request cancelled before start");
        }
        // Built per call, so setUseSsl must be called before sendGetRequest. A null value means
        // plain TCP.
        final SslContext sslContext = useSsl
                ? SslContextBuilder.forClient().build() : null;
        final CompletableFuture<CustomHttpResponse> result = new CompletableFuture<>();
        group = new NioEventLoopGroup(1);
        try {
            Bootstrap bootstrap = new Bootstrap()
                    .group(group)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, connectTimeoutMs)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            if (sslContext != null) {
                                // Passing host and port tells the SSL engine its peer, which the
                                // endpoint check below matches the certificate against.
                                SslHandler sslHandler = sslContext.newHandler(ch.alloc(), host, port);
                                SSLParameters params = sslHandler.engine().getSSLParameters();
                                // Turns on hostname verification, so a certificate for a different
                                // name fails the handshake.
                                params.setEndpointIdentificationAlgorithm("HTTPS");
                                sslHandler.engine().setSSLParameters(params);
                                ch.pipeline().addLast(sslHandler);
                            }
                            // If nothing is read within readTimeoutMs, or a write takes longer
                            // than writeTimeoutMs, the handler raises an exception that reaches
                            // exceptionCaught below.
                            ch.pipeline().addLast(new ReadTimeoutHandler(readTimeoutMs, TimeUnit.MILLISECONDS));
                            ch.pipeline().addLast(new WriteTimeoutHandler(writeTimeoutMs, TimeUnit.MILLISECONDS));
                            ch.pipeline().addLast(new HttpClientCodec());
                            // Merges the response parts into one FullHttpResponse, with the body
                            // capped at 1024 * 1024 = 1,048,576 bytes.
                            ch.pipeline().addLast(new HttpObjectAggregator(1024 * 1024));
                            ch.pipeline().addLast(new SimpleChannelInboundHandler<FullHttpResponse>() {
                                @Override
                                protected void channelRead0(ChannelHandlerContext ctx, FullHttpResponse msg) {
                                    // The body is decoded as UTF-8 whatever charset the server
                                    // declares. The close that follows triggers channelInactive,
                                    // which changes nothing because the future is already
                                    // complete.
                                    result.complete(new CustomHttpResponse(msg.status().code(),
                                            msg.status().reasonPhrase(), msg.content().toString(StandardCharsets.UTF_8)));
                                    ctx.close();
                                }

                                @Override
                                public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                    result.completeExceptionally(cause);
                                    ctx.close();
                                }

                                @Override
                                public void channelInactive(ChannelHandlerContext ctx) {
                                    // A CompletableFuture keeps only its first outcome, so this
                                    // matters only when the channel closes before any response
                                    // arrives.
                                    result.completeExceptionally(new java.nio.channels.ClosedChannelException());
                                }
                            });
                        }
                    });
            // sync blocks until connected and throws if the connect fails or exceeds
            // connectTimeoutMs. The finally block still runs.
            channel = bootstrap.connect(host, port).sync().channel();
            // Catches a cancel that happened during the connect, before anything is written.
            if (cancelFlag.get()) {
                throw new RequestCancelledException("request cancelled");
            }
            FullHttpRequest request = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.GET, path);
            request.headers().set(HttpHeaderNames.HOST, host);
            // Asks the server to close after this one response, since each channel carries a
            // single request.
            request.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
            channel.writeAndFlush(request);
            try {
                // The wait after connecting is connect plus read timeout, e.g. 5000 + 10000 =
                // 15000 ms.
                return result.get(connectTimeoutMs + readTimeoutMs, TimeUnit.MILLISECONDS);
            } catch (ExecutionException e) {
                // A cancel closes the channel, which fails the future with ClosedChannelException.
                // This check reports that case as a cancel instead.
                if (cancelFlag.get()) {
                    throw new RequestCancelledException("request cancelled");
                }
                Throwable cause = e.getCause();
                // Unwraps the handler's exception so callers see it directly. A cause that is not
                // an Exception, such as an Error, leaves the ExecutionException to be thrown.
                throw cause instanceof Exception ? (Exception) cause : e;
            } catch (TimeoutException e) {
                throw new java.net.SocketTimeoutException("netty request timed out");
            }
        } finally {
            shutdown();
        }
    }

    /**
     * 取消请求：关闭连接并停止事件循环
     */
    public void cancel() {
        cancelFlag.set(true);
        shutdown();
    }

    /**
     * Each volatile field is read once into a local before its null check. A second call, as in
     * cancel followed by the finally block, just repeats close and shutdown.
     */
    private void shutdown() {
        Channel ch = channel;
        if (ch != null) {
            ch.close();
        }
        EventLoopGroup g = group;
        if (g != null) {
            // No quiet period, and at most one second for pending tasks before the loop stops.
            g.shutdownGracefully(0, 1, TimeUnit.SECONDS);
        }
    }
}
