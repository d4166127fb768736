/*
 * Centre popup with confirm and cancel buttons; either button dismisses it and then calls
 * onPositiveClick or onNegativeClick on the listener.
 */
package com.obsarex.base.view.custom;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obsarex.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Privacy terms shown on first start: agree or disagree.
 */
public class SplashPopup extends CenterPopupView {
    /**
     * May stay null, in which case both buttons only close the popup.
     */
    public OnButtonClickListener onButtonClickListener;

    public SplashPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // The layout must have the tv_confirm and tv_cancel ids, because onCreate uses them
        // without null checks.
        return R.layout.pop_splash;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // dismiss is called before the listener is notified.
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onPositiveClick();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onNegativeClick();
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
