// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.config;

import okhttp3.OkHttpClient;

import unnamed.OkHttpClientFactory;

public interface IRequestClient {
    default OkHttpClient getOkHttpClient() {
        return OkHttpClientFactory.createClient(this);
    }
}
