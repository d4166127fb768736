/*
 * Builds blankj ToastUtils toasts with white text on the bg_toast background, and shows string
 * resources or text with them. The four factories differ only in gravity and offset, and each
 * returns a fresh instance. Every show helper creates a new toast, and the generic aliases all
 * route to the short offset-centre toast.
 */
package com.obsarex.base.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obsarex.base.R;

public class ToastUtil {
    public static ToastUtils createOffsetCenterToast(boolean isLongDuration){
        // The offset is 20% of the app screen height, so on a 2000 px screen the toast sits 400 px
        // below the centre.
        int offsetY = (int)( ScreenUtils.getAppScreenHeight() * 0.2 );
        ToastUtils toast =ToastUtils.make()
                .setTextColor(Color.parseColor("#ffffff"))
                .setBgResource(R.drawable.bg_toast)
                .setGravity(Gravity.CENTER,0 , offsetY);
        // Without this call the toast keeps the short duration.
        if(isLongDuration) {
            toast.setDurationIsLong(true);
        }
        return toast;
    };
    public static ToastUtils createBottomToast(boolean isLongDuration){
        // Lifted 200 dp up from the bottom edge.
        int offsetY = SizeUtils.dp2px(200);
        ToastUtils toast =ToastUtils.make()
                .setTextColor(Color.parseColor("#ffffff"))
                .setBgResource(R.drawable.bg_toast)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0 , offsetY);
        if(isLongDuration) {
            toast.setDurationIsLong(true);
        }
        return toast;
    };

    public static ToastUtils createCenterToast(boolean isLongDuration){
        ToastUtils toast =ToastUtils.make()
                .setTextColor(Color.parseColor("#ffffff"))
                .setBgResource(R.drawable.bg_toast)
                .setGravity(Gravity.CENTER,0 , 0);
        if(isLongDuration) {
            toast.setDurationIsLong(true);
        }
        return toast;
    };

    public static ToastUtils createTopToast(boolean isLongDuration){
        // Pushed 100 dp down from the top edge.
        int offsetY = SizeUtils.dp2px(100);
        ToastUtils toast =ToastUtils.make()
                .setTextColor(Color.parseColor("#ffffff"))
                .setBgResource(R.drawable.bg_toast)
                .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,0 , offsetY);
        if(isLongDuration) {
            toast.setDurationIsLong(true);
        }
        return toast;
    };

    public static void showLongToast(@StringRes int resId) {
        createOffsetCenterToast(true).show(resId);
    }
    public static void showToast(@StringRes int resId) {
        createOffsetCenterToast(false).show(resId);
    }

    public static void showToast(CharSequence text) {
        // Null or empty text is skipped here; the bottom, centre and top text helpers do no such
        // check.
        if(TextUtils.isEmpty(text) )return;
        createOffsetCenterToast(false).show(text);
    }

    public static void showBottomToast(@StringRes int resId) {
        createBottomToast(false).show(resId);
    }

    public static void showBottomToast(CharSequence text) {
        createBottomToast(false).show(text);
    }

    public static void showCenterToast(CharSequence text) {
        createCenterToast(false).show(text);
    }


    public static void showTopToast(CharSequence text) {
        createTopToast(false).show(text);
    }

    /**
     * show, showText and showResource are aliases for the short offset-centre toast.
     */
    public static void show(@StringRes int resId) {
        showToast(resId);
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void showText(CharSequence text) {
        showToast(text);
    }

    public static void showResource(@StringRes int resId) {
        showToast(resId);
    }
}
