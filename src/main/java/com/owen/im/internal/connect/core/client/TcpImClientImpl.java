/*
 * Keeps one Netty TCP connection to an IM server alive and carries protobuf IMMessage traffic over
 * it. connect() tears down any earlier state and calls startConnect. startConnect marks the client
 * as connecting and hands a ConnectRunnable to the primary executor. That loop rebuilds the
 * Bootstrap, picks an address, connects synchronously and retries with backoff until it has a
 * channel, the client is closed, or a newer loop replaces it. onConnected reports status 1 and
 * sends the auth message, while sendMessage writes to whatever channel is current and reports
 * failures to the send listener. The connect loop, the pipeline handlers and outside callers share
 * channel, bootstrap, closed, connecting and connectState, and close() clears all of them.
 */
package com.owen.im.internal.connect.core.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.hjq.gson.factory.GsonFactory;
import com.dradario.network.IMServerListManager;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.quality.NetworkQualityDetector;
import com.dradario.network.util.Utils;
import com.drasano.RecordHelper;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.InternalConfig;
import com.owen.im.internal.connect.core.exception.SendErrorException;
import com.owen.im.internal.connect.core.factory.ExecutorServiceFactory;
import com.owen.im.internal.connect.core.handler.AesEncryptedFrameHandler;
import com.owen.im.internal.connect.core.handler.AesEncryptionHandler;
import com.owen.im.internal.connect.core.handler.ECDHKeyExchangeHandler;
import com.owen.im.internal.connect.core.handler.HeartbeatHandler;
import com.owen.im.internal.connect.core.handler.HeartbeatRespHandler;
import com.owen.im.internal.connect.core.handler.LoginAuthRespHandler;
import com.owen.im.internal.connect.core.handler.TCPChannelInitializerHandler;
import com.owen.im.internal.connect.core.handler.TCPReadHandler;
import com.owen.im.internal.connect.core.manager.AuthMessageManager;
import com.owen.im.internal.connect.core.manager.SendMessageTimeoutManager;
import com.owen.im.internal.connect.core.manager.UnreadMessageManager;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.internal.tool.MessageFactory;
import com.owen.im.logger.SDKLogger;
import com.owen.im.net.listener.manager.NetworkManager;
import com.owen.im.net.listener.util.NetworkUtils;
import com.owen.im.proto.message.IMAuthMessage;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMPingMessage;
import com.owen.im.proto.message.ResponseMessage;
import com.owen.im.racing.RacingCache;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.internal.StringUtil;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

//用于管理底层实现的长连接
public class TcpImClientImpl implements ImClient {
    /**
     * Set by close() and cleared in this class only by connect(); startConnect and every retry
     * loop check it, so a closed client stops retrying.
     */
    public volatile boolean closed = false;
    /**
     * Current channel, null while disconnected; the connect loop and releaseChannel write it and
     * sendMessage and the heartbeat setup read it from other threads, hence volatile.
     */
    public volatile Channel channel;
    /**
     * Rebuilt before each connect attempt and set to null after its event loop group is shut down;
     * connectToServer initialises it when it finds it null.
     */
    public Bootstrap bootstrap;
    /**
     * Guards startConnect against a second loop; it is cleared when a loop ends (unless that loop
     * was replaced) and by close().
     */
    public AtomicBoolean connecting = new AtomicBoolean(false);
    // The connect loop now running; a loop that a later startConnect replaced stops.
    public volatile ConnectRunnable connectRunnable;

    /**
     * Host and port of the last attempted server, filled in by connectToServer before it connects;
     * getAddress joins them and racing falls back to that pair.
     */
    public String host = null;
    public int port = -1;
    /**
     * Owns the primary pool the connect loop runs on; close() calls shutdownAll on it.
     */
    public ExecutorServiceFactory executorServiceFactory ;
    /**
     * Set true on every startConnect call; while true, setAppStatus reconnects instead of
     * refreshing the heartbeat timings.
     */
    public boolean needReconnect = false;

    public InternalConfig config;
    public SendMessageTimeoutManager sendMessageTimeoutManager;
    public UnreadMessageManager unreadMessageManager ;
    public AuthMessageManager authMessageManager;
    //当前应用是处于前台还是后台 -1 ==后台
    public int appStatus = 0;
    //连接状态：0 连接中，1 连接成功，2 连接失败；默认处于连接失败
    public int connectState = 2;
    // Set once the first connection succeeded.
    public boolean hasConnected = false;

    @Override
    public String getHost() {
        return host;
    }

    public IMCore imCore;
    public IConnectListener connectListener; //这里回调的是应用层的连接状态
    public ISendMessageListener sendMessageListener;
    public IDispatcher dispatcher;

    /**
     * Creates the default primary pool up front so startConnect can submit the connect loop
     * straight away; no connection is opened here.
     */
    public TcpImClientImpl(InternalConfig config, IMCore imCore) {
        this.config = config;
        this.imCore = imCore;
        executorServiceFactory = new ExecutorServiceFactory();
        executorServiceFactory.createDefaultPrimaryPool();
        sendMessageTimeoutManager = new SendMessageTimeoutManager(this);
        this.unreadMessageManager = new UnreadMessageManager();
        this.authMessageManager = new AuthMessageManager();
    }

    /**
     * May return null; sendAuthMessage treats that as the application layer not supplying an auth
     * message.
     */
    public IMAuthMessage buildAuthMessage() {
        return MessageFactory.buildAuthMessage(imCore);
    }

    @Override
    public IMPingMessage buildPingMessage() {
        return MessageFactory.buildPingMessage(imCore);
    }

    @Override
    public void setConnectListener(IConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public IConnectListener getConnectListener() {
        return connectListener;
    }

    @Override
    public void setSendMessageListener(ISendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    @Override
    public ISendMessageListener getSendMessageListener() {
        return sendMessageListener;
    }

    @Override
    public void setDispatcher(IDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public IDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public AuthMessageManager getAuthMessageManager() {
        return authMessageManager;
    }

    @Override
    public UnreadMessageManager getUnreadMessageManager() {
        return unreadMessageManager;
    }

    @Override
    public ExecutorServiceFactory getExecutorServiceFactory() {
        return executorServiceFactory;
    }

    @Override
    public SendMessageTimeoutManager getSendMessageTimeoutManager() {
        return sendMessageTimeoutManager;
    }

    @Override
    public IMCore getImCore() {
        return imCore;
    }

    @Override
    public InternalConfig getConfig() {
        return config;
    }

    @Override
    public String getAddress() {
        // Gives "host:port" of the last attempt; before any attempt the fields still hold null and
        // -1.
        return host + ":" + port;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public void onConnected() {
        // onConnectStateChanged(1) does not notify the listener, so this is where the application
        // layer learns of status 1; auth then goes out on the new channel.
        if (connectListener != null) {
            connectListener.onConnectStatusChanged(1);
        }
        sendAuthMessage();
    }

    @Override
    public void refresh() {
        //空实现
    }

    @Override
    public void sendAuthMessage() {
//        发送认证消息
        IMAuthMessage authMessage = buildAuthMessage();
        // Even without an auth message the heartbeat handlers are installed, so idle detection
        // still runs on the channel.
        if (authMessage == null) {
            SDKLogger.e("请应用层构建auth消息！");
            addHeartbeatHandler();

            return;
        }

        //存储auth消息
        authMessageManager.addAuthMessage(authMessage);


        // Wrapped in an envelope of data type IMAuthMessage and sent with requireTimeoutMonitor
        // false, so it never enters the send-timeout manager.
        IMMessage m = IMMessage.newBuilder()
                .setDataType(IMMessage.DataType.IMAuthMessage)
                .setAuthMessage(authMessage)
                .build();
        SDKLogger.i("发送auth消息" + " time = " + System.currentTimeMillis() + " content = " + GsonFactory.getSingletonGson().toJson(m));
        sendMessage(m, false);
    }

    @Override
    public void sendMessage( IMMessage msg, boolean requireTimeoutMonitor) {
        // A null message or one with no data type is reported as a send failure, and msg is passed
        // to the listener as-is, possibly null.
        if (msg == null || msg.getDataType() == null) {
            SDKLogger.i("发送消息失败，消息为空");
            if (sendMessageListener != null) {
                sendMessageListener.onSendFailed(msg, new SendErrorException("Failed to send the message because the message was empty"));
            }
            return;
        }

        // Protobuf getters return a default instance for an unset chat message, so an envelope
        // like the auth one above has an empty msgId and skips monitoring. A chat message is
        // tracked for timeout only when asked and when its mType value is not 13.
        if (!StringUtil.isNullOrEmpty(msg.getChatMessage().getMsgId())) {
            if (requireTimeoutMonitor && (msg.getChatMessage().getMTypeValue() != 13)) {
                sendMessageTimeoutManager.addMessage(msg);
            } else {
                new StringBuilder().append("sendMessage: ").append(msg);
            }
        } else if (msg.getRequestMessage() != null) {
            new StringBuilder().append("发送RequestMessage: ").append(msg);
        }

        // No channel means no live connection; the failure goes to the send listener and nothing
        // is written.
        if (channel == null) {
            SDKLogger.i("发送消息失败，channel为空, message.dateType= " + msg.getDataTypeValue());
            if (sendMessageListener != null) {
                sendMessageListener.onSendFailed(msg, new SendErrorException("Failed to send the message because the channel was empty and the tcp connection was disconnected"));
            }
            return;
        }
        try {
            // writeAndFlush returns at once: write failures surface later in this future listener,
            // while exceptions thrown synchronously are caught below.
            channel.writeAndFlush(msg).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    if (!future.isSuccess()) {
                        //有可能会出现未发送成功的情况！
                        String cause = future.cause() != null ? future.cause().toString() : "未知错误";
                        SDKLogger.e("writeAndFlush 发送消息失败, 失败原因: " + cause + " 发送的消息id: " + msg.getChatMessage().getMsgId());
                        if (sendMessageListener != null) {
                            sendMessageListener.onSendFailed(msg, new SendErrorException("TcpImClientImpl writeAndFlush not success, cause= " + cause));
                        }
                    }
                }
            });
        } catch (Exception e) {
            SDKLogger.i("发送消息失败，reason: " + e + "，message.dateType= " + msg.getDataTypeValue());
            if (sendMessageListener != null) {
                sendMessageListener.onSendFailed(msg, e);
            }
        }
    }

    @Override
    public void addHeartbeatHandler() {
        //重置空闲检测和心跳handler
        synchronized (this) {
            // Needs a live, active channel; called before the connection is up, it only logs and
            // returns.
            if(channel == null) {
                SDKLogger.e("Channel is null, cannot add heartbeat handler.");
                return;
            }
            if (!channel.isActive()){
                SDKLogger.e("Channel is not active, cannot add heartbeat handler.");
                return;
            }
            if (channel.pipeline() == null){
                SDKLogger.e("Channel pipeline is null, cannot add heartbeat handler.");
                return;
            }
        }
        try {
            // Removing the old handler first lets this run repeatedly, for example after an app
            // status change, since Netty rejects a second handler with the same name.
            if (channel.pipeline().get(IdleStateHandler.class.getSimpleName()) != null) {
                channel.pipeline().remove(IdleStateHandler.class.getSimpleName());
            }

            //连续多个retryDelay都没有收到消息就触发读空闲
            int rtd = config == null ? 30000 : config.getRetryDelay();

            // Reader idle fires after getIdleRetryCount() retry delays without input and writer
            // idle after one delay; all-idle is off. For example, retryDelay 30000 and maxRetries
            // 3 give 90000 ms and 30000 ms, and a null config uses the same 30000 and 3. addFirst
            // puts it ahead of every other handler.
            channel.pipeline().addFirst(IdleStateHandler.class.getSimpleName(), new IdleStateHandler(getIdleRetryCount() * rtd, rtd, 0,
                     TimeUnit.MILLISECONDS));

            if (channel.pipeline().get(HeartbeatHandler.class.getSimpleName()) != null) {
                channel.pipeline().remove(HeartbeatHandler.class.getSimpleName());
            }

            // HeartbeatHandler goes just before TCPReadHandler so it sees inbound events first; if
            // TCPReadHandler is not in the pipeline, it is not added at all.
            if (channel.pipeline().get(TCPReadHandler.class.getSimpleName()) != null) {
                channel.pipeline().addBefore(TCPReadHandler.class.getSimpleName(), HeartbeatHandler.class.getSimpleName(),
                        new HeartbeatHandler(this));
            }
        } catch (Exception ex) {
            SDKLogger.e("添加心跳消息管理handler失败，reason：" + ex.getMessage());
        }
    }

    @Override
    public void close() {
        SDKLogger.i("关闭长连接");
        // A second call returns at once, so teardown runs once until connect() resets closed.
        if (closed)
            return;
        closed = true;
        // Each teardown step has its own try, so a failure in one does not skip the others.
        try {
            releaseChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bootstrap != null)
                bootstrap.group().shutdownGracefully();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (null!=this.executorServiceFactory){
                this.executorServiceFactory.shutdownAll();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Cleared here too, so a later startConnect is not refused by a flag left by a loop
            // that was still running.
            connecting.set(false);
            channel = null;
            bootstrap = null;
        }
    }

    @Override
    public void connect() {
        SDKLogger.i("初始化首次连接-------------");
        // Registers for network changes, then close() drops any previous channel, group and pools;
        // closed is reset afterwards so startConnect is not blocked by it.
        NetworkManager.getInstance().register(this);
        close();
        closed = false;
        // firstAttempt true lets a client that has never connected use the node group id as its
        // first address.
        startConnect(true);
    }

    @Override
    public void startConnect(boolean firstAttempt) {
        // Set before the guards, so even a refused call marks a reconnect as wanted for
        // setAppStatus.
        this.needReconnect = true;
        if (closed)
            return;
        // Fast check without the lock, repeated inside it so two threads cannot both start a loop.
        if (connecting.get())//防止重复连接
            return;
        synchronized (this) {
            if (closed)
                return;
            if (connecting.get())
                return;
            connecting.set(true);

            // Reports 0 (the listener hears it once per change) and drops the old channel before
            // the new loop connects.
            onConnectStateChanged(0);
            releaseChannel();

            // Assigning the new runnable makes replaced() true for any older loop, so that loop
            // stops at its next check.
            connectRunnable = new ConnectRunnable(firstAttempt);
            executorServiceFactory.executePrimary(connectRunnable);
        }
    }

    @Override
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
        SDKLogger.i(String.format("setAppStatus, 是否已断开连接：%s,当前应用是否处于后台：%s，是否需要重连：%s", ""+isClosed(),appStatus == -1,needReconnect));
        // While a reconnect is wanted, a status change restarts connecting; startConnect ignores
        // it if a loop is already running.
        if (this.needReconnect){
            SDKLogger.i(String.format("连接已断开，准备重连。。。。。。"));

            this.startConnect(false);
            return;
        }
//        切换后动态的更新心跳时长
        addHeartbeatHandler();
    }

    @Override
    public void setNeedReconnect(boolean needReconnect) {
        this.needReconnect = needReconnect;
    }

    @Override
    public int getStatus() {
        return connectState;
    }

    @Override
    public String getSessionId() {
        // Empty string when no user config is set.
        return imCore.getUserConfig() == null ? "" : imCore.getUserConfig().getSessionId();
    }

    /**
     * One connect loop run on the primary pool; retryCount and firstAttempt belong to it, and
     * everything else it touches is the outer client's state.
     */
    public class ConnectRunnable implements Runnable {
        public int retryCount;
        /**
         * Cleared after the first real attempt, after which addresses come only from detection or
         * racing.
         */
        public boolean firstAttempt;
        public final int baseDelayMillis;

        public ConnectRunnable(boolean firstAttempt) {
            this.firstAttempt = firstAttempt;
            // Longest backoff step, 2^(max-1) seconds with max = config.getMaxPendingMessages();
            // for 5 that is 16000 ms.
            this.baseDelayMillis = (int) (Math.pow(2, config.getMaxPendingMessages() - 1) * 1000);
        }

        /**
         * Returns 1 when connectToServer left a channel, else 2; no nodes, a closed client or no
         * network give 2 without any attempt.
         */
        public final int connectToServerAndGetStatus() {
            if ((imCore == null) || (imCore.getNodes() == null) || imCore.getNodes().isEmpty()) {
                SDKLogger.i("连接失败，失败原因，servers is null or servers is empty");
                return 2;
            }

            if (closed || !checkNetworkConnected()) {
                return 2;
            }
            try {
                connectToServer();
                if (channel != null) {
                    SDKLogger.i("连接成功，通道id：" + channel.id());
                    return 1;
                }
            } catch (Exception e) {
                SDKLogger.e("连接服务器失败，失败原因：" + e.toString());
            }
            return 2;
        }

        /**
         * Connects synchronously on the loop thread, so sync() waits until the bootstrap's connect
         * timeout at most. If initBootstrapNetty failed, bootstrap stays null and connect throws
         * into the catch below.
         */
        public final void connectToServer() {
            if (bootstrap == null) {
                initBootstrapNetty();
            }
            // The address is host:port text from the detector, the node group id or racing, and
            // parseHostPort splits it.
            String tcpUrl = getBestConnectionAddress(firstAttempt);
            Utils.HostPortInfo hostPort = Utils.parseHostPort(tcpUrl);
            try {
                host = hostPort.getHost();
                port = hostPort.getPort();
                RecordHelper.getInstance().getConfig().setExtra(hostPort.toString());
                SDKLogger.i(String.format("当前netty连接的ip:%s，port:%s", host, port));
                channel = bootstrap.connect(host, port).sync().channel();
                SDKLogger.i("通道id==" + channel.id());
            } catch (Exception e) {
                SDKLogger.e(String.format("连接Server(ip[%s], port[%s])失败,失败原因：%s", host, port, e.getMessage()));
                RecordHelper.getInstance().recordChannelClose("TcpImClientImpl", "toServer error, server= " + getAddress() + ", e= " + e);

                try {
                    // Short pause after a failure before the loop moves on to its own backoff
                    // wait.
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                // A replaced loop must not clear the channel, which may already belong to the
                // newer loop.
                if (!replaced()) channel = null;
            }
        }

        /**
         * Skipped once closed, since close() already shut the group down and cleared bootstrap.
         */
        public final void shutdownGroup() {
            if (!closed && bootstrap != null) {
                bootstrap.group().shutdownGracefully();
                // 置空，connectToServer中会据此重新初始化
                bootstrap = null;
            }
        }

        /**
         * A later startConnect (connect() closes first) starts a new loop; this one then makes no
         * more attempts, reports nothing and leaves connecting and the channel to the new one.
         */
        public final boolean replaced() {
            // Identity check against the outer field, which startConnect sets for each new loop.
            return connectRunnable != this;
        }

        /**
         * The delay doubles with the count: 2^(count % max - 1) seconds. With max 5, counts 1 to 4
         * give 1000, 2000, 4000 and 8000 ms; the modulo makes the exponent cycle as the count
         * keeps growing.
         */
        public final long backoffDelay(int count) {
            return (int) (Math.pow(2, (count % config.getMaxPendingMessages() - 1)) * 1000);
        }


        /**
         * Used when encryption is off. After getMaxPendingMessages() attempts it stops backing off
         * and waits baseDelayMillis between tries. It loops until connected, closed or replaced.
         * While offline it polls every 2 s without spending a retry.
         */
        public final void retryWithCap() {
            while (!closed && !replaced()) {
                if (!checkNetworkConnected()) {
                    SDKLogger.i("尝试重连，当前没有网络，继续检测网络----》");
                    sleepMillis(2000L);
                    continue;
                }
                // Offline waits never reach here, so retryCount counts only real attempts; after
                // the first one, firstAttempt is cleared.
                final int count = ++retryCount;
                if (count > 1) {
                    firstAttempt = false;
                }

                // The delay is worked out before the attempt, so the log shows the wait that
                // follows a failure.
                final long delay = backoffDelay(count);
                SDKLogger.i(String.format("正在进行第『" + retryCount + "』次连接，当前重连延时时长为『" + delay + "ms』"));

                int connectState = resetAndAttempt();
                // A replaced loop exits without reporting, so only the current loop drives
                // connectState.
                if (replaced()) {
                    break;
                } else if (connectState == 1) {
                    onConnectStateChanged(connectState);
                    break;
                } else {
                    // Repeated failures report 2 only once, because onConnectStateChanged ignores
                    // an unchanged state.
                    onConnectStateChanged(2);
                }
                // Backoff applies for the first max attempts, then a fixed baseDelayMillis; with
                // max 5, the sixth and later waits are 16000 ms.
                if (retryCount <= config.getMaxPendingMessages()) {
                    sleepMillis(delay);
                } else {
                    sleepMillis(baseDelayMillis);
                }
            }
        }


        /**
         * Used when encryption is on. It is the same loop as retryWithCap, but it always waits
         * backoffDelay(count), never switches to baseDelayMillis, and runs until connected, closed
         * or replaced.
         */
        public final void retryUnbounded() {
            while (!closed && !replaced()) {
                if (!checkNetworkConnected()) {
                    SDKLogger.i("尝试重连，当前没有网络，继续检测网络----》");
                    sleepMillis(2000L);
                    continue;
                }
                final int count = ++retryCount;
                if (count > 1) {
                    firstAttempt = false;
                }

                final long delay = backoffDelay(count);
                SDKLogger.i(String.format("正在进行第『" + retryCount + "』次连接，当前重连延时时长为『" + delay + "ms』"));

                int connectState = resetAndAttempt();
                if (replaced()) {
                    break;
                } else if (connectState == 1) {
                    onConnectStateChanged(connectState);
                    break;
                } else {
                    onConnectStateChanged(2);
                }
                sleepMillis(delay);
            }
        }

        /**
         * Every attempt shuts down the previous group and builds a fresh Bootstrap, so no event
         * loop from a failed try is reused; bootstrap is nulled in finally even if shutdown
         * throws.
         */
        public final int resetAndAttempt() {
            if (closed || replaced()) return 2;

            try {
                if (bootstrap != null) {
                    bootstrap.group().shutdownGracefully();
                }
            } finally {
                bootstrap = null;
            }
            initBootstrapNetty();
            return connectToServerAndGetStatus();
        }

        public final void sleepMillis(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it; the loops carry on and
                // check closed and replaced() on their next pass.
                Thread.currentThread().interrupt();
            }
        }

        /**
         * A reconnect (not first attempt) reports failure first, so listeners see the drop before
         * the retry loop starts. The finally must clear connecting, or startConnect would refuse
         * every later call; a replaced loop leaves it to the loop that replaced it.
         */
        @Override
        public void run() {
            if (!firstAttempt && !replaced()) onConnectStateChanged(2);
            try {
                // Drops any group left from an earlier connection before the first attempt, then
                // pauses 200 ms.
                shutdownGroup();
                sleepMillis(200);

                // Encryption picks the loop: unbounded backoff when on, capped backoff when off.
                if (config.isEncryptEnabled()) {
                    retryUnbounded();
                } else {
                    retryWithCap();
                }
            } finally {
                // 重连结束后重置连接中状态
                if (!replaced()) connecting.set(false);

            }
        }
    }

    /**
     * Number of retry delays without input before reader idle fires; 3 when config is null.
     */
    public final int getIdleRetryCount() {
        return config != null ? config.getMaxRetries() : 3;
    }

    public final String getBestConnectionAddress(boolean firstAttempt) {
        NetworkQualityDetector detector = IMServerListManager.getInstance().getNetworkQualityDetector();
        // The network quality detector's best server wins whenever it has one.
        if (detector != null && detector.hasAvailableResults()) {
            IMServerListEntity.IMServerEndpoint bestAvailableServer = detector.getBestAvailableServer();
            if (bestAvailableServer != null) {
                SDKLogger.i("getBestConnectionAddress 获取最优连接地址-使用网络监测结果: " + bestAvailableServer.getTcpUrl());
                return bestAvailableServer.getTcpUrl();
            }
            SDKLogger.i("getBestConnectionAddress: 获取最优连接地址-网络探测服务暂无有效结果，使用原有的竞速机制");
        } else {
            SDKLogger.i("getBestConnectionAddress: 获取最优连接地址-网络探测服务未运行或暂无有效结果，使用原有的竞速机制");
        }
        // Without detector results, a client that has never connected uses imCore.getNodeGroupId()
        // on its first attempt.
        if (firstAttempt && !hasConnected) {
            SDKLogger.i("getBestConnectionAddress: 首次连接，使用传进来的连接地址");
            return imCore.getNodeGroupId();
        }
        // Otherwise racing over the nodes chooses, and an empty result falls back to the last used
        // host:port.
        String address = RacingCache.getInstance().startRacing(imCore.getNodes());
        return TextUtils.isEmpty(address) ? getAddress() : address;
    }

    //初始化Netty
    public final synchronized void initBootstrapNetty() {
        // Synchronized so two callers cannot interleave building the shared bootstrap. On any
        // Throwable, the half-built group is shut down and bootstrap is left null, which
        // connectToServer turns into a failed attempt.
        NioEventLoopGroup tmpNioEventLoopGroup = null;
        try {
            // Four event loop threads per Bootstrap; resetAndAttempt makes a new group for every
            // attempt.
            tmpNioEventLoopGroup = new NioEventLoopGroup(4);
            bootstrap = new Bootstrap();
            // The connect timeout from config bounds each attempt, and
            // TCPChannelInitializerHandler is given this client when each new channel is set up.
            bootstrap.group(tmpNioEventLoopGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, config.getConnectTimeout())
                    .option(ChannelOption.SO_RCVBUF, 512 * 1024)   // 设置接收缓冲区大小为512KB
                    .option(ChannelOption.AUTO_READ, true)         // 启用自动读取
                    .option(ChannelOption.SO_REUSEADDR, true)      // 允许重用地址
                    .option(ChannelOption.SO_BACKLOG, 256)         // 设置SYN队列大小
                    .handler(
                            new TCPChannelInitializerHandler(this));
        } catch (Throwable e) {
            SDKLogger.e("初始化Netty Bootstrap失败：" + e.getMessage());
            if (tmpNioEventLoopGroup != null) tmpNioEventLoopGroup.shutdownGracefully();
            bootstrap = null;
        }
    }

    /**
     * Removes the named handlers one by one, then closes the channel and shuts its event loop
     * down. The finally makes the close and the null assignment happen even if a removal throws,
     * and removeHandler already logs and swallows its own errors.
     */
    public final void releaseChannel() {
        try {
            /*
                将pipeline中的handler移除并关闭channel
             */
            if (channel != null) {
                try {
                    removeHandler(HeartbeatHandler.class.getSimpleName());
                    removeHandler(TCPReadHandler.class.getSimpleName());
                    removeHandler(HeartbeatRespHandler.class.getSimpleName());
                    removeHandler(LoginAuthRespHandler.class.getSimpleName());
                    removeHandler(IdleStateHandler.class.getSimpleName());
                    removeHandler(ProtobufVarint32FrameDecoder.class.getSimpleName());
                    removeHandler(ProtobufDecoder.class.getSimpleName());
                    removeHandler(ProtobufVarint32LengthFieldPrepender.class.getSimpleName());
                    removeHandler(ProtobufEncoder.class.getSimpleName());
                    removeHandler(AesEncryptionHandler.class.getSimpleName());
                    removeHandler(AesEncryptedFrameHandler.class.getSimpleName());
                    removeHandler(ECDHKeyExchangeHandler.class.getSimpleName());
                } finally {
                    try {
                        channel.close();
                    } catch (Exception e) {
                    }
                    try {
                        // Shuts down the event loop the channel was bound to, which comes from the
                        // bootstrap's group.
                        channel.eventLoop().shutdownGracefully();
                    } catch (Exception e) {
                    }
                    channel = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKLogger.i("关闭channel出错，reason:" + e.getMessage());
        }
    }

    /**
     * 当前设备网络是否可用
     */
    public final boolean checkNetworkConnected() {
        // On API 23 and up, a network counts only if the system has validated it; when no
        // capabilities are available, and on older versions, it falls back to NetworkInfo
        // reporting connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) imCore.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    public final void onConnectStateChanged(int connectState) {
        // Ignores repeats, so listeners hear each change once; a string of failed retries reports
        // 2 a single time.
        if (this.connectState == connectState) return;
        this.connectState = connectState;
        switch (connectState) {
            case 0:
                SDKLogger.i("ims连接中...");
                if (connectListener != null) {
                    connectListener.onConnectStatusChanged(0);
                }
                break;
            // Success only sets hasConnected and logs; the listener hears 1 from onConnected
            // instead.
            case 1:
                hasConnected = true;
                SDKLogger.i(String.format("ims连接成功，host『%s』, port『%s』", host, port));
                SDKLogger.e("重连---ims连接成功-------isVPNConnected()--- " + NetworkUtils.isVPNConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
                break;
            // Any value other than 0 or 1 is treated as failure.
            case 2:
            default:
                SDKLogger.e("ims连接失败");
                SDKLogger.e("重连---ims连接失败-------isVPNConnected()--- " + NetworkUtils.isVPNConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
                if (connectListener != null) {
                    connectListener.onConnectStatusChanged(2);
                }
                break;
        }
    }

    @Override
    public void handleResponse( ResponseMessage response) {
        // Responses are passed to TcpHttpClient for dispatch.
        TcpHttpClient.dispatchResponse(response);
    }


    /**
     * Only for a non-null channel: a missing handler is skipped, and a failed removal is logged so
     * the next removal still runs.
     */
    public final void removeHandler(String handlerName) {
        try {
            if (channel.pipeline().get(handlerName) != null) {
                channel.pipeline().remove(handlerName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKLogger.e("移除handler失败，handlerName=" + handlerName);
        }
    }
}
