// Stand-in for the LatM native library (com.doo.lat, not served): one cipher (AES-256-GCM) and one
// signature (HMAC-SHA256) under a key of this stand-in, which the server stand-in shares.
package com.doo.lat;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class LatM {

    private static final LatM INSTANCE = new LatM();
    private static final int IV_LENGTH = 12;
    private final SecretKeySpec mKey;
    private final SecureRandom mRandom = new SecureRandom();

    private LatM() {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256")
                    .digest("LatM stand-in key".getBytes(StandardCharsets.UTF_8));
            mKey = new SecretKeySpec(key, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static LatM getInstance() {
        return INSTANCE;
    }

    /** Signature of a request: HMAC-SHA256 over name, path and timestamp, as lowercase hex. */
    public String isv(Context context, String name, String path, long timestamp) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mKey.getEncoded(), "HmacSHA256"));
            byte[] sign = mac.doFinal((name + "\n" + path + "\n" + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sign) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encrypts a text (a password with its salt): Base64 of IV and AES-GCM cipher text. */
    public String ep(Context context, String text) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            mRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts data the server encrypted (server config, response bodies). */
    public String dis(Context context, String data) {
        return decrypt(data);
    }

    /** Decrypts the payload of a QR code. */
    public String dq(Context context, String content) {
        return decrypt(content);
    }

    private String decrypt(String data) {
        try {
            byte[] in = Base64.getDecoder().decode(data.trim());
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, mKey, new GCMParameterSpec(128, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("LatM: data cannot be decrypted", e);
        }
    }
}
