/*
 * Plugs CustomGlideStreamFetcher into Glide as the loader for GlideUrl models. The nested Factory
 * holds one call factory, build wraps it in a CustomUrlLoader, and each buildLoadData wraps a URL
 * in a new fetcher that shares that call factory. Because handles returns true, this loader
 * accepts every GlideUrl it is offered.
 */
package com.obsarex.jimsdk.imageloader.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 用于加载网络图片的ModelLoader
 */
public class CustomUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public final Call.Factory callFactory;

    public CustomUrlLoader(@NonNull Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int i, int i1, @NonNull Options options) {
        // The GlideUrl itself is the cache key, so width, height and options play no part in
        // fetching.
        return new LoadData<>(glideUrl, new CustomGlideStreamFetcher(callFactory, glideUrl));
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Shared OkHttpClient created on first use by the no-argument constructor; volatile so the
         * double-checked locking below publishes a fully built client.
         */
        public static volatile Call.Factory defaultCallFactory;
        public final Call.Factory callFactory;

        public Factory() {
            this(getDefaultCallFactory());
        }

        public Factory(@NonNull Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        private static Call.Factory getDefaultCallFactory() {
            if (defaultCallFactory == null) {
                synchronized (CustomUrlLoader.Factory.class) {
                    if (defaultCallFactory == null) {
                        defaultCallFactory = new OkHttpClient();
                    }
                }
            }
            return defaultCallFactory;
        }

        @Override
        public void teardown() {
            //do nothing
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new CustomUrlLoader(callFactory);
        }

    }
}
