/*
 * Center popup that shows a boot error message with two buttons. Each button first closes the
 * popup and then calls the matching listener method, if a listener is set.
 */
package com.obsarex.base.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Boot failed: shows the error and offers the server setting or a retry.
 */
public class BootErrorPopup extends CenterPopupView {
    public String errorMessage;
    /**
     * May stay null, in which case taps only close the popup. It is read at tap time, so it can be
     * set before or after showing.
     */
    public OnButtonClickListener onButtonClickListener;

    public BootErrorPopup(@NonNull Context context, String errorMessage) {
        super(context);
        this.errorMessage = errorMessage;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_boot_error;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(errorMessage);
        // dismiss runs before the callback, so the callback's work starts with this popup already
        // closing.
        findViewById(R.id.tv_setting).setOnClickListener(v -> {
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onSettingClick();
            }
        });
        findViewById(R.id.tv_retry).setOnClickListener(v -> {
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onRetryClick();
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onSettingClick();

        void onRetryClick();
    }
}
