/*
 * Frames key-exchange bytes with random padding for sending, and strips the padding on receipt.
 * The frame is a 2-byte total length, a 2-byte padding length, the key data, then the padding.
 */
package com.owen.im.encrypt;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.security.SecureRandom;

public class KeyExchangeWrapper {
    public static final SecureRandom random = new SecureRandom();

    public static ByteBuf wrapWithPadding(byte[] keyData) {
        // 添加随机填充
        int paddingLength = random.nextInt(1024) + 1; // 1-1024字节填充
        byte[] padding = new byte[paddingLength];
        random.nextBytes(padding);

        // 组装数据包：[总长度][填充长度][数据][填充]
        int totalLength = keyData.length + 2 + paddingLength; // 数据 + 2字节填充长度 + 填充
        // totalLength counts the padding-length field, the data and the padding, but not its own 2
        // bytes, so capacity is 2 + totalLength. A 65-byte key with 100 padding bytes gives
        // totalLength 167 and a 169-byte buffer.
        ByteBuf buffer = Unpooled.buffer(2 + totalLength);

        buffer.writeShort(totalLength); // 总长度
        buffer.writeShort(paddingLength); // 填充长度
        buffer.writeBytes(keyData); // 密钥数据
        buffer.writeBytes(padding); // 随机填充

        return buffer;
    }

    public static byte[] unwrap(ByteBuf buffer) {
        if (buffer == null || buffer.readableBytes() < 4) {
            throw new IllegalArgumentException("无效的数据包");
        }

        int totalLength = buffer.readShort();
        int paddingLength = buffer.readShort();

        // 计算实际数据长度
        int dataLength = totalLength - 2 - paddingLength;
        byte[] data = new byte[dataLength];

        buffer.readBytes(data);
        return data;
    }
}
