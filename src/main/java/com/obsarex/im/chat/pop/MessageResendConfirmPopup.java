/*
 * Shows a centered resend confirmation with cancel and confirm buttons. Both buttons dismiss the
 * dialog. Confirm then calls the listener set through setOnConfirmClickListener, if one is set, so
 * without a listener it only closes.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 重发确认弹窗
 *
 */

public class MessageResendConfirmPopup extends CenterPopupView {

    public TextView cancelTv;

    public TextView sureTv;

    /**
     * Stays null until setOnConfirmClickListener is called; it is checked before use.
     */
    public OnConfirmClickListener confirmListener;

    public MessageResendConfirmPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_message_resend_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cancelTv = findViewById(R.id.pop_message_withdraw_content_cancel_tv);
        sureTv = findViewById(R.id.pop_message_withdraw_content_sure_tv);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the resend starts with the
                // dialog already closing.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmClick();
                }
            }
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmListener = confirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
