/*
 * Shows a centered dialog after a forwarding problem, with three exits: cancel, confirm and a
 * close icon, each reported through its own callback. When the constructor's canConfirm is false,
 * confirm is disabled and drawn at 20% opacity. Confirm and close dismiss the dialog before
 * calling back. Cancel only calls back, debounced, and leaves any dismissing to the listener.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.obsarex.im.chat.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 消息转发异常弹窗
 *
 */

public class MessageForwardErrorPopup extends CenterPopupView {

    public TextView cancelTv;

    public TextView sureTv;

    public OnConfirmClickListener confirmListener;
    public boolean canConfirm;

    public MessageForwardErrorPopup(@NonNull Context context, boolean canConfirm) {
        super(context);
        this.canConfirm = canConfirm;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_forward_error;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cancelTv = findViewById(R.id.pop_message_withdraw_content_cancel_tv);
        sureTv = findViewById(R.id.pop_message_withdraw_content_sure_tv);
        sureTv.setEnabled(canConfirm);
        if (canConfirm) {
            sureTv.setAlpha(1f);
        } else {
            sureTv.setAlpha(0.2f);
        }
        // Cancel does not dismiss here, so the dialog stays open unless onCancelClick closes it.
        // Debouncing drops rapid repeat taps.
        ClickUtils.applySingleDebouncing(cancelTv, v -> {
            if (confirmListener != null) {
                confirmListener.onCancelClick();
            }
        });
        sureTv.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseIconClick);
    }
    private void onCloseIconClick(View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onClose();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmListener = confirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
        void onCancelClick();
        void onClose();
    }
}
