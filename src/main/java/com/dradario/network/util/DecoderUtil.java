/*
 * Decrypts and decodes server configuration delivered as Base64 AES payloads or as hex data spread
 * over IPv6 address strings. decodeServerList calls decryptResponseBody, which Base64-decodes,
 * decrypts with a key from md5Hex(appId) through deriveAesKey and aesEcbDecryptBytes, and parses a
 * Nav.IMServerListResponseBody that is then mapped field by field into an IMServerListEntity.
 * decodeIpv6List orders address strings by a leading sequence number, joins their hex and turns it
 * into text with hexToString. Both AES helpers derive a 128-bit key from a passphrase string
 * through deriveAesKey.
 */
package com.dradario.network.util;

import android.util.Base64;

import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.proto.Nav;
import com.drasano.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *  配置引用-相关
 */
public class DecoderUtil {

    /**
     * 解析配置的服务器列表的Proto数据
     */
    public static IMServerListEntity decodeServerList(
            String TAG,
            String appId,
            String protoBodyRaw
    ) {

        // Every failure in decoding, decryption or parsing comes back as null, so this method
        // returns null instead of throwing.
        Nav.IMServerListResponseBody imServerListResponseBody = DecoderUtil.decryptResponseBody(
                TAG,
                appId,
                protoBodyRaw
        );

        Logger.logTagged(TAG, "decryptResponseBody is " + imServerListResponseBody);

        if (imServerListResponseBody == null) {
            return null;
        }

        IMServerListEntity imServerListEntity = new IMServerListEntity();
        imServerListEntity.setAppId(appId);
        imServerListEntity.setCacheTtl(imServerListResponseBody.getCacheTtl());
        // serverTimestamp records the device clock at decode time, not a time carried in the
        // response.
        imServerListEntity.setServerTimestamp(System.currentTimeMillis());

        // 设置IM服务器列表
        List<IMServerListEntity.IMServerEndpoint> imServerList = new ArrayList<>();
        // Each protobuf endpoint becomes an IMServerListEntity.IMServerEndpoint, in response
        // order.
        for (Nav.IMServerEndpoint imServerEndpoint: imServerListResponseBody.getImEndpointsList()) {
            imServerList.add(new IMServerListEntity.IMServerEndpoint(imServerEndpoint));
        }
        imServerListEntity.setImServers(imServerList);

        // 设置导航元信息
        boolean hasMeta = imServerListResponseBody.hasMeta();
        // Meta and fallback endpoints are set only when the message carries them, so the entity
        // fields stay unset otherwise.
        if (hasMeta) {
            imServerListEntity.setNavigationMeta(
                    new IMServerListEntity.NavigationMeta(imServerListResponseBody.getMeta())
            );
        }

        // 保存负载均衡配置
        boolean hasFallbackEndpoints = imServerListResponseBody.hasFallbackEndpoints();
        if (hasFallbackEndpoints) {
            imServerListEntity.setFallbackEndpoints(
                    new IMServerListEntity.FallbackEndpoints(imServerListResponseBody.getFallbackEndpoints())
            );
        }

        return imServerListEntity;

    }


    /**
     * Base64 解码 + AES-128 ECB 解密（返回字符串）
     */
    public static String aesEcbDecryptString(String base64Cipher, String appKey) throws Exception {
        // The key comes from hashing appKey, not from its raw bytes; the decrypted bytes become a
        // String in the platform default charset.
        SecretKeySpec aesKey = deriveAesKey(appKey);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey);
        byte[] cipherBytes = Base64.decode(base64Cipher, Base64.DEFAULT);
        byte[] plainBytes = cipher.doFinal(cipherBytes);
        return new String(plainBytes);
    }

    /**
     * AES-128 ECB 解密（传入 byte 数组）
     */
    public static byte[] aesEcbDecryptBytes(byte[] data, String passphrase) throws Exception {
        SecretKeySpec aesKey = deriveAesKey(passphrase);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey);
        return cipher.doFinal(data);
    }

    /**
     * 解析响应体
     */
    public static Nav.IMServerListResponseBody decryptResponseBody(
            String TAG,
            String appId,
            String base64Payload
    ) {
        // The 32-character lowercase MD5 hex of appId, not appId itself, is the passphrase fed to
        // deriveAesKey, so a sender must encrypt with the same two-step derivation.
        try {
            // Base64 解码
            byte[] rawData = Base64.decode(base64Payload, Base64.DEFAULT);

            // 使用 AES-ECB 解密
            byte[] decryptedBytes = aesEcbDecryptBytes(rawData, md5Hex(appId));
            if (decryptedBytes == null || decryptedBytes.length <= 0) {
                Logger.logTaggedTrace(TAG, "decryptResponseBody failed: decryption failed");
                return null;
            }

            // 解析 protobuf 内容
            Nav.IMServerListResponseBody body = Nav.IMServerListResponseBody.parseFrom(decryptedBytes);
            Logger.logTagged(TAG, "decryptResponseBody success");
            return body;

        } catch (Exception e) {
            Logger.logTaggedDebug(TAG, "decryptResponseBody failed, e=" + e);
            return null;
        }
    }

    /**
     * MD5 十六进制摘要
     */
    public static String md5Hex(String appId) throws Exception {
        // Hashes appId's bytes in the platform default charset and writes each of the 16 bytes as
        // two lowercase hex digits, padding values below 0x10: byte 0x0a gives "0a", byte 0xff
        // gives "ff", for 32 characters.
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] md5Bytes = md5.digest(appId.getBytes());

        StringBuilder md5Result = new StringBuilder();
        for (int i =0; i < md5Bytes.length; i++) {
            if ((md5Bytes[i] & 0xff) < 0x10) {
                md5Result.append("0" + Integer.toHexString((0xFF & md5Bytes[i])));
            } else {
                md5Result.append(Integer.toHexString(0xFF & md5Bytes[i]));
            }
        }
        return md5Result.toString();
    }

    /**
     * AES密钥的SHA-1值
     */
    public static SecretKeySpec deriveAesKey(String appKey) throws Exception {
        // SHA-1 gives 20 bytes; keeping the first 16 fixes AES-128 whatever the passphrase length.
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] sha1Hash = sha1.digest(appKey.getBytes("UTF-8"));
        byte[] aesKeyBytes = Arrays.copyOf(sha1Hash, 16);
        return new SecretKeySpec(aesKeyBytes, "AES");
    }

    // 解码16进制字符串为可读字符，过滤空字符
    public static String hexToString(String hexStr) {
        StringBuilder sb = new StringBuilder();
        // Reads two hex digits at a time and appends each byte as one char, so "48690041" gives
        // "Hi" and stops at the 00. An odd trailing digit is padded, so a final "4" is read as
        // 0x40; a non-hex pair throws NumberFormatException. Multi-byte UTF-8 text is not
        // reassembled into single characters.
        for (int i = 0; i < hexStr.length(); i += 2) {
            String byteStr;
            if (i + 1 < hexStr.length()) {
                byteStr = hexStr.substring(i, i + 2);
            } else {
                byteStr = hexStr.charAt(i) + "0";
            }
            int byteVal = Integer.parseInt(byteStr, 16);
            if (byteVal == 0x00) break;  // 遇到空字符停止
            sb.append((char) byteVal);
        }
        return sb.toString();
    }

    /**
     * Returns the 64-character lowercase hex SHA-256 of the UTF-8 input, or "" if the algorithm is
     * unavailable.
     */
    public static String sha256Hex(String input) {
        try {
            // 获取 SHA-256 实例
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            // 将输入字符串转换为字节数组并计算哈希值
            byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));

            // 将字节数组转换为十六进制字符串
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(0xff &b);  // 使用&0xff避免负数的问题
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 按 order 排序，拼接所有 chunk
     */
    public static String decodeIpv6List(List<String> ipv6List) {
        // 1. 解析序号和数据块
        List<Ipv6WithSequence> ipv6WithSequenceList = new ArrayList<>();
        for (String ipv6 : ipv6List) {
            // The first two characters, minus any colon, are the sequence in hex: "02:6900" gives
            // sequence 2 and chunk "6900", "1:48" gives sequence 1 and chunk "48". Strings shorter
            // than two characters throw.
            int sequence = Integer.parseInt(ipv6.substring(0, 2).replace(":", ""), 16);
            String chunk = ipv6.substring(2).replace(":", "");
            ipv6WithSequenceList.add(new Ipv6WithSequence(sequence, chunk));
        }

        // 2. 按照 sequence 排序
        ipv6WithSequenceList.sort(Comparator.comparingInt(Ipv6WithSequence::getOrder));

        StringBuilder stringBuilder = new StringBuilder();
        for (Ipv6WithSequence ipv6WithSequence : ipv6WithSequenceList) {
            stringBuilder.append(ipv6WithSequence.getChunk());
        }

        // 3. 将拼接结果解码为字符串
        return hexToString(stringBuilder.toString());
    }

    // AAAA 记录的序号与数据块
    public static class Ipv6WithSequence {
        /**
         * Immutable pair of a record's sequence number and its colon-free hex chunk;
         * decodeIpv6List sorts by order and concatenates the chunks.
         */
        public final int order;
        public final String chunk;

        public Ipv6WithSequence(int order, String chunk) {
            this.order = order;
            this.chunk = chunk;
        }

        public String getChunk() {
            return chunk;
        }

        public int getOrder() {
            return order;
        }
    }

}
