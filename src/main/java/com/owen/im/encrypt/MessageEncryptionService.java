/*
 * Turns a Netty buffer of plaintext into an encrypted frame and back, using one AES key for both
 * the cipher and the HMAC. encrypt encrypts the plaintext under a fresh IV and MACs the
 * ciphertext. It then packs IV, MAC and ciphertext with EncryptedMessageWrapper and writes them
 * through a MessageProtocolHeader built from the key's first 8 bytes. decrypt expects the readable
 * bytes to be the wrapper layout alone, with no header. It parses and validates them, checks the
 * MAC, and only then decrypts.
 */
package com.owen.im.encrypt;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;

import java.security.SecureRandom;

public class MessageEncryptionService {


    public static ByteBuf decrypt(ByteBuf cipherText, byte[] aesKey) throws Exception {
        // A missing key releases the input buffer before throwing, so the caller no longer owns
        // it. A null or short buffer is rejected without a release.
        if (aesKey == null) {
            release(cipherText);
            throw new IllegalStateException("AES密钥未准备好");
        }

        if (cipherText == null || cipherText.readableBytes() < 12) {
            throw new IllegalArgumentException("加密数据无效或长度不足");
        }
        try {
            // 从ByteBuf读取加密数据
            int readableBytes = cipherText.readableBytes();
            byte[] encryptedData = new byte[readableBytes];
            // Consumes every readable byte, so the reader index reaches the writer index even if
            // parsing fails later.
            cipherText.readBytes(encryptedData);

            // 解析封装格式
            EncryptedMessageWrapper wrapper = EncryptedMessageWrapper.parse(encryptedData);
            if (!wrapper.isValid()) {
                throw new SecurityException("加密消息包装格式无效");
            }

            // 验证HMAC
            boolean hmacValid = AesEncryptionManager.verifyHmac(wrapper.getData(), aesKey, wrapper.getHmac());
            if (!hmacValid) {
                throw new SecurityException("HMAC验证失败");
            }

            // AES解密
            byte[] decryptedData = AesEncryptionManager.aesDecrypt(
                    wrapper.getData(), aesKey, wrapper.getIv());

            new StringBuilder().append("消息解密完成，加密长度: ").append(readableBytes)
                    .append(", 解密后长度: ").append(decryptedData.length);
            // Wraps the decrypted array directly in a new heap buffer; the input buffer is not
            // released on this path.
            return Unpooled.wrappedBuffer(decryptedData);

        } catch (Exception e) {
            new StringBuilder().append("消息解密失败: ").append(e.getMessage());
            // Every failure inside the try block, including the SecurityException checks above, is
            // rewrapped as a plain Exception with the cause attached.
            throw new Exception("Failed to decrypt ByteBuf", e);
        }
    }
    /**
     * ByteBuf版本的加密（用于Netty ByteBuf，包含协议头）
     */
    public static ByteBuf encrypt(ChannelHandlerContext ctx, ByteBuf plainText, byte[] aesKey) throws Exception {
        // Same ownership rule as decrypt: a missing key releases plainText before throwing.
        if (aesKey == null) {
            release(plainText);
            throw new IllegalStateException("AES密钥未准备好");
        }

        if (plainText == null) {
            throw new IllegalArgumentException("ByteBuf不能为空");
        }

        try {
            // 从ByteBuf读取数据
            byte[] plainData = new byte[plainText.readableBytes()];
            // Reading advances plainText's reader index. On success the buffer is left with the
            // caller; on any later failure the catch releases it.
            plainText.readBytes(plainData);

            // 生成IV
            byte[] iv = AesEncryptionManager.generateIv();

            // AES加密
            byte[] encryptedData = AesEncryptionManager.aesEncrypt(plainData, aesKey, iv);

            // 计算HMAC
            byte[] hmac = AesEncryptionManager.hmacSha256(encryptedData, aesKey);

            // 封装
            EncryptedMessageWrapper wrapper = new EncryptedMessageWrapper(encryptedData, iv, hmac);

             byte[] magic = java.util.Arrays.copyOf(aesKey, 8); // 密钥前8字节作为魔数，与解码端一致
             MessageProtocolHeader header = MessageProtocolHeader.create(magic, wrapper.toBytes());
              new StringBuilder().append("创建AES加密消息协议头: ").append(header);

            // 创建包含协议头的ByteBuf
            ByteBuf resultBuf = ctx.alloc().buffer(12 + header.getBodyLength() + header.getScramble().length);
            header.write(resultBuf);
            return resultBuf;

        } catch (Exception e) {
            release(plainText);
            new StringBuilder().append("ByteBuf加密失败: ").append(e.getMessage());
            throw new Exception("Failed to encrypt ByteBuf", e);
        }
    }

    /**
     * 安全释放ByteBuf
     */
    public static void release(ByteBuf buf) {
        // Checks refCnt first so a buffer already at zero is not released again, which Netty would
        // reject with an exception.
        if (buf != null && buf.refCnt() > 0) {
            buf.release();
        }
    }
}
