/*
 * Supplies the key and the storage for cached HTTP responses. The key joins the user UID, the API
 * path and the request object serialized with the shared Gson, separated by newlines. The storage
 * is one lazily created MMKV instance.
 */
package com.obsarex.jimsdk.http.core;

import androidx.annotation.NonNull;

import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.base.utils.SpManager;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.request.HttpRequest;
import com.tencent.mmkv.MMKV;

/**
 * HTTP 接口缓存管理类
 */
public final class HttpCacheManager {

    private static volatile MMKV sMmkv;

    /**
     * 生成缓存的 key
     */
    public static String buildCacheKey(@NonNull HttpRequest<?> httpRequest) {
        IRequestApi requestApi = httpRequest.getRequestApi();
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        // Without login info, a fixed literal replaces the UID, so all logged-out requests share
        // one key prefix.
        return (loginModel == null ? "用户 id" : loginModel.getUserUID()) + "\n"
                + requestApi.getApi() + "\n"
                + GsonFactory.getSingletonGson().toJson(requestApi);
    }

    public static MMKV getCacheStorage() {
        // Double-checked locking on the volatile field creates the MMKV instance at most once,
        // even under concurrent first calls.
        if (sMmkv == null) {
            synchronized (RequestHandler.class) {
                if (sMmkv == null) {
                    sMmkv = MMKV.mmkvWithID("http_cache_id");
                }
            }
        }
        return sMmkv;
    }
}
