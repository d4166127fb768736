/*
 * Decrypts inbound ByteBufs and encrypts outbound ones with the AES key stored on the channel, but
 * only once the "key_exchanged" attribute is true. Until then buffers pass through unchanged, so
 * the plain key-exchange traffic can flow. AttributeKey.valueOf returns the same key for the same
 * name, so these constants read the values that ECDHKeyExchangeHandler sets.
 */
package com.owen.im.internal.connect.core.handler;

import com.owen.im.encrypt.MessageEncryptionService;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;
import io.netty.util.AttributeKey;

import java.util.List;

/**
 * AES加密处理器
 * <p>
 * 专门负责消息的加密和解密：
 * - 入站消息：密钥交换完成后解密 -> 传递给下一个处理器
 * - 出站消息：密钥交换完成后加密 -> 发送
 * </p>
 */
public class AesEncryptionHandler extends MessageToMessageCodec<ByteBuf, ByteBuf> {

    public static final AttributeKey<byte[]> aesKeyAttr = AttributeKey.valueOf("aes_key");
    public static final AttributeKey<Boolean> keyExchangedAttr = AttributeKey.valueOf("key_exchanged");

    /**
     * 入站消息解密处理
     */
    @Override
    public void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        // 获取加密密钥
        byte[] secretKey = ctx.channel().attr(AesEncryptionHandler.aesKeyAttr).get();
        Boolean keyExchanged = ctx.channel().attr(keyExchangedAttr).get();
        
        // 如果没有密钥或密钥交换未完成，直接传递消息（可能是密钥交换消息）
        if (null == secretKey || keyExchanged == null || !keyExchanged) {
            // MessageToMessageCodec releases the input after decode returns, so a buffer that is
            // passed through must be retained once to stay alive downstream.
            out.add(msg.retain());
            return;
        }
        
        try {
            // 使用消息加密服务解密
            ByteBuf decrypted = MessageEncryptionService.decrypt(msg, secretKey);
            out.add(decrypted);
        } catch (Exception e) {
            new StringBuilder().append("AES解密处理器解密失败: ").append(e.getMessage());
            // The original error is kept as the cause of the rethrown exception.
            throw new Exception("Failed to decrypt message", e);
        }
    }

    /**
     * 出站消息加密处理
     */
    @Override
    public void encode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        // 获取加密密钥
        byte[] secretKey = ctx.channel().attr(AesEncryptionHandler.aesKeyAttr).get();
        Boolean keyExchanged = ctx.channel().attr(keyExchangedAttr).get();
        
        // 如果没有密钥或密钥交换未完成，直接传递消息（可能是密钥交换消息）
        if (null == secretKey || keyExchanged == null || !keyExchanged) {
            // Same retain rule as in decode: the codec releases msg after encode returns.
            out.add(msg.retain());
            return;
        }
        
        try {
            // 使用消息加密服务加密
            ByteBuf encrypted = MessageEncryptionService.encrypt(ctx, msg, secretKey);
            out.add(encrypted);
        } catch (Exception e) {
            new StringBuilder().append("AES加密处理器加密失败: ").append(e.getMessage());
            throw new Exception("Failed to encrypt message", e);
        }
    }
}
