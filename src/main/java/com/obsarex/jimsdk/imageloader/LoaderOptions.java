/*
 * A mutable description of one image request. Its constructors choose the source: a resource id, a
 * file or a url. Its setters return this so calls can be chained, and into stores the target view
 * and calls load, which hands the object to the ImageLoader singleton to run. errorDrawable,
 * placeholderDrawable, uri, asBitmap and bitmapConfig have no setters here and can only be changed
 * by writing the public fields directly.
 */
package com.obsarex.jimsdk.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.DrawableRes;

import java.io.File;

public class LoaderOptions {
    /**
     * Stays 0 when the options were built from a file or url; likewise url and file stay null for
     * the other constructors.
     */
    public int resourceId;
    public int errorRes;
    public Drawable errorDrawable;
    public File file;
    public String url;
    public Uri uri;

    /**
     * When non-null, ImageLoader.load uses this loader instead of its static strategy.
     */
    public ILoaderStrategy loader;

    public int placeholderRes;
    public Drawable placeholderDrawable;
    /**
     * Defaults to 0 unless setThumbnailRatio is called.
     */
    public float thumbnailRatio;
    public boolean skipMemoryCache;
    /**
     * Both default to 0 until setSize is called.
     */
    public int width, height;
    public View target;
    public boolean centerCrop;
    public boolean circleCrop;
    public boolean asBitmap;
    /**
     * Defaults to RGB_565; no getter or setter here changes it.
     */
    public Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;


    public LoaderOptions(int resourceId) {
        this.resourceId = resourceId;
    }

    public LoaderOptions(File file) {
        this.file = file;
    }

    public LoaderOptions(String url) {
        this.url = url;
    }

    public LoaderOptions setLoader(ILoaderStrategy loader) {
        this.loader = loader;
        return this;
    }

    public LoaderOptions setPlaceholderRes(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public LoaderOptions setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
        return this;
    }

    public LoaderOptions setErrorRes(@DrawableRes int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public LoaderOptions setThumbnailRatio(float thumbnailRatio) {
        this.thumbnailRatio = thumbnailRatio;
        return this;
    }

    public LoaderOptions setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
        return this;
    }

    public LoaderOptions setCircle(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }

    /**
     * Stores both dimensions exactly as passed; no range check is made.
     */
    public LoaderOptions setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * The target must be stored before load runs, because load hands these options to the backend
     * straight away.
     */
    public void into(View target) {
        this.target = target;
        load();
    }

    /**
     * Can also be called without into, in which case target is still null when the options reach
     * the loader.
     */
    public final void load() {
        ImageLoader.getInstance().load(this);
    }

    public float getThumbnailRatio() {
        return thumbnailRatio;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public int getWidth() {
        return width;
    }

    public View getTarget() {
        return target;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getHeight() {
        return height;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public String getUrl() {
        return url;
    }

    public int getResourceId() {
        return resourceId;
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public ILoaderStrategy getLoader() {
        return loader;
    }

}
