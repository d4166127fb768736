/*
 * Swaps Glide's loader for network image URLs with CustomUrlLoader, which fetches through an
 * OkHttp client prepared by HttpsManager.
 */
package com.obsarex.jimsdk.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.dradario.network.https.HttpsManager;
import com.obsarex.jimsdk.imageloader.glide.CustomUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide 配置：网络图片经 OkHttp（当前 https 配置）下载并解密
 */
public class CustomGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpsManager.getInstance().ignoreOkHttpHttpsVerify(builder);
        // replace drops the loaders registered for GlideUrl to InputStream, so every such load
        // goes through this one client, built once here.
        registry.replace(GlideUrl.class, InputStream.class, new CustomUrlLoader.Factory(builder.build()));
    }
}
