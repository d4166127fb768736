/*
 * Centered tip dialog that asks before a subset is deleted. Both buttons are single-debounced.
 * Cancel only dismisses, while sure dismisses first and then calls the listener if one was set.
 * Without a listener, sure behaves like cancel.
 */
package com.obsarex.imsdk.contact.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.obsarex.imsdk.contact.R;
import com.lxj.xpopup.core.CenterPopupView;

public class SubsetDeleteTipsPopup extends CenterPopupView {
    private TextView cancelText;
    private TextView sureText;
    private OnConfirmClickListener confirmListener;

    public SubsetDeleteTipsPopup(@NonNull Context context) {
        super(context);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the popup.
     */
    public SubsetDeleteTipsPopup setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_subset_delete_tips;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cancelText = findViewById(R.id.pop_cancel_tv);
        sureText = findViewById(R.id.pop_sure_tv);
        ClickUtils.applySingleDebouncing(cancelText, view -> {
            dismiss();
        });
        ClickUtils.applySingleDebouncing(sureText, view -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        });
    }
}
