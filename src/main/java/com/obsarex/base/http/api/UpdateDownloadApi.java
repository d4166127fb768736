/*
 * Describes a request sent to a host chosen at run time, through its own OkHttp client. setHost
 * must be called before the request is issued, because getHost returns the stored value and that
 * value alone forms the address. Cache mode, cache time and body type are not fixed here but are
 * passed on to RequestConfigDefaults together with this request.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;
import com.dradario.network.BuildConfig;

import java.net.Proxy;

import okhttp3.OkHttpClient;

import unnamed.RequestConfigDefaults;

public class UpdateDownloadApi implements IRequestApi, IRequestServer {
    private String host;

    public UpdateDownloadApi setHost(String host) {
        this.host = host;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        // Empty path, so nothing is added here to the value that getHost() returns.
        return "";
    }

    @NonNull
    @Override
    public String getHost() {
        return host;
    }

    @NonNull
    @Override
    public OkHttpClient getOkHttpClient() {
        // A fresh builder is created on every call, so this client uses OkHttp's own defaults
        // rather than settings from any shared client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /*网络代理*/
        if (BuildConfig.DEBUG)
            builder.proxy(Proxy.NO_PROXY);
        return builder.build();
    }

    @Override
    public CacheMode getCacheMode() {
        return RequestConfigDefaults.defaultCacheMode(this);
    }

    @Override
    public long getCacheTime() {
        return RequestConfigDefaults.defaultCacheTimeout(this);
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return RequestConfigDefaults.defaultBodyType(this);
    }
}
