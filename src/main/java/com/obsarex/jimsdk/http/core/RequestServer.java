/*
 * Describes the one server that requests go to: a base URL fixed at construction and JSON request
 * bodies, with cache mode, cache time and the OkHttp client taken from shared factories.
 */
package com.obsarex.jimsdk.http.core;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;
import com.dradario.network.https.HttpsManager;
import com.drasano.Logger;

import okhttp3.OkHttpClient;

import unnamed.OkHttpClientFactory;
import unnamed.RequestConfigDefaults;

/**
 * 服务器配置生成类
 */
public class RequestServer implements IRequestServer {
    /** 接口基础地址 */
    private String mBaseUrl;
    /** IP地址正则表达式 */
    private final String REGEX_IP = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";

    public RequestServer(String host) {

        // 检查传递过来的接口域名是否是带有协议
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "https://" + host;
        }

        // 初始化 https 协议 SSL 证书
        try {
            // A certificate setup failure is only logged, so construction still succeeds and the
            // base URL is still set.
            HttpsManager.getInstance().initRemoteCertificate();
        } catch (Exception exception) {
            Logger.logMessageInfo("RequestServer initHttpsConfig failed, host= " + host + ", exception= " + exception);
        }

        this.mBaseUrl = host;
    }

    @Override
    public CacheMode getCacheMode() {
        return RequestConfigDefaults.defaultCacheMode(this);
    }

    @NonNull
    @Override
    public String getHost() {
        return mBaseUrl;
    }

    @Override
    public long getCacheTime() {
        return RequestConfigDefaults.defaultCacheTimeout(this);
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return OkHttpClientFactory.createClient(this);
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
