package com.dradario.network.util;

import android.text.TextUtils;

import com.drasano.Logger;

import java.util.UUID;

/**
 * 签名工具类
 * <p>
 * 负责请求签名的生成功能
 */
public class SignatureUtils {

    /**
     * 生成UUID字符串
     *
     * @return 不包含连字符的UUID字符串
     */
    public static String generateUuid() {
        // Produces 32 hex characters, for example the 36-character form with its four hyphens
        // removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 生成签名(请求签名 - 加密使用)
     * <p>
     * 使用AES加密算法对请求进行签名
     *
     * @param signaturePlainText 待签名的明文内容
     * @return 签名字符串，参数无效或加密失败时返回null
     */
    public static String generateSignature(String signaturePlainText) {
        // Empty input returns null without attempting encryption. Callers must treat null as "no
        // signature", which is also what an encryption failure returns.
        if (TextUtils.isEmpty(signaturePlainText)) {
            Logger.logTaggedTrace("SignatureUtils", "generateSignature failed: parameters are empty");
            return null;
        }
        try {
            String signature = AesEncryptUtils.encrypt(signaturePlainText);
            Logger.logTagged("SignatureUtils", "generateSignature success");
            return signature;
        } catch (Exception e) {
            Logger.logTaggedDebug("SignatureUtils", "generateSignature failed, e=" + e);
            return null;
        }
    }

    /**
     * 生成签名明文内容
     * <p>
     * 根据签名规则构建待签名的明文内容
     *
     * @param appCode        应用代码
     * @param appVersionCode 应用版本号
     * @param deviceId       设备ID
     * @param appUserId      应用用户ID
     * @param jwt            JWT令牌
     * @param nonce          随机数
     * @param signatureSalt  签名盐值
     * @return 签名明文内容，参数无效时返回null
     */
    public static String generateSignaturePlainText(
            String appCode, int appVersionCode,
            String deviceId, String appUserId,
            String jwt, long nonce, String signatureSalt) {
        // appVersionCode and nonce are primitives and are not validated. Any value, including 0,
        // is accepted.
        if (
                TextUtils.isEmpty(appCode) ||
                        TextUtils.isEmpty(deviceId) ||
                        TextUtils.isEmpty(appUserId) ||
                        TextUtils.isEmpty(jwt) ||
                        TextUtils.isEmpty(signatureSalt)
        ) {
            Logger.logTaggedTrace("SignatureUtils", "generateSignaturePlainText failed: required parameters are empty");
            return null;
        }
        // 签名校验串 = appCode + appVersionCode + deviceId + appUserId + jwt + nonce + 固定盐
        String signaturePlainText = appCode + appVersionCode + deviceId + appUserId + jwt + nonce + signatureSalt;
        Logger.logTagged("SignatureUtils", "generateSignaturePlainText success");
        return signaturePlainText;
    }
}
