/*
 * Lazily creates one shared instance with double-checked locking on the class; the field is
 * volatile so other threads see the instance fully built. generateSignature reduces the request
 * path to its API path and last segment and hands both, with the timestamp, to LatM. decryptBody
 * hands anything that does not look like JSON to LatM for decryption.
 */
package com.obsarex.jimsdk.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.doo.lat.LatM;
import com.drasano.Logger;

/**
 * 请求签名与响应体解密（LatM）
 */
public class LatMHttpUtils {

    private static volatile LatMHttpUtils instance;

    public static LatMHttpUtils getInstance() {
        if (instance == null) {
            synchronized (LatMHttpUtils.class) {
                if (instance == null) {
                    instance = new LatMHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 签名：接口路径（去掉开头的 / 与 biz/）、接口名（路径最后一段）与时间戳
     */
    public String generateSignature(String path, long timestamp) {
        String api = NetworkUtils.toApiPath(path);
        // /biz/system/v2/getSystemConfig gives the api system/v2/getSystemConfig and the name
        // getSystemConfig; with no slash, lastIndexOf gives -1 and the name is the whole api.
        String name = api.substring(api.lastIndexOf('/') + 1);
        return LatM.getInstance().isv(Utils.getApp(), name, api, timestamp);
    }

    /**
     * 解密响应体：JSON 明文原样返回，否则按密文解密；解密失败时原样返回
     */
    public String decryptBody(String api, String body) {
        if (TextUtils.isEmpty(body)) {
            return body;
        }
        String text = body.trim();
        // The check uses the trimmed text but returns the untouched body, whitespace included.
        if (text.startsWith("{") || text.startsWith("[")) {
            return body;
        }
        try {
            return LatM.getInstance().dis(Utils.getApp(), text);
        } catch (Exception e) {
            Logger.logTaggedInfo("LatMHttpUtils", "decryptBody failed, api= " + api + ", e= " + e);
            // On failure the original body comes back, so callers can receive unparsable text and
            // must handle it.
            return body;
        }
    }

    /**
     * 释放：下次使用时重新创建
     */
    public void release() {
        synchronized (LatMHttpUtils.class) {
            instance = null;
        }
    }
}
