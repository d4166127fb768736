/*
 * A singleton facade that sends LoaderOptions to an ILoaderStrategy. The shared static strategy
 * starts as a GlideLoader. load uses the loader attached to the options when one is set and falls
 * back to the static strategy otherwise. loadUrl and loadUrlWithConvert attach the strategy
 * current at that moment, while loadRes and loadFile attach none. pause, resume and clearMemory go
 * straight to the static strategy, and checkStrategy throws a NullPointerException when it is
 * null.
 */
package com.obsarex.jimsdk.imageloader;

import android.content.Context;

import com.obsarex.jimsdk.imageloader.glide.GlideLoader;
import com.obsarex.jimsdk.utils.NetFilePathConvertor;

import java.io.File;

/**
 * 图片加载器
 */
public class ImageLoader {
    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    public volatile static ImageLoader instance = null;
    /**
     * Public and mutable. Reassigning it affects later loads, but options created earlier by
     * loadUrl keep the strategy they captured.
     */
    public static ILoaderStrategy strategy = new GlideLoader();

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 释放当前的加载策略
     */
    public static void release() {
        // Static, and does nothing when no strategy is set.
        if (strategy != null) {
            strategy.release();
        }
    }

    public final void checkStrategy() {
        if (strategy == null)
            throw new NullPointerException("you must be set your imageLoader at first!");
    }


    public void load(LoaderOptions options) {
        if (options.getLoader() != null) {
            options.getLoader().load(options);
        } else {
            checkStrategy();
            strategy.load(options);
        }
    }

    public void pause(Context context) {
        checkStrategy();
        strategy.pause(context);
    }

    public void clearMemory(Context context) {
        checkStrategy();
        strategy.clearMemory(context);
    }

    public void resume(Context context) {
        checkStrategy();
        strategy.resume(context);
    }

    public LoaderOptions loadRes(int resId) {
        return new LoaderOptions(resId);
    }

    public LoaderOptions loadFile(File file) {
        return new LoaderOptions(file);
    }

    public LoaderOptions loadUrl(String url) {
        // 非 http 开头的路径需要先转换
        if (null != url && !url.startsWith("http")) {
            url = NetFilePathConvertor.getInstance().convert(url);
        }
        return new LoaderOptions(url).setLoader(strategy);
    }

    public LoaderOptions loadUrlWithConvert(String url, boolean isNoConvert) {
        // Passing true for isNoConvert leaves the url exactly as given.
        if (!isNoConvert) {
            if (null != url && !url.startsWith("http")) {
                url = NetFilePathConvertor.getInstance().convert(url);
            }
        }
        return new LoaderOptions(url).setLoader(strategy);
    }


}
