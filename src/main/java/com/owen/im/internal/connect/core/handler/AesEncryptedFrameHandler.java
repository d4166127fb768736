/*
 * Splits the inbound byte stream into message bodies. Each header is decoded with the first 8
 * bytes of the 32-byte AES key stored on the channel under the "aes_key" attribute. decode loops
 * and marks the reader index before each header, so an incomplete header rewinds and waits for
 * more bytes; each non-empty body is forwarded as a newly allocated ByteBuf. isCompleteFrame
 * checks whether a body has the length-prefixed layout of an encrypted frame; its answer only
 * selects the log text, and both kinds of body are forwarded the same way. exceptionCaught closes
 * the channel on IllegalArgumentException.
 */
package com.owen.im.internal.connect.core.handler;

import com.owen.im.encrypt.MessageProtocolHeader;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.util.AttributeKey;

import java.util.List;

/**
 * ZIM机制的消息帧解码器
 * <p>
 * 使用AES密钥前8字节解析混淆后的协议头，处理粘包拆包，
 * 提取完整的消息体（加密或明文）并传递给下一个处理器。
 * </p>
 */
public class AesEncryptedFrameHandler extends ByteToMessageDecoder {
    
    /**
     * AES密钥在Channel属性中的键，用于检测是否有加密密钥
     */
    public static final AttributeKey<byte[]> aesKeyAttr = AttributeKey.valueOf("aes_key");

    /**
     * 处理器名称
     */
    public final String handlerName;

    public AesEncryptedFrameHandler() {
        handlerName = "FrameDecoder";
    }
    
    /**
     * 检查是否为完整的加密消息帧
     * <p>
     * 格式: 消息ID长度(4字节) + 消息ID + 扰乱随机字节长度(4字节) + 扰乱随机字节 + 消息体长度(4字节) + 消息体
     * 
     * @param data 待检查的数据
     * @return true=完整的加密消息帧, false=非加密消息帧或数据不完整
     */
    public final boolean isCompleteFrame(byte[] data) {
        // 基本长度检查（至少12字节：三个4字节长度字段）
        if (data.length < 12) {
            // Twelve bytes is the smallest possible frame: three 4-byte length fields, with an
            // empty id, no scramble bytes and an empty body.
            return false;
        }
        
        try {
            // 1. 读取消息ID长度（4字节，大端）
            int msgIdLen = (data[0] & 0xff) << 24 | (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | data[3] & 0xff;
            // The id length must be 0 to 32. Any other value, including a negative one from a
            // first byte of 0x80 or more, means the data is not treated as an encrypted frame.
            if (msgIdLen >= 0 && msgIdLen <= 32) {
                // Requiring msgIdLen + 12 bytes ensures the scramble-length field at offset 4 +
                // msgIdLen is in range before it is read.
                if (data.length < msgIdLen + 12) {
                    return false;
                }
                
                // 2. 跳过消息ID，读取扰乱随机字节长度（4字节）
                int scrambleLenOffset = 4 + msgIdLen;
                int scrambleRandomLen = (data[scrambleLenOffset] & 0xff) << 24 | (data[msgIdLen + 5] & 0xff) << 16
                        | (data[msgIdLen + 6] & 0xff) << 8 | data[msgIdLen + 7] & 0xff;
                if (scrambleRandomLen >= 0 && scrambleRandomLen <= 64) {
                    // 验证数据是否足够包含随机字节和消息体长度字段
                    int bodyLengthOffset = msgIdLen + 8 + scrambleRandomLen;
                    // Ensures the four body-length bytes exist; because scrambleRandomLen is
                    // capped at 64, this offset cannot overflow.
                    if (data.length < bodyLengthOffset + 4) {
                        return false;
                    }
                    
                    // 3. 跳过扰乱随机字节，读取消息体长度（4字节）
                    int bodyLength = (data[bodyLengthOffset] & 0xff) << 24 | (data[bodyLengthOffset + 1] & 0xff) << 16
                            | (data[bodyLengthOffset + 2] & 0xff) << 8 | data[bodyLengthOffset + 3] & 0xff;
                    // Body length is capped at 100 MB (104,857,600 bytes). Example: an id length
                    // of 4, a scramble length of 8 and a body length of 10 give 4 + 12 + 8 + 10 =
                    // 34, so only a 34-byte array passes; one byte more or less fails.
                    if (bodyLength >= 0 && bodyLength <= 100 * 1024 * 1024) { // 100MB上限
                        // 4. 验证总数据长度是否匹配
                        return msgIdLen + 12 + scrambleRandomLen + bodyLength == data.length;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            new StringBuilder().append("检测AES加密消息异常: ").append(e.getMessage());
            return false;
        }
    }

    @Override
    public void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {

        // 获取加密密钥
        byte[] secretKey = ctx.channel().attr(aesKeyAttr).get();
        new StringBuilder().append("🔍 开始解析ZIM消息帧，可读字节: ").append(in.readableBytes()).append(", 连接: ").append(ctx.channel().id());
        
        // 验证密钥
        if (secretKey == null || secretKey.length != 32) {
            new StringBuilder().append("⚠️ 密钥为空或长度不为32字节，无法解析ZIM消息帧，连接: ").append(ctx.channel().id());
            throw new Exception("aes length error");
        }
        
        // 使用密钥前8字节作HeaderKey进行混淆解码
        byte[] headerKey = new byte[8];
        System.arraycopy(secretKey, 0, headerKey, 0, 8);
        
        int processedFrames = 0;
        // 循环解析直到没有完整的协议头
        while (true) {
            // 标记当前读取位置，解码失败时回退
            in.markReaderIndex();
            
            try {
                // 使用混淆解码读取ZIM协议头
                new StringBuilder().append("📋 尝试解析协议头，可读字节: ").append(in.readableBytes());
                MessageProtocolHeader protocolHeader = MessageProtocolHeader.decode(in, headerKey);
                // A null header is taken to mean that not enough bytes have arrived yet. Resetting
                // lets ByteToMessageDecoder keep the partial data and call decode again when more
                // arrives.
                if (protocolHeader == null) {
                    // 协议头不完整，重置读取位置等待更多数据
                    in.resetReaderIndex();
                    break;
                }
                new StringBuilder().append("📋 协议头解析成功: ").append(protocolHeader);
                
                byte[] bodyBytes = protocolHeader.getBody();
                // An empty body produces no output, and the loop moves straight on to the next
                // header.
                if (bodyBytes == null || bodyBytes.length == 0) {
                    // 消息体为空，继续循环处理下一个消息
                    continue;
                }
                
                // 判断是否为加密消息
                boolean isEncryptedMessage = isCompleteFrame(bodyBytes);
                
                if (isEncryptedMessage) {
                    new StringBuilder().append("🔐 检测到完整AES加密消息帧, 总长度: ").append(protocolHeader.getBodyLength())
                             .append(", 消息体长度: ").append(bodyBytes.length)
                             .append(", 扰乱长度: ").append(protocolHeader.getScrambleLength())
                             .append(", 连接: ").append(ctx.channel().id());
                } else {
                    new StringBuilder().append("📝 检测到完整明文消息帧, 总长度: ").append(protocolHeader.getBodyLength())
                            .append(", 消息体长度: ").append(bodyBytes.length)
                            .append(", 扰乱长度: ").append(protocolHeader.getScrambleLength())
                            .append(", 连接: ").append(ctx.channel().id());
                }
                
                // 创建新的ByteBuf来包装已读取的消息体数据
                ByteBuf messageBuf = ctx.alloc().buffer(bodyBytes.length);
                // The body is copied into a buffer from the channel's allocator, so the emitted
                // buffer is separate from the cumulated input.
                messageBuf.writeBytes(bodyBytes);
                
                // 将消息体传递给下一个处理器
                out.add(messageBuf);
                // After each emitted frame the loop goes on only while at least 12 bytes remain;
                // any fewer are left for the next decode call.
                processedFrames++;

                
                // 继续循环处理剩余数据
                if (in.readableBytes() >= 12) {
                    // 还有足够的数据可能包含下一个消息帧，继续处理
                    continue;
                } else {
                    // 数据不足以包含下一个协议头，退出循环
                    break;
                }
                
            } catch (Exception e) {
                // 解析过程中发生异常，重置读取位置
                new StringBuilder().append("❌ ZIM消息帧解析失败，连接: ").append(ctx.channel().id()).append(", cause= ").append(e);
                // Rewinding to the mark before rethrowing leaves the failed frame's bytes unread
                // in the cumulation buffer.
                in.resetReaderIndex();
                throw e; // 重新抛出异常
            }
        }
        if (processedFrames > 0) {
            new StringBuilder().append("✅ 本次共产出帧数: ").append(processedFrames).append(", 剩余可读: ").append(in.readableBytes());
        }
    }

    /**
     * 异常处理
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Header format errors close the channel here; every other exception is passed on to the
        // next handler.
        if (cause instanceof IllegalArgumentException) {
            // 协议头格式错误，关闭连接
            new StringBuilder().append("📋 协议头解析异常，关闭连接: ").append(ctx.channel().id()).append(", cause= ").append(cause);
            ctx.close();
        } else {
            // 其他异常，记录日志并传递
            new StringBuilder().append("🔍 消息帧解码器异常: ").append(ctx.channel().id()).append(", cause= ").append(cause);
            super.exceptionCaught(ctx, cause);
        }
    }

    /**
     * Handler添加时的日志
     */
    @Override
    public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
        new StringBuilder().append("🔧 ZIM消息帧解码器已添加到Pipeline，连接: ").append(ctx.channel().id());
        super.handlerAdded(ctx);
    }
}
