/*
 * Turns relative file paths into full URLs using one shared base URL. updateConfig sets that base
 * from the system configuration, using the custom OSS domain and falling back to the API url, then
 * to an empty string.
 */
package com.obsarex.jimsdk.utils;

import android.text.TextUtils;

import com.dradario.network.entity.RaceHttpResultEntity;

/**
 * 文件相对路径转完整地址：对象存储自定义域名（未配置时用接口地址）加上路径
 */
public class NetFilePathConvertor {

    private static final NetFilePathConvertor INSTANCE = new NetFilePathConvertor();

    private volatile String baseUrl = "";

    public static NetFilePathConvertor getInstance() {
        return INSTANCE;
    }

    public void updateConfig(RaceHttpResultEntity config) {
        if (config == null) {
            return;
        }
        String domain = config.getOss_obs_custom_domain_get();
        baseUrl = TextUtils.isEmpty(domain) ? config.getUrl() : domain;
        if (baseUrl == null) {
            baseUrl = "";
        }
    }

    public String convert(String path) {
        // Empty paths and anything starting with http, https included, are returned untouched.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        // Exactly one slash joins the two parts: base x/ with /a gives x/a, and base x with a
        // gives x/a; with the empty initial base, a becomes /a.
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        if (!baseUrl.endsWith("/") && !path.startsWith("/")) {
            return baseUrl + "/" + path;
        }
        return baseUrl + path;
    }
}
