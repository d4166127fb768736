/*
 * Holds one encrypted message as IV, HMAC and ciphertext, and converts it to and from a
 * length-prefixed layout. Each section is a 4-byte big-endian length followed by its bytes, in the
 * order IV, HMAC, ciphertext. parse and toBytes use the same order, so toBytes output parses back
 * to equal arrays. The constructor and getters share the caller's arrays rather than copying them.
 */
package com.owen.im.encrypt;

public class EncryptedMessageWrapper {
    public final byte[] data;
    public final byte[] iv;
    public final byte[] hmac;

    public EncryptedMessageWrapper(byte[] data, byte[] iv, byte[] hmac) {
        this.data = data;
        this.iv = iv;
        this.hmac = hmac;
    }

    public static EncryptedMessageWrapper parse(byte[] raw) throws Exception {
        // Input shorter than the three length prefixes is rejected. For example, a 16-byte IV,
        // 32-byte HMAC and 48-byte ciphertext take 4+16+4+32+4+48 = 108 bytes.
        if (raw == null || raw.length < 12) { // 最小长度 4+4+4
            throw new IllegalArgumentException("数据格式无效");
        }

        int offset = 0;

        // 1. 读取IV长度和IV
        int ivLength = readInt(raw, offset);
        offset += 4;
        // Each section is checked against the remaining bytes before copying, so a length running
        // past the end throws IllegalArgumentException instead of reading out of range.
        if (offset + ivLength > raw.length) {
            throw new IllegalArgumentException("IV数据不完整");
        }
        byte[] iv = new byte[ivLength];
        System.arraycopy(raw, offset, iv, 0, ivLength);
        offset += ivLength;

        // 2. 读取HMAC长度和HMAC
        int hmacLength = readInt(raw, offset);
        offset += 4;
        if (offset + hmacLength > raw.length) {
            throw new IllegalArgumentException("HMAC数据不完整");
        }
        byte[] hmac = new byte[hmacLength];
        System.arraycopy(raw, offset, hmac, 0, hmacLength);
        offset += hmacLength;

        // 3. 读取加密数据长度和加密数据
        int dataLength = readInt(raw, offset);
        offset += 4;
        if (offset + dataLength > raw.length) {
            throw new IllegalArgumentException("加密数据不完整");
        }
        byte[] encryptedData = new byte[dataLength];
        // Any bytes after the ciphertext section are ignored.
        System.arraycopy(raw, offset, encryptedData, 0, dataLength);

        return new EncryptedMessageWrapper(encryptedData, iv, hmac);
    }

    /**
     * Reads big-endian: bytes 00 00 00 10 read as 16. The & 0xFF stops each signed byte from
     * sign-extending into the higher bits.
     */
    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) |
                ((data[offset + 1] & 0xFF) << 16) |
                ((data[offset + 2] & 0xFF) << 8) |
                (data[offset + 3] & 0xFF);
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getHmac() {
        return hmac;
    }

    public byte[] getIv() {
        return iv;
    }



    /**
     * parse accepts any lengths, so callers check this afterwards. It requires a 16-byte IV and a
     * non-empty HMAC and ciphertext.
     */
    public boolean isValid() {
        return data != null && data.length > 0 &&
                iv != null && iv.length == 16 && // AES IV 固定长度16字节
                hmac != null && hmac.length > 0;
    }

    public byte[] toBytes() {
        // The array is sized exactly: three 4-byte prefixes plus the three arrays, which gives 108
        // bytes for the example in parse. Throws if any array is null.
        byte[] result = new byte[4 + iv.length + 4 + hmac.length + 4 + data.length];
        int offset = 0;

        // 写入IV长度和IV
        writeInt(result, offset, iv.length);
        offset += 4;
        System.arraycopy(iv, 0, result, offset, iv.length);
        offset += iv.length;

        // 写入HMAC长度和HMAC
        writeInt(result, offset, hmac.length);
        offset += 4;
        System.arraycopy(hmac, 0, result, offset, hmac.length);
        offset += hmac.length;

        // 写入加密数据长度和加密数据
        writeInt(result, offset, data.length);
        offset += 4;
        System.arraycopy(data, 0, result, offset, data.length);

        return result;
    }

    /**
     * Inverse of readInt: 16 is written as 00 00 00 10.
     */
    public final void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) ((value >> 24) & 0xFF);
        data[offset + 1] = (byte) ((value >> 16) & 0xFF);
        data[offset + 2] = (byte) ((value >> 8) & 0xFF);
        data[offset + 3] = (byte) (value & 0xFF);
    }
}
