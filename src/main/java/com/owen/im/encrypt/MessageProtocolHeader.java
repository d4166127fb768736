/*
 * Frames a message as an 8-byte magic, a 4-byte big-endian body length, the body and optional
 * random scramble bytes, and parses such frames back out of a Netty ByteBuf. The create methods
 * build a header through Builder, and write appends the frame to an outgoing buffer. decode scans
 * an incoming buffer for the magic, reads one frame and leaves the reader at the next frame. It
 * relies on matchesMagicAt and indexOfMagic, which read with absolute getByte and never move the
 * reader index. On an incomplete frame decode rewinds to its mark and returns null, so the caller
 * can retry once more bytes arrive.
 */
package com.owen.im.encrypt;

import io.netty.buffer.ByteBuf;

import java.security.SecureRandom;
import java.util.Arrays;

public final class MessageProtocolHeader {
    public static final SecureRandom random = new SecureRandom();
    public byte[] magic;
    public int bodyLength;
    public byte[] body;
    /**
     * Trailing padding, written after the body; decode never reads it back and always returns an
     * empty array here.
     */
    public byte[] scramble;

    public int getBodyLength() {
        return bodyLength;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getScramble() {
        return scramble;
    }

    public int getScrambleLength() {
        return scramble != null ? scramble.length : 0;
    }

    /**
     * bodyLength is written as stored, not derived from body here, and magic must be non-null.
     */
    public void write(ByteBuf out) {
        out.writeBytes(magic);
        out.writeInt(bodyLength);
        if (body != null) {
            out.writeBytes(body);
        }
        if (scramble != null && scramble.length > 0) {
            out.writeBytes(scramble);
        }
        new StringBuilder().append("写入新协议头: 总长度=").append((bodyLength + 12 + (scramble != null ? scramble.length : 0))).append(", magic=").append(magic.length).append(" , magicData=").append(toHex(magic)).append(", BodyLength=").append(bodyLength).append(", scrambleLength=").append(scramble != null ? scramble.length : 0);
    }

    @Override
    public String toString() {
        return String.format("ProtocolHeader{bodyLength=%d, ScrambleLength=%d}", bodyLength, getScrambleLength());
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Renders lowercase two-digit hex separated by spaces, e.g. {0x0a, (byte)0xff} gives "0a ff";
     * null or empty gives "[]".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "[]";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps a negative byte such as -1 as ff instead of ffffffff.
            sb.append(String.format("%02x", bytes[i] & 0xFF));
            if (i < bytes.length - 1) sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * 自动生成 scramble（0~256 随机字节）后生成消息头
     */
    public static MessageProtocolHeader create(byte[] magic, byte[] body) {
        // Draws a new scramble on every call, so frames for equal bodies differ in length.
        return create(magic, body, randomScramble());
    }

    /**
     * 传入 scramble 生成消息头
     */
    public static MessageProtocolHeader create(byte[] magic, byte[] body, byte[] scramble) {
        if (magic == null ) {
            throw new IllegalArgumentException("magic 必须大于 0");
        }
        if (body == null) {
            throw new IllegalArgumentException("消息体不能为空");
        }
        // A null scramble becomes an empty array, so getScrambleLength and write both see length
        // 0.
        byte[] safeScramble = (scramble == null) ? new byte[0] : scramble;
        return MessageProtocolHeader.builder()
                .setMagic(magic)
                .setBodyLength(body.length)
                .setBody(body)
                .setScramble(safeScramble)
                .build();
    }

    public static byte[] randomScramble() {
        // nextInt(257) excludes 257, giving a length from 0 to 256 inclusive.
        byte[] b = new byte[random.nextInt(257)];
        random.nextBytes(b);
        return b;
    }


    // 在 [startIndex, startIndex + length) 范围内查找 8 字节 magic，返回其位置，未找到返回 -1
    public static int indexOfMagic(ByteBuf buf, int startIndex, int length, byte[] magic) {
        // Only 8-byte magics are searched; null or any other length yields -1.
        if (magic == null || magic.length != 8) return -1;
        // Clamps the window to the writer index: readerIndex 0, 20 readable, start 0 and length
        // 4096 give end 20, so candidates are 0..12 and a match must lie wholly inside.
        int end = Math.min(buf.readerIndex() + buf.readableBytes(), startIndex + length);
        for (int i = startIndex; i <= end - 8; i++) {
            boolean match = true;
            for (int j = 0; j < 8; j++) {
                if ((buf.getByte(i + j) & 0xFF) != (magic[j] & 0xFF)) {
                    match = false;
                    break;
                }
            }
            if (match) return i;
        }
        return -1;
    }
    /**
     * 从 ByteBuf 解码协议头（支持任意位置开始）
     */
    public static MessageProtocolHeader decode(ByteBuf in, byte[] magic) {
        // The 12 counts the 8-byte magic checked below plus the 4-byte length.
        int headerMinLength = 12; // 8+4(bodyLength) + 0(scramble) = 12 最小头长度

        if (in.readableBytes() < headerMinLength) {
            return null;
        }

        in.markReaderIndex(); // 标记当前读指针，失败时可回退
        try {
            int startIndex = in.readerIndex();

            // 1. 尝试在当前位置或附近寻找 magic（暴力扫描前 4096 字节）
            if (!matchesMagicAt(in, startIndex, magic)) {
                // Only the first 4096 readable bytes are scanned; with no magic there the reader
                // is reset and nothing is consumed.
                int searchLen = Math.min(in.readableBytes(), 4096);
                int foundIndex = indexOfMagic(in, startIndex, searchLen, magic);
                if (foundIndex < 0) {
                    in.resetReaderIndex();
                    return null;
                }
                // Moving to the magic and re-marking drops the leading bytes, because later resets
                // return to the magic rather than to startIndex.
                in.readerIndex(foundIndex);
                in.markReaderIndex(); // 更新标记点为 magic 开头
            }

            // 2. 读 magic
            byte[] foundMagic = new byte[8];
            in.readBytes(foundMagic);

            if (!Arrays.equals(foundMagic, magic)) {
                in.resetReaderIndex();
                return null;
            }
            new StringBuilder().append("读取到魔数: ").append(toHex(foundMagic));
            // 3. 读 bodyLength
            if (in.readableBytes() < 4) {
                in.resetReaderIndex();
                return null;
            }
            int bodyLength = in.readInt();
            // A zero or negative length does not count as a frame: the reader returns to the mark
            // and null is returned.
            if (bodyLength <= 0) {
                new StringBuilder().append("非法bodyLength: ").append(bodyLength);
                in.resetReaderIndex();
                return null;
            }
            new StringBuilder().append("读取到bodyLength: ").append(bodyLength);
            // 4. 读 body
            if (in.readableBytes() < bodyLength) {
                in.resetReaderIndex();
                return null;
            }
            byte[] body = new byte[bodyLength];
            in.readBytes(body);

            // 5. 尝试寻找下一个 magic（作为 scramble 边界）
            int afterBodyIndex = in.readerIndex();
            // Up to 4096 bytes after the body are searched for the next frame's magic, so the
            // scramble bytes can be skipped.
            int maxScrambleSearch = Math.min(in.readableBytes(), 4096);

            if (maxScrambleSearch == 0) {
                // 缓冲区已读完，无 scramble
                return builder()
                        .setMagic(foundMagic)
                        .setBodyLength(bodyLength)
                        .setBody(body)
                        .setScramble(new byte[0])
                        .build();
            }

            int nextMagicIndex = indexOfMagic(in, afterBodyIndex, maxScrambleSearch, magic);
            // When no magic is found, the reader stays just after the body, the scramble bytes
            // remain, and the next decode call scans past them.
            if (nextMagicIndex >= 0) {
                // 不读取 scramble，只把读指针移动到下一个 magic 处
                in.readerIndex(nextMagicIndex);
            }

            // 构建消息（scramble 不含在内）
            return builder()
                    .setMagic(foundMagic)
                    .setBodyLength(bodyLength)
                    .setBody(body)
                    .setScramble(new byte[0])
                    .build();
        } catch (Exception e) {
            // An unexpected exception also rewinds before it is rethrown, leaving the buffer at
            // the mark.
            in.resetReaderIndex();
            throw e;
        }
    }

    // 检查 in[startIndex...startIndex+7] 是否等于 magic
    public static boolean matchesMagicAt(ByteBuf buf, int startIndex, byte[] magic) {
        if (buf.readableBytes() < 8 || magic == null || magic.length != 8) return false;
        // Counts the bytes from startIndex to the writer index: readerIndex 10, 20 readable and
        // start 25 leave 5, so the result is false.
        if (buf.readableBytes() + buf.readerIndex() - startIndex < 8) return false; // 剩余不足
        for (int i = 0; i < 8; i++) {
            if ((buf.getByte(startIndex + i) & 0xFF) != (magic[i] & 0xFF)) {
                return false;
            }
        }
        return true;
    }


    // Builder 类（链式构建）
    public static class Builder {
        public byte[] magic;         // 魔数
        public int bodyLength;       // 消息体长度
        public byte[] body;          // 消息体数据
        public byte[] scramble;      // 消息随机字节

        public Builder setMagic(byte[] magic) {
            this.magic = magic;
            return this;
        }

        public Builder setBodyLength(int bodyLength) {
            this.bodyLength = bodyLength;
            return this;
        }

        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder setScramble(byte[] scramble) {
            this.scramble = scramble;
            return this;
        }

        /**
         * Copies the four values with no checks; the header shares the same array references as
         * the builder.
         */
        public MessageProtocolHeader build() {
            MessageProtocolHeader header = new MessageProtocolHeader();
            header.magic = this.magic;
            header.bodyLength = this.bodyLength;
            header.body = this.body;
            header.scramble = this.scramble;
            return header;
        }
    }
}
