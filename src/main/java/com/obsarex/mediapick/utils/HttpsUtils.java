package com.obsarex.mediapick.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS settings used when media is fetched over HTTPS: the app's current certificate checks,
 * or the platform defaults after reset().
 */
public class HttpsUtils {
    private static final HttpsUtils INSTANCE = new HttpsUtils();
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;
    private HostnameVerifier hostnameVerifier;

    public static HttpsUtils getInstance() {
        return INSTANCE;
    }

    public void reset() {
        sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        trustManager = null;
        hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public void setSslParams(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager, HostnameVerifier hostnameVerifier) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        this.hostnameVerifier = hostnameVerifier;
    }
}
