/*
 * Encrypts a string with AES in CBC mode and returns Base64 of a fresh random IV followed by the
 * ciphertext, or null on empty input or any failure. deriveKey supplies the key by hashing a
 * constant seed with SHA-256, so every call uses the same key and only the IV changes between
 * calls.
 */
package com.dradario.network.util;

import android.text.TextUtils;
import android.util.Base64;

import com.drasano.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptUtils {

    /**
     * AES/CBC/PKCS5Padding 加密（静默失败版）
     * @param plainText 明文
     * @return Base64 编码的密文，失败返回 null
     */
    public static String encrypt(String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            Logger.logTaggedTrace("AesEncryptUtils", "encrypt failed: plainText is empty");
            return null;
        }
        
        try {
            // SHA-256 派生密钥
            byte[] keyDigest = deriveKey();

            // 5. 构造 SecretKeySpec
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyDigest, "AES");

            // 6. 随机生成 16 字节 IV
            byte[] iv = new byte[16];
            // A new 16-byte IV per call makes two encryptions of the same text differ; a decryptor
            // must take the first 16 decoded bytes as the IV.
            new SecureRandom().nextBytes(iv);

            // 7. 构造 Cipher
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new javax.crypto.spec.IvParameterSpec(iv));

            // 8. 执行加密
            byte[] plainBytes = plainText.getBytes(StandardCharsets.UTF_8);
            // PKCS5 padding rounds up to the next 16-byte block, so 5 UTF-8 bytes give 16 bytes of
            // ciphertext and exactly 16 bytes give 32.
            byte[] encryptedBytes = cipher.doFinal(plainBytes);

            // 9. 拼接 IV + 密文
            byte[] combined = new byte[iv.length + encryptedBytes.length];
            // Output layout is the IV at bytes 0..15 and the ciphertext from byte 16; NO_WRAP
            // keeps the Base64 text on a single line.
            System.arraycopy(iv, 0, combined, 0, iv.length);
            System.arraycopy(encryptedBytes, 0, combined, iv.length, encryptedBytes.length);

            // 10. Base64 编码返回
            return Base64.encodeToString(combined, Base64.NO_WRAP);

        } catch (Exception e) {
            Logger.logTaggedDebug("AesEncryptUtils", "encrypt failed, e=" + e);
            return null;
        }
    }

    public static byte[] deriveKey() throws Exception {
        String combined = "YOUR_AES_KEY_SEED";
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // SHA-256 yields 32 bytes, so the SecretKeySpec built from it selects AES-256.
        byte[] keyDigest = digest.digest(combined.getBytes(StandardCharsets.UTF_8));
        return keyDigest;
    }

}
