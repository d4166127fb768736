/*
 * Creates P-256 key pairs, agrees a shared secret with a peer's encoded public key, and hashes
 * that secret into a 32-byte AES key. On Android API 26 and above it uses the platform providers.
 * Below that, it registers the BouncyCastle provider in a static block and requests it by the name
 * BC. Key pairs and shared secrets come back as null on failure rather than throwing, while
 * deriveAesKey throws EncryptionException.
 */
package com.owen.im.encrypt;

import android.os.Build;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.EncryptionException;

public final class ECDHKeyManager {

    // 在静态初始化块中初始化 BouncyCastle
    static {
        // Runs once at class load, and only on older releases. Any existing BC provider is removed
        // so the bundled BouncyCastle is added at the end of the provider list. If that throws, it
        // is added again only when no SecurityManager is installed.
        if (android.os.Build.VERSION.SDK_INT < 26) {
            try {
                Security.removeProvider("BC");
                Security.addProvider(new BouncyCastleProvider());
            } catch (Exception e) {
                if (System.getSecurityManager() == null) {
                    Security.addProvider(new BouncyCastleProvider());
                }
            }
        }
    }

    /**
     * 执行密钥协商生成共享密钥
     */
    public static byte[] computeSharedSecret(PrivateKey privateKey, byte[] publicKeyBytes) {
        // publicKeyBytes must be an X.509 SubjectPublicKeyInfo encoding. Any failure prints a
        // stack trace and returns null, so callers must check for null before deriving a key.
        try {
            KeyAgreement ka;
            KeyFactory factory;
            if (Build.VERSION.SDK_INT >= 26) {
                ka = KeyAgreement.getInstance("ECDH");
                factory = KeyFactory.getInstance("EC");
            } else {
                ka = KeyAgreement.getInstance("ECDH", "BC");
                // On older releases both the agreement and the key parsing go through BC, with the
                // key factory requested under the ECDH name.
                factory = KeyFactory.getInstance("ECDH", "BC");
            }

            ka.init(privateKey);
            PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            ka.doPhase(publicKey, true);
            return ka.generateSecret(); // 未处理 KDF
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用哈希函数派生AES密钥
     */
    public static byte[] deriveAesKey(byte[] sharedSecret) throws EncryptionException {
        try {
            // SHA-256 output is already 32 bytes, so the copy takes the whole hash. A null
            // sharedSecret, as computeSharedSecret returns on failure, ends up as
            // EncryptionException.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(sharedSecret);
            // AES-256 需要32字节密钥
            byte[] key = new byte[32];
            System.arraycopy(hash, 0, key, 0, 32);
            return key;
        } catch (Exception e) {
            throw new EncryptionException("Failed to derive AES key", e);
        }
    }

    /**
     * 生成客户端密钥对
     *
     * @return KeyPair 包含公钥和私钥的密钥对
     */
    public static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator kpg;
            // secp256r1 is the NIST P-256 curve. If the curve spec is rejected with
            // InvalidAlgorithmParameterException, BC is re-registered and generation is retried
            // through it; every other failure returns null.
            if (Build.VERSION.SDK_INT >= 26) {
                kpg = KeyPairGenerator.getInstance("EC");
            } else {
                kpg = KeyPairGenerator.getInstance("EC", "BC");
            }
            ECGenParameterSpec spec = new ECGenParameterSpec("secp256r1");
            kpg.initialize(spec);
            return kpg.generateKeyPair();
        } catch (Exception e) {
            if (e instanceof InvalidAlgorithmParameterException) {
                try {
                    Security.removeProvider("BC");
                    Security.addProvider(new BouncyCastleProvider());
                    KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC", "BC");
                    kpg.initialize(new ECGenParameterSpec("secp256r1"));
                    return kpg.generateKeyPair();
                } catch (Exception ex) {
                    return null;
                }
            }
            return null;
        }

    }
}
