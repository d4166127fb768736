/*
 * An ImageView target for Glide that puts placeholders, error images and loaded resources directly
 * on the view, and starts and stops animated resources with the target's lifecycle. The two nested
 * subclasses only decide how a resource reaches the view, as a Bitmap or as a Drawable. The base
 * class keeps the current Animatable so onStart, onStop and onResourceCleared can control it.
 * Implementing Transition.ViewAdapter lets a Glide transition read and replace the current
 * drawable instead of the target setting it.
 */
package com.obsarex.jimsdk.imageloader.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public  abstract class SeamlessImageViewTargets<Z> extends CustomViewTarget<ImageView, Z> implements Transition.ViewAdapter {
    /**
     * 资源为动画时保存的引用。
     */
    @Nullable
    public Animatable animatable;

    public SeamlessImageViewTargets(ImageView view) {
        super(view);
    }


    /**
     * Starts any Animatable as soon as it is recorded, and clears the reference for other
     * resources so onStart cannot restart an old animation.
     */
    private void updateAnimatable(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    private void setResourceAndUpdate(@Nullable Z resource) {
        setResourceOnView(resource);
        updateAnimatable(resource);
    }

    @Override
    @Nullable
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    @Override
    public void onResourceCleared(@Nullable Drawable placeholder) {
        if (animatable != null) {
            animatable.stop();
            animatable = null;
        }
        // A null placeholder leaves the current image on screen rather than blanking the view.
        if (placeholder != null){
            setDrawable(placeholder);
        }
    }

    @Override
    public void onResourceLoading(@Nullable Drawable placeholder) {
        super.onResourceLoading(placeholder);
        // Without a placeholder, the previous image stays visible while the new one loads.
        if (placeholder != null) {
            setDrawable(placeholder);
        }
    }

    /**
    *  设置实际的显示资源。
    **/
    public abstract void setResourceOnView(@Nullable Z resource);

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Setting a null resource first drops the animation reference; the error drawable, which
        // may be null, then replaces the image.
        setResourceAndUpdate(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // When a transition runs, it puts the resource on the view through this adapter, so only
        // the animation state is updated here.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceAndUpdate(resource);
        } else {
            updateAnimatable(resource);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        // The reference is kept so that onStart can restart the same animation.
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static class SeamlessBitmapImageViewTarget extends SeamlessImageViewTargets<Bitmap> {
        public SeamlessBitmapImageViewTarget(ImageView view) {
            super(view);
        }

        @Override
        public void setResourceOnView(@Nullable Bitmap resource) {
            view.setImageBitmap(resource);
        }
    }

    public static class SeamlessDrawableImageViewTarget extends SeamlessImageViewTargets<Drawable> {
        public SeamlessDrawableImageViewTarget(ImageView view) {
            super(view);
        }

        @Override
        public void setResourceOnView(@Nullable Drawable resource) {
            view.setImageDrawable(resource);
        }
    }
}
