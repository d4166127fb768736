/*
 * Handles the server's reply to the client's auth message in the Netty pipeline and passes every
 * other message to the next inbound handler. The reply's ack id is matched against auth messages
 * stored in the client's AuthMessageManager, and replies with no match are dropped. The reply code
 * then picks the outcome: start heartbeats and report the connection as up, report an auth
 * failure, reconnect, or report a generic failure. Each outcome goes through the shared ImClient
 * and its connect listener.
 */
package com.owen.im.internal.connect.core.handler;

import com.hjq.gson.factory.GsonFactory;
import com.drasano.RecordHelper;
import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.internal.connect.core.manager.AuthMessageManager;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.IMAuthMessage;
import com.owen.im.proto.message.IMAuthMessageACK;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMPingMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class LoginAuthRespHandler extends ChannelInboundHandlerAdapter {

    public ImClient client;

    public LoginAuthRespHandler(ImClient client) {
        this.client = client;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The cast relies on the ProtobufDecoder earlier in the pipeline having already turned the
        // frame into an IMMessage; a null message or one with no data type is swallowed here, not
        // forwarded.
        IMMessage imMessage = (IMMessage) msg;
        if(imMessage == null || imMessage.getDataType()==null){
            return;
        }
        // 服务端对客户端的认证响应消息
        if (imMessage.getDataType() == IMMessage.DataType.IMAuthMessageAck) {
            String ackMsgId = imMessage.getAuthMessageAck().getAckMsgId();
            AuthMessageManager authMessageManager = client.getAuthMessageManager();
            // Only replies to an auth message this client registered are acted on; an unknown ack
            // id gives null here, and the reply is ignored after logging.
            IMAuthMessage authMessage = authMessageManager.getAuthMessage(ackMsgId);
            SDKLogger.i("收到服务端握手响应消息"+" time = "+System.currentTimeMillis()+" content authMessage = "+GsonFactory.getSingletonGson().toJson(authMessage));
            if(null == authMessage){
                return;
            }
            IMAuthMessageACK authMessageAck = imMessage.getAuthMessageAck();
            long code = authMessageAck.getCode();
            // Code 10000 is the one branch that completes login: it sends a ping, installs the
            // heartbeat timer and reports status 1.
            if(code == 10000L){
                /**
                 * 认证成功后，立刻向服务端发送ping消息
                 */
                IMPingMessage hartBeatMsg = client.buildPingMessage();
                if(null == hartBeatMsg){
                    return;
                }
                // Every chat message still held by the send-timeout manager is resent at once,
                // whether or not its timer has expired, before the first ping goes out on the
                // authenticated channel.
                client.getSendMessageTimeoutManager().triggerAllTimeouts();
                IMMessage heartBeatMessage = IMMessage.newBuilder()
                        .setDataType(IMMessage.DataType.IMPingMessage)
                        .setPingMessage(hartBeatMsg).build();
                // The logged interval falls back to 30000 ms when the client has no config; this
                // changes only the log text.
                SDKLogger.i("auth 认证通过，发送心跳消息，当前心跳间隔为："+(client.getConfig() == null ? 30000:client.getConfig().getHeartbeatInterval())+"ms\n");
                client.sendMessage(heartBeatMessage,true);
                //自定义心跳定时器
                client.addHeartbeatHandler();
                // The reconnect flag is cleared only after the heartbeat timer is installed, and
                // the listener hears status 1 after that.
                client.setNeedReconnect(false);//auth认证结束，设置为false
                if(null != client.getConnectListener()){
                    client.getConnectListener().onConnectStatusChanged(1);
                }

            }else if(code == 40035L){
                SDKLogger.e("auth认证失败，token失效，准备刷新token");
                if(null != client.getConnectListener()){
                    // Code 40035 is reported to the listener as 401 with an empty message; this
                    // branch neither reconnects nor closes the channel.
                    client.getConnectListener().onConnectFailed(401,"");
                }
            }else if(code == 10005L){
                SDKLogger.e(String.format("收到服务端错误信息，错误码：%s, 失败原因：%s，准备重连", authMessageAck.getCode(), authMessageAck.getMessage()));
                RecordHelper.getInstance().recordChannelClose(LoginAuthRespHandler.class.getSimpleName(), String.format("收到服务端错误信息，错误码：%s, 失败原因：%s", authMessageAck.getCode(), authMessageAck.getMessage()) + ", 当前连接: " + (client != null ? client.getAddress() : "null"));
                // Code 10005 records the close reason and starts a new connection through
                // startConnect(false) instead of notifying the listener.
                client.startConnect(false);
            }else {
                SDKLogger.e(String.format("LoginAuthRespHandler，channelRead，收到服务端auth回执失败，status：%s，错误码：%s, 失败原因：%s，准备关闭连接", code, authMessageAck.getCode(), authMessageAck.getMessage()));
                RecordHelper.getInstance().recordChannelClose(LoginAuthRespHandler.class.getSimpleName(), String.format("收到服务端错误信息，错误码：%s, 失败原因：%s", authMessageAck.getCode(), authMessageAck.getMessage()) + ", 当前连接: " + (client != null ? client.getAddress() : "null"));
                if (null != client.getConnectListener()) {
                    String connectMsg = "";
                    // Every other code is reported as failure type 3; only for code 90018 does the
                    // message carry "code:serverMessage", for example "90018:" followed by the
                    // server text, otherwise it stays empty.
                    if (code == 90018) {
                        connectMsg = code + ":"+authMessageAck.getMessage();
                    }
                    client.getConnectListener().onConnectFailed(3, connectMsg);
                }
            }
        } else {
            // Non-auth messages continue to HeartbeatRespHandler and then TCPReadHandler, which
            // follow this handler in the pipeline.
            ctx.fireChannelRead(msg);
        }
    }


}
