/*
 * Glide helpers for ImageView: load takes any model plus optional placeholder and error resources,
 * and loadAvatar reuses it with the default avatar drawable for both slots.
 */
package com.obsarex.base.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.obsarex.base.R

fun ImageView.load(any: Any?, placeholder: Int = 0, error: Int = 0): ViewTarget<ImageView, Drawable> {
    return Glide.with(this)
        .load(any)
        .placeholder(placeholder)
        .error(error)
        .into(this)
}

fun ImageView.loadAvatar(any: Any?): ViewTarget<ImageView, Drawable> {
    return load(any, R.drawable.default_avatar, R.drawable.default_avatar)
}
