/*
 * Centred dialog with cancel and OK buttons. Cancel only closes it. OK closes it and then calls
 * the registered listener, if there is one, so the caller continues forwarding only after the user
 * confirms.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.obsarex.im.chat.R;

/**
 * Tells that some selected messages cannot be forwarded; confirming forwards the others.
 */
public class ForwardHasNotSupportTipsPopup extends CenterPopupView {
    public OnConfirmClickListener confirmListener;

    public ForwardHasNotSupportTipsPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_forward_has_not_support_tips;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            // With no listener set, OK behaves exactly like cancel.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        });
    }

    /**
     * A later call replaces the earlier listener, and passing null turns OK into a plain close.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
