/*
 * Implements the SDK's image loading strategy on Glide: load turns a LoaderOptions into one Glide
 * request shown in the target, which must be an ImageView, while pause, resume and clearMemory
 * forward to Glide for a given context. The request manager comes from the target view when it has
 * a context, otherwise from a process-wide one built on first use from LoaderUtils.getContext().
 * release drops that shared manager so the next call rebuilds it. Inside load the image source is
 * picked first, and then size, cropping, error and placeholder images, corner rounding, caching
 * and a listener are layered onto the same builder.
 */
package com.obsarex.jimsdk.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.obsarex.jimsdk.imageloader.ILoaderStrategy;
import com.obsarex.jimsdk.imageloader.LoaderOptions;
import com.obsarex.jimsdk.imageloader.LoaderUtils;

public class GlideLoader implements ILoaderStrategy {

    /**
     * Shared manager for loads without a usable target view; volatile for the double-checked
     * locking in getSharedRequestManager.
     */
    public static volatile RequestManager requestManager;
    public DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(200).setCrossFadeEnabled(true).build();

    public static RequestManager getSharedRequestManager() {
        if (requestManager == null) {
            synchronized (GlideLoader.class) {
                if (requestManager == null) {
                    requestManager = Glide.with(LoaderUtils.getContext());
                }
            }
        }
        return requestManager;
    }

    @Override
    public void clearMemory(Context context) {
        log("pause: pause-----------------------------------------------------");
        if (context == null) {
            return;
        }
        Glide.with(context).onLowMemory();
    }

    @Override
    public void load(final LoaderOptions options) {
        RequestManager requestManager;
        if (options.getTarget() != null && options.getTarget().getContext() != null) {
            // A view-scoped manager ties the request to the lifecycle of the view's Fragment or
            // Activity.
            requestManager = getRequestManagerForView(options.getTarget());
        } else {
            requestManager = getSharedRequestManager();
        }
        RequestBuilder requestBuilder = null;
        // Sources are tried in a fixed order: non-empty URL, then file, then non-zero resource id,
        // then Uri; with both a URL and a file set, only the URL is loaded.
        if (!TextUtils.isEmpty(options.getUrl())) {
            log("loadImage: url===" + options.getUrl());
            requestBuilder = requestManager.asDrawable().load(options.getUrl());
        } else if (options.getFile() != null) {
            requestBuilder = requestManager.asDrawable().load(options.getFile());
            log("loadImage: getFile===" + options.getFile());
        } else if (options.getResourceId() != 0) {
            requestBuilder = requestManager.asDrawable().load(options.getResourceId());
            log("loadImage: getDrawableResId===" + options.getResourceId());
        } else if (options.getUri() != null) {
            requestBuilder = requestManager.asDrawable().load(options.getUri());
            log("loadImage: uri===" + options.getUri());
        } else {
            requestBuilder = requestManager.asDrawable().load("");
        }

        if (requestBuilder == null) {
            throw new NullPointerException("Picture source is not set，and requestBuilder must not be null");
        }

        // 指定图片大小
        if (options.getHeight() > 0 && options.getWidth() > 0) {
            log(String.format("重置图片大小，宽==%s,高==%s", options.getWidth(), options.getHeight()));
            requestBuilder.override(options.getWidth(), options.getHeight());
        }

        //设置图片的缩放模式
        if (options.isCenterCrop()) {
            log("loadImage: 图片显示方式   centerCrop");
            requestBuilder.centerCrop();
        } else if (options.isSkipMemoryCache()) {
            log("loadImage: 图片显示方式   centerCrop");
            requestBuilder.centerCrop();
        }

        if (options.getErrorRes() != 0) {
            log("loadImage: 设置了加载失败图片===" + options.getErrorRes());
            requestBuilder.error(options.getErrorRes());
        }
        // If both an error resource and an error drawable are set, the drawable, applied second,
        // is the one Glide keeps; placeholders below follow the same order.
        if (options.getErrorDrawable() != null) {
            log("loadImage: 设置了加载失败图片===" + options.getErrorDrawable());
            requestBuilder.error(options.getErrorDrawable());
        }
        if (options.getPlaceholderRes() != 0) {
            log("loadImage: 设置了加载占位===" + options.getPlaceholderRes());
            requestBuilder.placeholder(options.getPlaceholderRes());
        }
        if (options.getPlaceholderDrawable() != null) {
            log("loadImage: 设置了加载占位===" + options.getPlaceholderDrawable());
            requestBuilder.placeholder(options.getPlaceholderDrawable());
        }
        // The thumbnail ratio is truncated to an int pixel corner radius, so 12.7 gives 12.
        // Because transform replaces earlier crop settings, CenterCrop is applied again before
        // rounding when skip-memory-cache is set.
        if (options.getThumbnailRatio() != 0) {
            log("loadImage: 设置了图片圆角显示===" + options.getThumbnailRatio());
            if (options.isSkipMemoryCache()) {
                requestBuilder.transform(new CenterCrop(), new RoundedCorners((int) options.getThumbnailRatio()));
            } else {
                requestBuilder.transform(new RoundedCorners((int) options.getThumbnailRatio()));
            }
        }
        if (options.isAsBitmap()) {
            // The asBitmap option only turns off disk caching for this request.
            requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
        }
        if (options.isCircleCrop()) {
            // bitmapTransform makes CircleCrop the transformation, replacing any crop or rounded
            // corners set above.
            requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        }
        // URLs ending in gif skip the memory cache and use Glide's automatic disk strategy, which
        // replaces the NONE strategy set for asBitmap.
        if (!TextUtils.isEmpty(options.getUrl()) && options.getUrl().endsWith("gif")) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true);
        }
        if (options.getTarget() instanceof ImageView) {
            log("options.getTargetView() instanceof ImageView");
            try {
                // The listener sets the drawable itself unless the view's Activity is finishing or
                // destroyed. It returns false from both callbacks, so Glide's own target handling
                // still runs afterwards.
                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        View targetView = options.getTarget();
                        if (targetView != null && targetView.getContext() != null) {
                            if (targetView.getContext() instanceof Activity) {
                                Activity activity = (Activity) targetView.getContext();
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    return false;
                                }
                            }
                            if (targetView instanceof ImageView) {
                                ((ImageView) targetView).setImageDrawable(resource);
                            }
                        }
                        return false;
                    }
                }).into((ImageView) options.getTarget());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any target that is not an ImageView, including null, is rejected here after the
            // builder has been configured.
            throw new IllegalArgumentException("The target view is not ImageView or its subclass");
        }

    }

    @Override
    public void pause(Context context) {
        log("pause: pause****************************************************");
        if (context == null) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resume(Context context) {
        if (context == null) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    public final RequestManager getRequestManagerForView(View targetView) {
        return Glide.with(targetView);
    }

    public final void log(String msg) {
    }

    @Override
    public void release() {
        // Only the shared manager is cleared; the next load without a target view recreates it
        // through getSharedRequestManager.
        requestManager = null;
    }
}
