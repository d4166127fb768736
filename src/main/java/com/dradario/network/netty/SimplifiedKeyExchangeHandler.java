/*
 * Runs a client-side ECDH key agreement on the secp256r1 curve as a Netty inbound handler and
 * reports the outcome through a latch, flag and error reference that the caller shares. When the
 * channel becomes active it arms a timeout, generates a key pair and writes a framed request
 * holding the public key and random noise. The first ByteBuf read is parsed for the server's
 * public key, from which a shared secret is derived. Success, timeout, disconnect and exceptions
 * each end the wait by counting down the same latch, and every failure path also stores its cause
 * in errorRef.
 */
package com.dradario.network.netty;

import android.os.Build;

import com.drasano.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.KeyAgreement;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 简化版密钥交换处理器
 * 用于放宽验证条件
 */
public class SimplifiedKeyExchangeHandler extends ChannelInboundHandlerAdapter {
    private static final String TAG = "NetWork->SimplifiedKeyExchangeHandler";
    /**
     * "ECDH" names the BouncyCastle key generator and key factory on older Android, and the
     * KeyAgreement on every version; "EC" is used only with the system default provider.
     */
    private static final String PROVIDER = "BC";
    private static final String ALGORITHM = "ECDH";
    private static final String ALGORITHM_EC = "EC";
    private static final String CURVE_NAME = "secp256r1";

    /**
     * Owned by the caller, which waits on it; several paths may count it down, so a count of one
     * is released by whichever outcome comes first.
     */
    private final CountDownLatch keyExchangeLatch;
    /**
     * Set to true only by notifyKeyExchangeCompleted; the timeout and disconnect paths read it to
     * decide whether to report an error.
     */
    private final AtomicBoolean keyExchangeCompleted;
    /**
     * Holds the latest failure cause; a later failure replaces an earlier one.
     */
    private final AtomicReference<Throwable> errorRef;
    private final long timeoutMs;
    private volatile KeyPair clientKeyPair;
    private volatile boolean keyExchangeStarted = false;
    /**
     * Filled by performSimplifiedKeyExchange once the agreement succeeds; it stays null until a
     * valid response arrives.
     */
    private volatile byte[] sharedSecret;

    
    // 初始化Bouncy Castle提供者
    static {
        // 对于Android 8.0及以上版本，优先使用系统提供的加密库
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 在Android 8.0+上，系统提供的加密库通常已经支持所需算法
            Logger.logTagged(TAG, "Android 8.0+，使用系统默认提供者");
        } else {
            // 对于低版本，使用BouncyCastle提供者
            try {
                // 尝试移除可能存在的旧版本提供者
                Security.removeProvider("BC");
                // Security.removeProvider does nothing when no provider of that name is
                // registered, so this message is logged whether or not one existed.
                Logger.logTagged(TAG, "已移除现有的BC提供者");
                // 添加BouncyCastle提供者
                Security.addProvider(new BouncyCastleProvider());
                Logger.logTagged(TAG, "BouncyCastle提供者强制注册成功");
            } catch (Exception e) {
                Logger.logTaggedTrace(TAG, "添加BouncyCastle提供者失败: " + e);
                // This second registration is attempted only when no SecurityManager is installed.
                if (System.getSecurityManager() == null) {
                    // 如果没有SecurityManager，尝试直接添加提供者
                    Security.addProvider(new BouncyCastleProvider());
                }
            }
        }
    }
    
    /**
     * 构造函数
     * @param keyExchangeLatch 密钥交换完成通知
     * @param keyExchangeCompleted 密钥交换完成标志
     * @param errorRef 错误引用
     * @param timeoutMs 超时时间（毫秒）
     */
    public SimplifiedKeyExchangeHandler(CountDownLatch keyExchangeLatch, 
                                      AtomicBoolean keyExchangeCompleted,
                                      AtomicReference<Throwable> errorRef,
                                      long timeoutMs) {
        // The handler keeps the caller's objects by reference rather than its own copies, so
        // results written here are visible to whoever waits on the latch.
        this.keyExchangeLatch = keyExchangeLatch;
        this.keyExchangeCompleted = keyExchangeCompleted;
        this.errorRef = errorRef;
        this.timeoutMs = timeoutMs;
    }
    
    /**
     * 将处理器添加到管道
     * @param pipeline 通道管道
     * @param keyExchangeLatch 密钥交换完成通知
     * @param keyExchangeCompleted 密钥交换完成标志
     * @param errorRef 错误引用
     * @param timeoutMs 超时时间（毫秒）
     */
    public static void addToPipeline(ChannelPipeline pipeline, 
                                  CountDownLatch keyExchangeLatch, 
                                  AtomicBoolean keyExchangeCompleted,
                                  AtomicReference<Throwable> errorRef,
                                  long timeoutMs) {
        // addLast places this handler after every handler already in the pipeline, so it sees
        // inbound data only after earlier decoders have run.
        pipeline.addLast("simplified-key-exchange-handler", 
            new SimplifiedKeyExchangeHandler(
                keyExchangeLatch,
                keyExchangeCompleted,
                errorRef,
                timeoutMs
            ));
    }
    
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // The timeout is scheduled before the exchange starts, so it also covers failures inside
        // key generation or the write.
        Logger.logTagged(TAG, "通道激活，开始简化密钥交换流程");

        // 设置超时
        ctx.executor().schedule(() -> {
            // The task runs once, after timeoutMs; if a success was already flagged it does
            // nothing, otherwise it records a timeout error and releases the waiter.
            if (!keyExchangeCompleted.get()) {
                Logger.logTagged(TAG, "密钥交换超时，超时时间: " + timeoutMs + "ms");
                errorRef.set(new RuntimeException("Key exchange timeout after " + timeoutMs + "ms"));
                keyExchangeLatch.countDown();
            }
        }, timeoutMs, TimeUnit.MILLISECONDS);
        
        // 开始密钥交换
        startKeyExchange(ctx);
        
        // Calling super forwards the active event to later handlers after the request has been
        // queued for writing.
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Logger.logTagged(TAG, "通道断开，密钥交换验证结束");
        // A channel that closes after a successful exchange leaves errorRef untouched; one that
        // closes earlier releases the waiter with an error.
        if (!keyExchangeCompleted.get()) {
            errorRef.set(new RuntimeException("Channel closed before key exchange completed"));
            keyExchangeLatch.countDown();
        }
        super.channelInactive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Messages that are not ByteBufs skip parsing and are only passed along.
        if (msg instanceof ByteBuf) {
            ByteBuf byteBuf = (ByteBuf) msg;
            Logger.logTagged(TAG, "收到密钥交换响应，数据长度: " + byteBuf.readableBytes());

            // 处理密钥交换响应
            boolean success = handleKeyExchangeResponse(ctx, byteBuf);
            // A failed parse does not count down the latch here; the waiter is then released by
            // the timeout, a disconnect or an exception.
            if (success) {
                notifyKeyExchangeCompleted();
            }
        }

        // The buffer is forwarded with its reader index already moved past the parsed header and
        // key, so later handlers see only the unread remainder.
        super.channelRead(ctx, msg);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        Logger.logTaggedTrace(TAG, "密钥交换验证过程中发生异常: " + cause);
        cause.printStackTrace();
        // The error is recorded before super forwards the exception to the next handler in the
        // pipeline.
        errorRef.set(cause);
        keyExchangeLatch.countDown();
        super.exceptionCaught(ctx, cause);
    }

    /**
     * 开始密钥交换流程
     */
    private void startKeyExchange(ChannelHandlerContext ctx) {
        try {
            // Guards against a second start on the same handler, which would replace clientKeyPair
            // and send a second request.
            if (keyExchangeStarted) {
                Logger.logTagged(TAG, "密钥交换已开始，跳过重复开始");
                return;
            }
            
            keyExchangeStarted = true;
            Logger.logTagged(TAG, "开始简化密钥交换流程");
            
            // 1. 生成客户端密钥对
            clientKeyPair = generateKeyPair();
            // Errors thrown by generateKeyPair or the send are caught below, stored in errorRef
            // and release the latch.
            Logger.logTagged(TAG, "客户端密钥对已生成，公钥长度: " + clientKeyPair.getPublic().getEncoded().length);
            
            // 2. 发送密钥交换请求
            sendKeyExchangeRequest(ctx);
        } catch (Exception e) {
            Logger.logTaggedTrace(TAG, "开始密钥交换失败: " + e);
            e.printStackTrace();
            errorRef.set(e);
            keyExchangeLatch.countDown();
        }
    }
    
    /**
     * 生成客户端密钥对
     */
    private KeyPair generateKeyPair() {
        try {
            Logger.logTagged(TAG, "开始生成ECDH密钥对...");

            // On API 26 and above the system "EC" generator is used; below it, the "ECDH"
            // generator comes from the BouncyCastle provider registered in the static block.
            KeyPairGenerator keyPairGenerator;
            
            // 根据Android版本选择加密提供者
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+使用系统提供者
                keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM_EC);
                Logger.logTagged(TAG, "使用系统默认提供者生成密钥对");
            } else {
                // 低版本使用BouncyCastle提供者
                keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM, PROVIDER);
                Logger.logTagged(TAG, "使用BouncyCastle提供者生成密钥对");
            }

            // 初始化ECDH密钥对生成器，使用secp256r1曲线
            ECGenParameterSpec ecSpec = new ECGenParameterSpec(CURVE_NAME);
            // Initialising with the named curve fixes the key size at 256 bits.
            keyPairGenerator.initialize(ecSpec, new SecureRandom());

            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            byte[] publicKeyEncoded = keyPair.getPublic().getEncoded();
            Logger.logTagged(TAG, "ECDH密钥对生成成功");
            Logger.logTagged(TAG, "客户端公钥长度: " + publicKeyEncoded.length);
            return keyPair;
        } catch (Exception e) {
            // 如果遇到InvalidAlgorithmParameterException，尝试重新初始化BouncyCastle
            if (e instanceof InvalidAlgorithmParameterException) {
                // Only InvalidAlgorithmParameterException triggers a retry; it re-registers
                // BouncyCastle and generates through it whatever the Android version. If the retry
                // fails, the original exception, not the retry's, becomes the cause.
                try {
                    // 重新初始化BouncyCastle
                    Security.removeProvider("BC");
                    Security.addProvider(new BouncyCastleProvider());
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM, PROVIDER);
                    ECGenParameterSpec ecSpec = new ECGenParameterSpec(CURVE_NAME);
                    keyPairGenerator.initialize(ecSpec, new SecureRandom());
                    return keyPairGenerator.generateKeyPair();
                } catch (Exception retryException) {
                    throw new RuntimeException("Failed to generate ECDH key pair: " + e, e);
                }
            }
            Logger.logTaggedTrace(TAG, "ECDH密钥对生成失败: " + e);
            e.printStackTrace();
            throw new RuntimeException("Failed to generate ECDH key pair: " + e, e);
        }
    }
    
    /**
     * 发送密钥交换请求
     */
    private void sendKeyExchangeRequest(ChannelHandlerContext channel) {
        try {
            // The key pair must exist before a request is built; startKeyExchange sets it just
            // before calling this method.
            if (clientKeyPair == null) {
                throw new IllegalStateException("客户端密钥对未生成");
            }

            // 获取客户端公钥
            byte[] clientPublicKey = clientKeyPair.getPublic().getEncoded();
            Logger.logTagged(TAG, "发送密钥交换请求，公钥长度: " + clientPublicKey.length);

            // 创建密钥交换请求消息
            ByteBuf msg = createKeyExchangeRequest(channel, clientPublicKey);

            // 发送请求
            channel.writeAndFlush(msg);
        } catch (Exception e) {
            Logger.logTaggedTrace(TAG, "发送密钥交换请求失败: " + e);
            e.printStackTrace();
            errorRef.set(e);
            keyExchangeLatch.countDown();
        }
    }
    
    /**
     * 创建密钥交换请求消息
     */
    private ByteBuf createKeyExchangeRequest(ChannelHandlerContext channel, byte[] publicKey) {
        // Frame layout: a 2-byte total length, a 2-byte noise length, the public key, then the
        // noise. The total excludes its own 2 bytes. For a 91-byte X.509 P-256 key, totalLength =
        // 2 + 91 + 16 = 109, and the buffer holds 111 bytes.
        int keyLength = publicKey.length;
        int noiseLength = 16; // 简化版使用固定长度的噪音
        int totalLength = 2 + keyLength + noiseLength;

        // The extra 2 bytes make room for the length field, which totalLength does not count.
        ByteBuf request = channel.alloc().buffer(2 + totalLength);

        // 写入消息长度
        request.writeShort(totalLength);
        // 写入噪音长度
        request.writeShort(noiseLength);

        // 写入公钥
        request.writeBytes(publicKey);

        // 生成并写入噪音
        byte[] noise = new byte[noiseLength];
        // The noise is random padding; the peer's reader only needs its length to find where the
        // key ends.
        new SecureRandom().nextBytes(noise);
        request.writeBytes(noise);

        return request;
    }
    
    /**
     * 处理密钥交换响应
     */
    private boolean handleKeyExchangeResponse(ChannelHandlerContext channel, ByteBuf msg) {
        try {
            Logger.logTagged(TAG, "开始处理密钥交换响应");
            
            // 检查消息格式
            if (msg.readableBytes() < 4) {
                // Four bytes are the minimum needed to read both 2-byte length fields.
                Logger.logTagged(TAG, "响应数据长度不足");
                return false;
            }
            
            // 读取消息长度
            int totalLength = msg.readUnsignedShort();
            // Both reads are unsigned, giving values from 0 to 65535. The upper bound is compared
            // with the bytes left after the first read plus 2.
            if (totalLength < 2 || totalLength > msg.readableBytes() + 2) {
                Logger.logTagged(TAG, "响应长度无效: " + totalLength);
                return false;
            }
            
            // 读取噪音长度
            int noiseLength = msg.readUnsignedShort();
            // The lower bound cannot be hit, since readUnsignedShort never returns a negative
            // value. The upper bound leaves room for the noise-length field counted inside
            // totalLength.
            if (noiseLength < 0 || noiseLength > totalLength - 2) {
                Logger.logTagged(TAG, "噪音长度无效: " + noiseLength);
                return false;
            }
            
            // 计算公钥长度
            int publicKeyLength = totalLength - 2 - noiseLength;
            // Worked case: totalLength 109 and noiseLength 16 give a key length of 109 - 2 - 16 =
            // 91. A response made only of noise gives 0 and is rejected.
            if (publicKeyLength <= 0) {
                Logger.logTagged(TAG, "服务器公钥长度无效: " + publicKeyLength);
                return false;
            }
            
            // 读取服务器公钥
            byte[] serverPublicKey = new byte[publicKeyLength];
            // readBytes throws when fewer bytes remain than the key length; the catch below turns
            // that into false. The trailing noise is never read here.
            msg.readBytes(serverPublicKey);
            
            Logger.logTagged(TAG, "收到服务器公钥，长度: " + serverPublicKey.length);
            
            // 执行简化版密钥交换
            return performSimplifiedKeyExchange(serverPublicKey);
        } catch (Exception e) {
            Logger.logTaggedTrace(TAG, "处理密钥交换响应失败: " + e);
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 执行简化版密钥交换
     */
    private boolean performSimplifiedKeyExchange(byte[] serverPublicKey) {
        try {
            Logger.logTagged(TAG, "开始执行简化密钥交换验证");
            
            // 检查服务器公钥是否有效
            if (serverPublicKey == null || serverPublicKey.length == 0) {
                // The length check above already rejects an empty key, so this branch guards
                // direct calls with null input.
                Logger.logTaggedTrace(TAG, "服务器公钥无效");
                return false;
            }
            
            // 检查客户端密钥对是否有效
            if (clientKeyPair == null) {
                Logger.logTaggedTrace(TAG, "客户端密钥对无效");
                return false;
            }
            
            // 重构服务器公钥并计算共享密钥
            PublicKey serverPublicKeyObj = null;
            try {
                Logger.logTagged(TAG, "开始重构服务器公钥，长度: " + serverPublicKey.length);
                // reconstructPublicKey returns null instead of throwing, so both the null check
                // and this try are needed to map every failure to false.
                serverPublicKeyObj = reconstructPublicKey(serverPublicKey);
                if (serverPublicKeyObj != null) {
                    Logger.logTagged(TAG, "服务器公钥重构成功");
                } else {
                    Logger.logTagged(TAG, "服务器公钥重构失败");
                    return false;
                }
            } catch (Exception e) {
                Logger.logTagged(TAG, "服务器公钥重构异常: " + e);
                return false;
            }
            
            // 计算共享密钥
            if (serverPublicKeyObj != null) {
                // computeSharedSecret also returns null on failure; an empty result is treated the
                // same way.
                try {
                    Logger.logTagged(TAG, "开始计算共享密钥");
                    sharedSecret = computeSharedSecret(clientKeyPair.getPrivate(), serverPublicKeyObj);
                    if (sharedSecret != null && sharedSecret.length > 0) {
                        Logger.logTagged(TAG, "共享密钥计算成功，长度: " + sharedSecret.length);
                    } else {
                        Logger.logTagged(TAG, "共享密钥计算失败");
                        return false;
                    }
                } catch (Exception e) {
                    Logger.logTagged(TAG, "共享密钥计算异常: " + e);
                    return false;
                }
            }
            
            // 公钥与共享密钥均有效，返回成功
            Logger.logTagged(TAG, "简化密钥交换验证成功");
            // Success only means a parsable server key and a non-empty shared secret; no message
            // proving the peer holds the matching private key is exchanged.
            return true;
        } catch (Exception e) {
            Logger.logTaggedTrace(TAG, "执行简化密钥交换失败: " + e);
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 重构服务器公钥
     */
    private PublicKey reconstructPublicKey(byte[] publicKeyEncoded) {
        try {
            Logger.logTagged(TAG, "开始重构公钥，长度: " + publicKeyEncoded.length);
            KeyFactory keyFactory;
            
            // 根据Android版本选择加密提供者
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+使用系统提供者
                keyFactory = KeyFactory.getInstance(ALGORITHM_EC);
                Logger.logTagged(TAG, "使用系统默认提供者重构公钥");
            } else {
                keyFactory = KeyFactory.getInstance(ALGORITHM, PROVIDER);
                Logger.logTagged(TAG, "使用BouncyCastle提供者重构公钥");
            }
            
            // The bytes must be an X.509 SubjectPublicKeyInfo encoding, the same format getEncoded
            // produces for the client key that was sent.
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyEncoded));
            Logger.logTagged(TAG, "公钥重构成功");
            return publicKey;
        } catch (Exception e) {
            Logger.logTaggedTrace(TAG, "公钥重构失败: " + e);
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 计算共享密钥
     */
    private byte[] computeSharedSecret(PrivateKey privateKey, PublicKey publicKey) {
        try {
            Logger.logTagged(TAG, "开始计算ECDH共享密钥...");
            KeyAgreement keyAgreement;
            
            // 根据Android版本选择加密提供者
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+使用系统提供者
                keyAgreement = KeyAgreement.getInstance(ALGORITHM);
                Logger.logTagged(TAG, "使用系统默认提供者计算共享密钥");
            } else {
                // 低版本使用BouncyCastle提供者
                keyAgreement = KeyAgreement.getInstance(ALGORITHM, PROVIDER);
                Logger.logTagged(TAG, "使用BouncyCastle提供者计算共享密钥");
            }

            // Single-phase ECDH: the client's private key is combined with the server's public
            // key, and generateSecret returns the shared point's x-coordinate, which is 32 bytes
            // on secp256r1.
            keyAgreement.init(privateKey);
            keyAgreement.doPhase(publicKey, true);
            byte[] sharedSecret = keyAgreement.generateSecret();
            Logger.logTagged(TAG, "共享密钥计算成功，长度: " + sharedSecret.length);
            return sharedSecret;
        } catch (Exception e) {
            Logger.logTaggedTrace(TAG, "共享密钥计算失败: " + e);
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 通知密钥交换完成
     */
    private void notifyKeyExchangeCompleted() {
        // compareAndSet lets only the first success count down the latch; a later success on the
        // same channel changes nothing.
        Logger.logTagged(TAG, "简化密钥交换完成通知");

        // 标记密钥交换完成，只允许一次
        if (keyExchangeCompleted.compareAndSet(false, true)) {
            // 通知密钥交换完成
            keyExchangeLatch.countDown();
        }
    }
}
