/*
 * Builds the handler pipeline for each new client channel. Inbound bytes pass the key-exchange and
 * AES handlers before varint framing and protobuf decoding. Outbound IMMessages are
 * protobuf-encoded and length-prefixed before moving on toward the AES and key-exchange handlers
 * nearer the head. The three application handlers at the tail see decoded IMMessages in turn: auth
 * replies, heartbeat replies, then general reads. Each handler is registered under its simple
 * class name, so those names must stay unique within the pipeline.
 */
package com.owen.im.internal.connect.core.handler;

import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.proto.message.IMMessage;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

public class TCPChannelInitializerHandler extends ChannelInitializer<Channel> {

    public ImClient client;

    public TCPChannelInitializerHandler(ImClient client) {
        this.client = client;
    }

    @Override
    public void initChannel(Channel channel) throws Exception {
        ChannelPipeline pipeline = channel.pipeline();

        pipeline.addLast(ECDHKeyExchangeHandler.class.getSimpleName(),new ECDHKeyExchangeHandler(client));

        pipeline.addLast(AesEncryptedFrameHandler.class.getSimpleName(),new AesEncryptedFrameHandler());

        pipeline.addLast(AesEncryptionHandler.class.getSimpleName(),new AesEncryptionHandler());

        //相当于做一个编解码操作使数据适配 protobuff 的序列化机制
        pipeline.addLast(ProtobufVarint32FrameDecoder.class.getSimpleName(),new ProtobufVarint32FrameDecoder());

        //protobuff decode,IMMessage必须实现com.google.protobuf.Message接口或者MessageLite接口，否则无法进行解码
        pipeline.addLast(ProtobufDecoder.class.getSimpleName(), new ProtobufDecoder(IMMessage.getDefaultInstance()));

        //protobuff encode,IMMessage必须实现com.google.protobuf.Message接口或者MessageLite接口，否则无法进行编码
        pipeline.addLast(ProtobufVarint32LengthFieldPrepender.class.getSimpleName(),new ProtobufVarint32LengthFieldPrepender());


        pipeline.addLast(ProtobufEncoder.class.getSimpleName(),new ProtobufEncoder());

        // 登陆认证回复Handler
        pipeline.addLast(LoginAuthRespHandler.class.getSimpleName(), new LoginAuthRespHandler(client));

        // 心跳回复Handler
        pipeline.addLast(HeartbeatRespHandler.class.getSimpleName(), new HeartbeatRespHandler(client));

        // 消息接收Handler
        pipeline.addLast(TCPReadHandler.class.getSimpleName(), new TCPReadHandler(client));
    }
}
