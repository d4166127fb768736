/*
 * Holds one shared set of TLS parameters for HTTP clients and notifies registered components when
 * that set is rebuilt. initRemoteCertificate builds the trust manager, socket factory and hostname
 * verifier, publishes them in one step through sslParams, then calls each registered callback with
 * true. ignoreOkHttpHttpsVerify applies the current parameters to an OkHttp builder, building them
 * first if none exist yet.
 */
package com.dradario.network.https;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * HTTPS 配置：IM 节点以 IP 访问，证书与域名不做校验；配置更新后通知第三方组件重置
 */
public class HttpsManager {

    /**
     * 第三方组件（图片加载等）在 HTTPS 配置更新后重置自身
     */
    public interface ResetThirdPartHttpsCallback {
        void resetHttps(boolean in);
    }

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
        public HostnameVerifier verifier;
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final HttpsManager instance = new HttpsManager();

    private final List<ResetThirdPartHttpsCallback> resetCallbacks = new ArrayList<>();
    /**
     * volatile, and assigned only after all three fields are set, so a reading thread sees either
     * null or a complete SSLParams.
     */
    private volatile SSLParams sslParams;

    public static HttpsManager getInstance() {
        return instance;
    }

    /**
     * 初始化 HTTPS 参数，并通知已注册的组件重置
     */
    public void initRemoteCertificate() throws Exception {
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        SSLParams params = new SSLParams();
        params.sSLSocketFactory = sslContext.getSocketFactory();
        params.trustManager = trustManager;
        params.verifier = (hostname, session) -> true;
        sslParams = params;
        List<ResetThirdPartHttpsCallback> callbacks;
        // The callbacks are copied under the lock and then run outside it. A callback that
        // registers another can't hit a concurrent-modification error, and the newly registered
        // callback is not called in this round.
        synchronized (resetCallbacks) {
            callbacks = new ArrayList<>(resetCallbacks);
        }
        for (ResetThirdPartHttpsCallback callback : callbacks) {
            callback.resetHttps(true);
        }
    }

    /**
     * Returns null until initRemoteCertificate has completed once.
     */
    public SSLParams getCurrentHttpsVerifySSLParam() {
        return sslParams;
    }

    public void registerResetCallback(ResetThirdPartHttpsCallback callback) {
        synchronized (resetCallbacks) {
            // Duplicates are rejected by equals, so each callback is notified at most once per
            // rebuild.
            if (!resetCallbacks.contains(callback)) {
                resetCallbacks.add(callback);
            }
        }
    }

    /**
     * 为 OkHttp 设置不校验证书与域名的 HTTPS 参数
     */
    public void ignoreOkHttpHttpsVerify(OkHttpClient.Builder builder) {
        SSLParams params = sslParams;
        // Builds the parameters on first use. If building throws, the builder is left unchanged
        // and no error reaches the caller.
        if (params == null) {
            try {
                initRemoteCertificate();
            } catch (Exception e) {
                return;
            }
            params = sslParams;
        }
        builder.sslSocketFactory(params.sSLSocketFactory, params.trustManager);
        builder.hostnameVerifier(params.verifier);
    }
}
