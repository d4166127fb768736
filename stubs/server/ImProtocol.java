// Stand-in for the app's server: the server side of the IM connection's transport (ECDH key
// exchange, obfuscated frames, AES-256-CBC + HMAC-SHA256 bodies), written from the client's
// handlers in com.owen.im (ECDHKeyExchangeHandler, AesEncryptedFrameHandler, AesEncryptionHandler).
package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.MessageToMessageCodec;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.AttributeKey;

import com.owen.im.proto.message.IMMessage;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Connection set-up, in the order the client speaks:
 * <ol>
 * <li>Key exchange. Each side sends {@code [u16 total][u16 padLen][X.509 EC public key][pad]} with
 * {@code total = 2 + keyLen + padLen} (the count written by KeyExchangeWrapper.wrapWithPadding
 * and read by the race probe). The client speaks first; the AES key is
 * SHA-256(ECDH secp256r1 shared secret).</li>
 * <li>Frames: {@code [8-byte magic = first 8 bytes of the AES key][int32 bodyLen][body][0..256
 * scramble bytes]}; the scramble has no length, the next magic ends it.</li>
 * <li>Body: {@code [int32 16][iv][int32 32][HMAC-SHA256(ciphertext)][int32 n][AES/CBC/PKCS5
 * ciphertext]}; the plaintext is a varint32-length-prefixed protobuf IMMessage.</li>
 * </ol>
 */
public final class ImProtocol {

    static final AttributeKey<byte[]> AES_KEY = AttributeKey.valueOf("server_aes_key");
    private static final SecureRandom RANDOM = new SecureRandom();

    private ImProtocol() {
    }

    /** Adds the IM handlers after whatever the pipeline holds; {@code handler} ends it. */
    static void addTo(ChannelPipeline p, ImSession handler) {
        p.addLast("keyExchange", new KeyExchange());
        p.addLast("frames", new FrameDecoder());
        p.addLast("aes", new AesCodec());
        p.addLast("varintDecoder", new ProtobufVarint32FrameDecoder());
        p.addLast("protobufDecoder", new ProtobufDecoder(IMMessage.getDefaultInstance()));
        p.addLast("varintPrepender", new ProtobufVarint32LengthFieldPrepender());
        p.addLast("protobufEncoder", new ProtobufEncoder());
        p.addLast("session", handler);
    }

    /** Reads the client's public key, answers with the server's and sets the AES key. */
    static final class KeyExchange extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
            if (in.readableBytes() < 4) return;
            int total = in.getUnsignedShort(in.readerIndex());
            if (in.readableBytes() < 2 + total) return;
            in.skipBytes(2);
            int padLen = in.readUnsignedShort();
            int keyLen = total - 2 - padLen;
            if (keyLen <= 0) {
                ctx.close();
                return;
            }
            byte[] clientKey = new byte[keyLen];
            in.readBytes(clientKey);
            in.skipBytes(padLen);

            KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
            kpg.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = kpg.generateKeyPair();
            PublicKey clientPublic = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(clientKey));
            KeyAgreement ka = KeyAgreement.getInstance("ECDH");
            ka.init(pair.getPrivate());
            ka.doPhase(clientPublic, true);
            byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(ka.generateSecret());

            ctx.writeAndFlush(wrap(pair.getPublic().getEncoded()));
            ctx.channel().attr(AES_KEY).set(aesKey);
            // What follows is framed; the bytes already read behind the key go on to the frames.
            ctx.pipeline().remove(this);
        }
    }

    static ByteBuf wrap(byte[] key) {
        int padLen = RANDOM.nextInt(1024) + 1;
        byte[] pad = new byte[padLen];
        RANDOM.nextBytes(pad);
        ByteBuf buf = Unpooled.buffer(4 + key.length + padLen);
        buf.writeShort(2 + key.length + padLen);
        buf.writeShort(padLen);
        buf.writeBytes(key);
        buf.writeBytes(pad);
        return buf;
    }

    static byte[] magic(byte[] aesKey) {
        return Arrays.copyOf(aesKey, 8);
    }

    /** Cuts frames out of the stream and passes their bodies on. */
    static final class FrameDecoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            byte[] magic = magic(ctx.channel().attr(AES_KEY).get());
            while (true) {
                int start = indexOf(in, in.readerIndex(), magic);
                if (start < 0) {
                    // Keep the last 7 bytes: they may be the start of a magic.
                    if (in.readableBytes() > 7) in.readerIndex(in.writerIndex() - 7);
                    return;
                }
                if (in.writerIndex() - start < 12) {
                    in.readerIndex(start);
                    return;
                }
                int bodyLen = in.getInt(start + 8);
                if (bodyLen <= 0) {
                    in.readerIndex(start + 8);
                    continue;
                }
                if (in.writerIndex() - start - 12 < bodyLen) {
                    in.readerIndex(start);
                    return;
                }
                in.readerIndex(start + 12);
                out.add(in.readRetainedSlice(bodyLen));
            }
        }
    }

    static int indexOf(ByteBuf buf, int from, byte[] magic) {
        outer:
        for (int i = from; i <= buf.writerIndex() - magic.length; i++) {
            for (int j = 0; j < magic.length; j++) {
                if (buf.getByte(i + j) != magic[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Decrypts frame bodies; encrypts and frames outgoing bytes. */
    static final class AesCodec extends MessageToMessageCodec<ByteBuf, ByteBuf> {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
            byte[] key = ctx.channel().attr(AES_KEY).get();
            byte[] raw = new byte[msg.readableBytes()];
            msg.readBytes(raw);
            ByteBuffer b = ByteBuffer.wrap(raw);
            byte[] iv = new byte[b.getInt()];
            b.get(iv);
            byte[] hmac = new byte[b.getInt()];
            b.get(hmac);
            byte[] data = new byte[b.getInt()];
            b.get(data);
            if (!MessageDigest.isEqual(hmac(data, key), hmac)) {
                throw new SecurityException("HMAC mismatch");
            }
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            out.add(Unpooled.wrappedBuffer(c.doFinal(data)));
        }

        @Override
        protected void encode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
            byte[] key = ctx.channel().attr(AES_KEY).get();
            byte[] plain = new byte[msg.readableBytes()];
            msg.readBytes(plain);
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] data = c.doFinal(plain);
            byte[] mac = hmac(data, key);
            int bodyLen = 12 + iv.length + mac.length + data.length;
            byte[] scramble = new byte[RANDOM.nextInt(257)];
            RANDOM.nextBytes(scramble);
            ByteBuf frame = ctx.alloc().buffer(12 + bodyLen + scramble.length);
            frame.writeBytes(magic(key));
            frame.writeInt(bodyLen);
            frame.writeInt(iv.length).writeBytes(iv);
            frame.writeInt(mac.length).writeBytes(mac);
            frame.writeInt(data.length).writeBytes(data);
            frame.writeBytes(scramble);
            out.add(frame);
        }
    }

    static byte[] hmac(byte[] data, byte[] key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }
}
