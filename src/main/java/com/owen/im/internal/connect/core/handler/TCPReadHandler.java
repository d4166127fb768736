/*
 * Netty inbound handler that receives decoded IMMessage objects and routes each one by its data
 * type. Responses go to imClient.handleResponse and stop there. Chat ACKs and read notices clear
 * the matching entry in the send-timeout manager and reach the send listener. Incoming single or
 * group chats are answered with a generated to-ack, and everything that gets past the response
 * branch goes to the dispatcher. When the channel goes inactive or throws, the handler logs and
 * records the event, closes the channel and asks imClient to reconnect; the inactive path also
 * builds a JSON diagnostic from channel state, Android connectivity and the
 * connectTime/lastActiveTime fields.
 */
package com.owen.im.internal.connect.core.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.hjq.gson.factory.GsonFactory;
import com.dradario.network.util.DeviceIdUtil;
import com.drasano.RecordHelper;
import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMChatMessageACK;
import com.owen.im.proto.message.IMChatMessageToACK;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.MsgHaveReadMessage;
import com.owen.im.proto.message.ResponseMessage;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.Objects;

import java.util.Map;
import java.util.UUID;

/**
 * 数据解析
 */
public class TCPReadHandler extends ChannelInboundHandlerAdapter {
    /**
     * Prefix for every SDKLogger line this handler writes from its diagnostic helpers.
     */
    public final String logTag = "『TCPReadHandler』";
    /**
     * Owner of the connection; channelRead, channelInactive, exceptionCaught and getDeviceSource
     * call into it directly, so it must be non-null before the channel becomes active.
     */
    public ImClient imClient;

    public TCPReadHandler(ImClient imClient) {
        this.imClient = imClient;
    }

    /**
     * Epoch millis that feed the connection and idle durations; a value of 0 means "not set", and
     * both diagnostic methods then leave the matching duration out or treat it as 0.
     */
    public long connectTime = 0;
    public long lastActiveTime = 0;

    /**
     * 分析智能断开原因 - 系统网络状态检查
     */
    public final String analyzeDisconnectReason(Channel channel, Throwable cause, long currentTime, Map<String, Object> systemNetworkInfo) {
        // Returns the first matching verdict in a fixed order: system network down, then reset or
        // broken pipe, then abort with a full buffer, then, only when cause is null, idle time and
        // connection age. A null result means an exception was present but matched no rule, and
        // the caller then omits the smartAnalysis key.
        try {
            // 首先检查系统网络状态 (唯一核心信息)
            boolean systemNetworkConnected = false;
            if (systemNetworkInfo != null) {
                // A missing map or missing key counts as disconnected, so a null map or a map
                // without isConnected (the no_network or error forms from getSystemNetworkInfo)
                // always yields the network-down verdict.
                Boolean isConnected = (Boolean) systemNetworkInfo.get("isConnected");
                systemNetworkConnected = (isConnected != null && isConnected);
            }

            // 计算时间差辅助信息
            long connDuration = connectTime > 0 ? (currentTime - connectTime) : 0;
            long idleDuration = lastActiveTime > 0 ? (currentTime - lastActiveTime) : 0;
            boolean channelWritable = channel != null && channel.isWritable();

            // 🚨 核心逻辑：系统网络状态判断 (唯一决定性因素)
            if (!systemNetworkConnected) {
                return "系统网络已断开，客户端网络故障";
            }

            // 检查异常类型以提供更准确的分析
            if (cause != null) {
                // Lowercased so the substring tests ignore case; a null message becomes "" and
                // matches none of them.
                String msg = cause.getMessage() != null ? cause.getMessage().toLowerCase() : "";

                if (msg.contains("connection reset") || msg.contains("broken pipe")) {
                    if (systemNetworkConnected) {
                        return "服务端主动断开或中间网络设备重置连接（系统网络正常）";
                    }
                }

                // An abort counts as congestion only when the channel reports not writable,
                // meaning its outbound buffer has passed the high water mark.
                if (msg.contains("connection abort") && !channelWritable) {
                    return "网络拥堵导致发送缓冲区满，连接被中断";
                }
            }

            // 分析主要原因 - 优先系统网络状态
            if (cause == null) {
                // 检查是否是空闲超时导致的断开
                if (idleDuration > 60000) { // 超过1分钟无活动
                    // Idle time is tested before connection age; with the example above (70000 ms
                    // idle) this returns the 70-second idle text even though the connection is
                    // older than 5 s.
                    return "长时间空闲(" + (idleDuration / 1000) + "秒)，可能触发空闲超时";
                } else if (connDuration < 5000) { // 连接时长少于5秒
                    // When both timestamps are 0, both durations are 0, the idle test fails, and 0
                    // < 5000 selects this handshake text.
                    return "连接建立后短时间(" + connDuration + "ms)内断开，可能是握手失败";
                } else {
                    return "正常的channelInactive，可能是服务端主动断开或网络切换";
                }
            } else {
                // The exception-specific text is produced separately by describeError inside
                // collectChannelDetailInfo.
                return null; // 有具体异常时，由 describeError 处理
            }
        } catch (Exception e) {
            SDKLogger.d(logTag + " analyzeSmartDisconnectReason exception: " + e);
            // Failures inside the analysis become a string instead of propagating, so the
            // diagnostic JSON is still produced.
            return "analysis_error:" + e.toString();
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Lets the rest of the pipeline see the inactive event before this handler closes the
        // channel and starts reconnecting.
        super.channelInactive(ctx);
        Channel channel = ctx.channel();

        // 构建详细的断开信息
        String detailedInfo = collectChannelDetailInfo(channel, "channelInactive", null);

        SDKLogger.e("TCPReadHandler channelInactive(), " + " channel已失效, 当前连接: " + (imClient == null ? "null" : imClient.getAddress()) + ", detailedInfo= \n" + detailedInfo);
        RecordHelper.getInstance().recordChannelClose("TCPReadHandler", "channelInactive, " + " channel已失效, 当前连接: " + (imClient == null ? "null" : imClient.getAddress()) + ", detailedInfo= " + detailedInfo);

        // Closes both the channel and the context so the old connection is released before
        // imClient is asked to reconnect.
        if (channel != null) {
            channel.close();
            ctx.close();
        }

        SDKLogger.d("当前channel已失效，准备重连");
        imClient.startConnect(false);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Forwards the exception to the next handler first; unlike channelInactive, only
        // cause.toString() is logged here and no channel diagnostic is collected.
        super.exceptionCaught(ctx, cause);
        StringBuilder sb = new StringBuilder();
        sb.append("当前连接异常，");
        sb.append("TCPReadHandler exceptionCaught() 异常原因:").append(cause.toString());
        sb.append("\n").append("准备重连");

        SDKLogger.e(sb.toString());
        RecordHelper.getInstance().recordChannelClose("TCPReadHandler", "exceptionCaught, " + "异常原因: " + cause + ", 准备重连" + ", 当前连接: " + (imClient == null ? "null" : imClient.getAddress()));

        Channel channel = ctx.channel();
        if (channel != null) {
            channel.close();
            ctx.close();
        }

        SDKLogger.e("当前长连接异常，准备重连。。。。。。。。。。。。。。。。。。。");
        imClient.startConnect(false);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // msg must already be an IMMessage; any other object fails this cast with
        // ClassCastException, while null passes the cast and is dropped by the check below.
        IMMessage imMessage = (IMMessage) msg;
        SDKLogger.d(String.format("收到消息，消息内容：%s", imMessage));

        // Messages with no data type stop here and never reach the dispatcher.
        if (imMessage == null || imMessage.getDataType() == null) {
            SDKLogger.logCustomOnlyTest(logTag, "IMMessage: " + (imMessage == null ? "null" : "message.getDataType() == null"));
            return;
        } else {
            SDKLogger.logCustomOnlyTest(logTag, GsonFactory.getSingletonGson().toJson(imMessage));
        }

        IMMessage.DataType type = imMessage.getDataType();
        //响应消息
        if (type == IMMessage.DataType.ResponseMessage) {
            ResponseMessage responseMessage = imMessage.getResponseMessage();
            if (responseMessage != null) {
                imClient.handleResponse(responseMessage);
            }
            return;
        }

        //消息ack
        if (type == IMMessage.DataType.IMChatMessageACK) {
            IMChatMessageACK chatAck = imMessage.getChatMessageAck();
            // Removing by ackMsgId stops the pending send from timing out; if it is already gone
            // (timed out or a duplicate ACK), prev is null and deliverAck does nothing.
            IMMessage prev = imClient.getSendMessageTimeoutManager().removeMessage(chatAck.getAckMsgId());
            deliverAck(prev, chatAck);
        }

        //消息已读提醒
        if (type == IMMessage.DataType.IMServerMessage) {
            IMServerMessage serverMessage = imMessage.getServerMessage();
            // Only the MsgHaveReadMessage subtype is handled; other server messages just fall
            // through to the dispatcher.
            if (serverMessage != null && serverMessage.getSMsgType() == IMServerMessage.ServerMsgType.MsgHaveReadMessage) {
                MsgHaveReadMessage readMsg = serverMessage.getMsgHaveReadMessage();
                IMMessage preMsg = imClient.getSendMessageTimeoutManager().removeMessage(readMsg.getCMsgId());
                // A read notice is turned into a synthetic ACK, with the client message id as the
                // ACK id and the server id as sMsgId, so listeners get it through the same onAck
                // path as a real ACK.
                IMChatMessageACK readAck = buildChatAck(readMsg.getCMsgId(), readMsg.getMsgId(), imMessage.getChatMessage().getSendTime());
                deliverAck(preMsg, readAck);
            }
        }

        // 收到消息，回复ack
        if (type == IMMessage.DataType.IMChatMessage) {
            IMChatMessage chatMessage = imMessage.getChatMessage();
            ChatType cType = chatMessage.getCType();//消息类型 2单聊/3 群聊
            // Only single and group chats are acknowledged; other chat types are dispatched
            // without an ACK.
            if (cType == ChatType.SingleChat || cType == ChatType.GroupChat) {//单聊 ack
                IMMessage ackMsg = buildChatToAck(chatMessage);
                SDKLogger.d("收到消息后回复的ack：" + ackMsg);
                imClient.sendMessage(ackMsg, true);
            }
        }

        //本地消息数据存储
        imClient.getDispatcher().dispatch(imMessage);
    }

    /**
     * Picks the ACK sender from the incoming message. The toUid field is used when "to" is empty,
     * is at most 6 characters long, or from equals toUid; otherwise "to" itself is used. For
     * example, to="abc" gives toUid, and a 20-character "to" with from≠toUid gives that "to". The
     * ACK goes back to the original sender with a fresh random id, and its chat type is always
     * SingleChat, even for group messages.
     */
    public final IMMessage buildChatToAck(IMChatMessage value) {
        String currentDid = value.getTo();//当前的did及用户uuid
        String targetUid;
        //1、给本端发消息时，to就是用户uuid
        //2、给其他did的用户发消息时，发送者Uid和uuid不一致，因此to就是设备did
        if (TextUtils.isEmpty(currentDid) || currentDid.length() <= 6 || Objects.equals(value.getFrom(), value.getToUid())) {
            targetUid = value.getToUid();//目标用户的uuid
        } else {
            targetUid = currentDid;//即to未设备的did
        }

        IMChatMessageToACK ackMsg = IMChatMessageToACK.newBuilder()
                .setMsgId(randomMsgId())//新生成一个
                .setAckMsgId(value.getMsgId())//用于标识ack的上一条消息
                .setSMsgId(value.getSMsgId())//若是聊天消息，则传递服务端消息id
                .setFrom(targetUid)//上一条消息的接收者，即本次ack的发送者
                .setTo(value.getFrom())
                .setCType(ChatType.SingleChat)
                .setToSource(getDeviceSource())
                .build();

        return IMMessage.newBuilder()
                .setDataType(IMMessage.DataType.IMChatMessageToACK)
                .setChatMessageToACK(ackMsg)
                .build();
    }

    /**
     * Puts the same ackMsgId in both ackMsgId and msgId, puts the caller's msgId in sMsgId, and
     * copies sendTime as given.
     */
    public final IMChatMessageACK buildChatAck(String ackMsgId, String msgId, long sendTime) {
        IMChatMessageACK readAck = IMChatMessageACK.newBuilder()
                .setAckMsgId(ackMsgId)
                .setMsgId(ackMsgId)
                .setSMsgId(msgId)
                .setSendTime(sendTime)
                .build();
        return readAck;
    }

    public final void deliverAck(IMMessage preMsg, IMChatMessageACK readAck) {
        // No-op unless a pending message was found and a listener is registered, so ACKs for
        // unknown ids are silently ignored.
        if (preMsg != null && imClient != null && imClient.getSendMessageListener() != null) {
            imClient.getSendMessageListener().onAck(preMsg, readAck);
        }
    }

    public final String randomMsgId() {
        // A UUID string has 36 characters with four hyphens; removing them leaves 32 lowercase hex
        // characters.
        return UUID.randomUUID().toString().toLowerCase().replace("-", "");
    }

    /**
     * 收集通道的详细信息
     */
    public final String collectChannelDetailInfo(Channel channel, String reason, Throwable cause) {
        // Builds nested HashMaps serialized by Gson, so key order in the JSON is not fixed. Each
        // channel probe has its own try/catch, and a failure stores "error:<exception>" under that
        // key only. If the whole build fails, a reduced map is serialized instead, and if that
        // also fails a hand-built JSON string is returned.
        try {
            java.util.Map<String, Object> detailInfo = new java.util.HashMap<>();

            // 1. 基本事件信息
            detailInfo.put("event", reason);
            // One timestamp is shared by the durations and analyzeDisconnectReason so they all
            // refer to the same instant.
            long currentTime = System.currentTimeMillis();
            detailInfo.put("timestamp", currentTime);

            // 2. 系统网络状态
            Map<String, Object> systemNetworkInfo = null;
            try {
                // If this throws, systemNetworkInfo stays null, no systemNetwork key is written,
                // and the smart analysis reports the network as down.
                systemNetworkInfo = getSystemNetworkInfo();
            } catch (Exception e) {
                SDKLogger.d(logTag + " getSystemNetworkInfo failed: " + e);
            }

            // 3. 连接相关时间戳信息
            if (connectTime > 0) {
                java.util.Map<String, Object> timeInfo = new java.util.HashMap<>();
                timeInfo.put("connDuration", currentTime - connectTime);
                timeInfo.put("idleDuration", currentTime - lastActiveTime);
                detailInfo.put("connectionTime", timeInfo);
            }

            // 4. Channel 基本状态信息（安全版本）
            java.util.Map<String, Object> channelInfo = new java.util.HashMap<>();
            if (channel != null) {
                // 基本状态
                channelInfo.put("channelId", channel.id().asShortText());
                channelInfo.put("isActive", channel.isActive());
                channelInfo.put("isOpen", channel.isOpen());
                channelInfo.put("isRegistered", channel.isRegistered());
                channelInfo.put("isWritable", channel.isWritable());

                // 地址信息
                try {
                    channelInfo.put("remoteAddress", channel.remoteAddress() != null ? channel.remoteAddress().toString() : null);
                } catch (Exception e) {
                    channelInfo.put("remoteAddress", "error:" + e);
                }

                try {
                    channelInfo.put("localAddress", channel.localAddress() != null ? channel.localAddress().toString() : null);
                } catch (Exception e) {
                    channelInfo.put("localAddress", "error:" + e);
                }

                // 配置信息（安全版本）
                try {
                    java.util.Map<String, Object> config = new java.util.HashMap<>();
                    config.put("connectTimeout", channel.config().getConnectTimeoutMillis());
                    config.put("writeBufferHigh", channel.config().getWriteBufferHighWaterMark());
                    config.put("writeBufferLow", channel.config().getWriteBufferLowWaterMark());
                    config.put("autoRead", channel.config().isAutoRead());

                    // 只读取 SocketChannel 特有的配置
                    if (channel.config() instanceof io.netty.channel.socket.SocketChannelConfig) {
                        io.netty.channel.socket.SocketChannelConfig socketConfig = (io.netty.channel.socket.SocketChannelConfig) channel.config();
                        config.put("tcpNoDelay", socketConfig.isTcpNoDelay());
                        config.put("soKeepAlive", socketConfig.isKeepAlive());
                        config.put("soLinger", socketConfig.getSoLinger());
                        config.put("receiveBufferSize", socketConfig.getReceiveBufferSize());
                        config.put("sendBufferSize", socketConfig.getSendBufferSize());
                    }
                    channelInfo.put("config", config);
                } catch (Exception e) {
                    channelInfo.put("config", "error:" + e);
                }

                // Pipeline 信息（安全版本）
                try {
                    StringBuilder pipeline = new StringBuilder();
                    // Lists handler class names joined by "->", stopping after the 15th with "..."
                    // appended; for example, three handlers give "A->B->C".
                    java.util.Iterator<java.util.Map.Entry<String, io.netty.channel.ChannelHandler>> it = channel.pipeline().iterator();
                    int count = 0;
                    while (it.hasNext()) {
                        java.util.Map.Entry<String, io.netty.channel.ChannelHandler> entry = it.next();
                        if (count > 0)
                            pipeline.append("->");
                        pipeline.append(entry.getValue().getClass().getSimpleName());
                        count++;
                        // 限制长度防止日志过长，最多显示15个handler
                        if (count >= 15) {
                            pipeline.append("...");
                            break;
                        }
                    }
                    channelInfo.put("pipeline", pipeline.toString());
                } catch (Exception e) {
                    channelInfo.put("pipeline", "error:" + e);
                    SDKLogger.d(logTag + " collect pipeline failed: " + e);
                }

                // 缓冲区状态（安全版本）
                try {
                    java.util.Map<String, Object> bufferInfo = new java.util.HashMap<>();
                    boolean writable = channel.isWritable();
                    bufferInfo.put("writable", writable);
                    // When writable, records how many bytes can still queue before it flips
                    // (negative values are skipped); otherwise records how many bytes must drain
                    // before it is writable again.
                    if (writable) {
                        long bytesBeforeUnwritable = channel.bytesBeforeUnwritable();
                        if (bytesBeforeUnwritable >= 0) {
                            bufferInfo.put("bytesBeforeUnwritable", bytesBeforeUnwritable);
                        }
                    } else {
                        bufferInfo.put("bytesBeforeWritable", channel.bytesBeforeWritable());
                    }
                    channelInfo.put("outboundBuffer", bufferInfo);
                } catch (Exception e) {
                    channelInfo.put("outboundBuffer", "error:" + e);
                    SDKLogger.d(logTag + " collect outboundBuffer failed: " + e);
                }

                // EventLoop 状态（安全版本）
                try {
                    if (channel.eventLoop() != null) {
                        java.util.Map<String, Object> eventLoopInfo = new java.util.HashMap<>();
                        eventLoopInfo.put("isShuttingDown", channel.eventLoop().isShuttingDown());
                        eventLoopInfo.put("isTerminated", channel.eventLoop().isTerminated());
                        channelInfo.put("eventLoop", eventLoopInfo);
                    }
                } catch (Exception e) {
                    channelInfo.put("eventLoop", "error:" + e);
                    SDKLogger.d(logTag + " collect eventLoop failed: " + e);
                }

            } else {
                channelInfo.put("status", "null");
            }
            detailInfo.put("channel", channelInfo);

            // 5. 异常详情
            if (cause != null) {
                java.util.Map<String, Object> exceptionInfo = new java.util.HashMap<>();
                exceptionInfo.put("type", cause.getClass().getName());
                exceptionInfo.put("message", cause.getMessage());
                exceptionInfo.put("reason", describeError(cause));
                exceptionInfo.put("retryable", isRetryable(cause));

                // 简化的堆栈信息
                StackTraceElement[] stackTrace = cause.getStackTrace();
                // Keeps at most the top 3 frames; a trace with 1 frame gives a 1-element array.
                if (stackTrace != null && stackTrace.length > 0) {
                    int maxLines = Math.min(3, stackTrace.length);
                    String[] stackLines = new String[maxLines];
                    for (int i = 0; i < maxLines; i++) {
                        stackLines[i] = stackTrace[i].toString();
                    }
                    exceptionInfo.put("stack", stackLines);
                }

                // 根本原因
                if (cause.getCause() != null) {
                    exceptionInfo.put("rootCause", cause.getCause().getClass().getName() + ":" + cause.getCause().getMessage());
                }

                detailInfo.put("exception", exceptionInfo);
            } else {
                java.util.Map<String, Object> noExceptionInfo = new java.util.HashMap<>();
                noExceptionInfo.put("hasException", false);

                // 分析最可能的断开原因
                String possibleReasons;
                // The generic list of guesses is given only for an inactive channel; otherwise the
                // reason is "unknown".
                if (channel != null && !channel.isActive()) {
                    // TCP已断开，根据现象推测原因
                    possibleReasons = "服务端断开|客户端close|网络中断|空闲超时";
                } else {
                    possibleReasons = "unknown";
                }
                noExceptionInfo.put("possibleReasons", possibleReasons);
                detailInfo.put("exception", noExceptionInfo);
            }

            // 6. 额外的上下文信息
            if (imClient != null) {
                detailInfo.put("server", imClient.getAddress());
            }

            // 7. 系统网络状态
            if (systemNetworkInfo != null && !systemNetworkInfo.isEmpty()) {
                detailInfo.put("systemNetwork", systemNetworkInfo);
            }

            // 8. 智能分析 - 根据系统网络判断更合理的断开原因
            try {
                // The key is absent when the analysis returns null, that is, when there is an
                // exception it does not classify.
                String smartReason = analyzeDisconnectReason(channel, cause, currentTime, systemNetworkInfo);
                if (smartReason != null) {
                    detailInfo.put("smartAnalysis", smartReason);
                }
            } catch (Exception e) {
                detailInfo.put("smartAnalysis", "analysis_error:" + e);
                SDKLogger.d(logTag + " smart analysis failed: " + e);
            }

            // 使用Gson序列化
            return GsonFactory.getSingletonGson().toJson(detailInfo);

        } catch (Exception e) {
            // Fallback with only the event, time, collection error, cause type and message, and
            // two channel flags.
            SDKLogger.d(logTag + " collectChannelDetailInfo failed: " + e);
            // 返回一个安全的 JSON，避免格式错误
            try {
                java.util.Map<String, Object> errorInfo = new java.util.HashMap<>();
                errorInfo.put("event", reason);
                errorInfo.put("timestamp", System.currentTimeMillis());
                errorInfo.put("collectError", e.toString());
                if (cause != null) {
                    java.util.Map<String, Object> errorExInfo = new java.util.HashMap<>();
                    errorExInfo.put("type", cause.getClass().getName());
                    errorExInfo.put("message", cause.getMessage());
                    errorInfo.put("exception", errorExInfo);
                }
                // 添加基本的 channel 信息（安全方式）
                if (channel != null) {
                    java.util.Map<String, Object> errorChannelInfo = new java.util.HashMap<>();
                    try {
                        errorChannelInfo.put("isActive", channel.isActive());
                        errorChannelInfo.put("isWritable", channel.isWritable());
                    } catch (Exception ex) {
                        errorChannelInfo.put("status", "error: " + ex);
                    }
                    errorInfo.put("channel", errorChannelInfo);
                }
                return GsonFactory.getSingletonGson().toJson(errorInfo);
            } catch (Exception ex) {
                // 如果 Gson 序列化也失败了，返回一个简单的字符串
                SDKLogger.e(logTag + " critical failure in collectChannelDetailInfo fallback: " + ex);
                StringBuilder sb = new StringBuilder();
                sb.append("{\"event\":\"").append(reason).append("\"");
                sb.append(",\"error\":\"critical_failure\"");
                // Double quotes in exception messages are swapped for single quotes so they do not
                // end the JSON string early.
                sb.append(",\"collectException\":\"").append(ex.getClass().getSimpleName()).append(":").append(ex.getMessage() != null ? ex.getMessage().replace("\"", "'") : "null").append("\"");
                if (cause != null) {
                    sb.append(",\"disconnectException\":\"").append(cause.getClass().getSimpleName()).append(":").append(cause.getMessage() != null ? cause.getMessage().replace("\"", "'") : "null").append("\"");
                }
                sb.append("}");
                return sb.toString();
            }
        }
    }


    public final String describeError(Throwable cause) {
        // Checks run top to bottom on the fully qualified class name and the lowercased message,
        // and the first match wins. For example, java.io.IOException "Connection reset by peer"
        // hits the first rule, and java.net.ConnectException "Connection refused" fails every
        // class test but matches the refused message rule.
        if (cause == null)
            return "无异常信息";

        String className = cause.getClass().getName();
        String message = cause.getMessage() != null ? cause.getMessage().toLowerCase() : "";

        // 1. 网络连接相关异常
        if (className.contains("IOException") && (message.contains("connection reset") || message.contains("broken pipe"))) {
            return "网络连接被重置（服务端或网络中断可能性较大）";
        }

        if (className.contains("TimeoutException") || className.contains("ConnectTimeoutException")) {
            return "连接超时（网络不稳定或服务端响应慢）";
        }

        if (className.contains("SSLException")) {
            return "SSL/TLS握手失败（证书问题或加密协议不匹配）";
        }

        // 2. Netty特定异常
        if (className.contains("ReadTimeoutException")) {
            return "读取超时（服务端长时间无响应）";
        }

        if (className.contains("WriteTimeoutException")) {
            return "写入超时（网络拥堵或发送缓冲区满）";
        }

        // 3. 连接状态异常
        if (message.contains("forcibly closed") || message.contains("远程主机强迫关闭")) {
            return "远程主机(服务端)强制关闭连接";
        }

        if (message.contains("connection refused")) {
            return "连接被拒绝（服务端未启动或端口不可达）";
        }

        if (message.contains("network is unreachable") || message.contains("no route to host")) {
            return "网络不可达（客户端网络问题）";
        }

        // 4. 协议相关异常
        if (className.contains("DecoderException") || className.contains("CodecException")) {
            return "消息解码异常（协议不匹配或数据损坏）";
        }

        // 5. 通用异常
        if (className.contains("IOException")) {
            // Catch-all for any remaining class name containing IOException; the lowercased
            // message is embedded in the text.
            return "IO异常（网络通信错误: " + message + "）";
        }

        // 6. 其他异常
        return "其他异常: " + className + " - " + message;
    }

    public final boolean isRetryable(Throwable cause) {
        // Returns false only for class names containing SSLException, DecoderException or
        // CodecException that contain none of the four names in the first test; every other input,
        // including null, returns true.
        if (cause == null)
            return true;

        String className = cause.getClass().getName();
        String message = cause.getMessage() != null ? cause.getMessage().toLowerCase() : "";

        // 尝试重连的情况（网络相关问题）
        if (className.contains("IOException") || className.contains("ConnectTimeoutException") || className.contains("ReadTimeoutException") || className.contains("WriteTimeoutException")) {
            return true;
        }

        // 不建议重连的情况（配置或协议问题）
        if (className.contains("SSLException") || className.contains("DecoderException") || className.contains("CodecException")) {
            return false;
        }

        // 根据异常消息判断
        if (message.contains("connection refused")) {
            return true;  // 网络问题，可以重连
        }

        // 默认情况下允许重连
        return true;
    }

    /**
     * 获取系统网络状态
     */
    public final Map<String, Object> getSystemNetworkInfo() {
        try {
            // Uses the core's Context and falls back to the application from Utils; if both are
            // null, returns null.
            Context context = imClient.getImCore().getContext();
            if (context == null) {
                context = Utils.getApp();
            }
            if (context == null) {
                return null;
            }

            // Possible results: isConnected and type (plus subtype on mobile); only
            // "status":"no_network" when there is no active network; an empty map without a
            // ConnectivityManager; or an "error" map on any exception. Only the first form carries
            // isConnected.
            java.util.Map<String, Object> networkInfo = new java.util.HashMap<>();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    networkInfo.put("isConnected", activeNetwork.isConnected());
                    networkInfo.put("type", activeNetwork.getTypeName());
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        networkInfo.put("subtype", activeNetwork.getSubtypeName());
                    }
                } else {
                    networkInfo.put("status", "no_network");
                }
            }
            return networkInfo;
        } catch (Exception e) {
            SDKLogger.d(logTag + " getSystemNetworkInfo exception: " + e);
            java.util.Map<String, Object> errorInfo = new java.util.HashMap<>();
            errorInfo.put("error", e.toString());
            return errorInfo;
        }
    }

    public final String getDeviceSource() {
        // Builds "ANDROID_" followed by the core's device id, or by DeviceIdUtil's id when that
        // one is null or empty.
        String did = imClient.getImCore().getDeviceId();
        return "ANDROID_" + (TextUtils.isEmpty(did) ? DeviceIdUtil.getDeviceId(Utils.getApp()) : did);
    }

}
