/*
 * Provides static byte-array helpers: HMAC-SHA256, AES in CBC mode with PKCS5 padding in both
 * directions, a random 16-byte IV, and HMAC comparison. None of them keep state; each call gets a
 * fresh Mac, Cipher or SecureRandom. Library failures surface as EncryptionException, or as a
 * plain Exception from verifyHmac.
 */
package com.owen.im.encrypt;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.openssl.EncryptionException;

public final class AesEncryptionManager {


    /**
     * 计算HMAC-SHA256
     */
    public static byte[] hmacSha256(byte[] data, byte[] key) throws EncryptionException {
        try {
            // The output is always 32 bytes. Any failure, including a null or empty key rejected
            // by SecretKeySpec, is wrapped in EncryptionException.
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(key, "HmacSHA256");
            mac.init(secretKey);
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new EncryptionException("HMAC calculation failed", e);
        }
    }

    /**
     * AES解密
     */
    public static byte[] aesDecrypt(byte[] encrypted, byte[] key, byte[] iv) throws EncryptionException {
        try {
            // The key must be 16, 24 or 32 bytes and the IV exactly 16; otherwise init throws and
            // the error is wrapped in EncryptionException.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            throw new EncryptionException("AES decryption failed", e);
        }
    }

    /**
     * AES加密
     */
    public static byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv) throws EncryptionException {
        try {
            // Output is the data padded up to the next multiple of 16: 20 bytes give 32, and 16
            // bytes also give 32 because a full padding block is added.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new EncryptionException("AES encryption failed", e);
        }
    }

    /**
     * 生成随机IV
     */
    public static byte[] generateIv() {
        // 16 bytes matches the AES block size that CBC needs for its IV, and the length
        // EncryptedMessageWrapper.isValid checks.
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * 验证HMAC
     */
    public static boolean verifyHmac(byte[] data, byte[] hmacKey, byte[] expectedHmac) throws Exception {
        try {
            // Recomputes the MAC over data and compares byte for byte; a null expectedHmac yields
            // false, while MAC failures are rewrapped in a plain Exception.
            byte[] actualHmac = hmacSha256(data, hmacKey);
            return Arrays.equals(actualHmac, expectedHmac);
        } catch (Exception e) {
            throw new Exception("Failed to verify HMAC", e);
        }
    }
}
