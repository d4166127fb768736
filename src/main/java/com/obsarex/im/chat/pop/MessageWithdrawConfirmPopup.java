/*
 * A centred confirmation dialog for withdrawing a message. Cancel only closes it. Confirm closes
 * it and then calls the listener if one has been set.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.lxj.xpopup.core.CenterPopupView;

public class MessageWithdrawConfirmPopup extends CenterPopupView {

    public TextView cancelView, sureView;

    public OnConfirmClickListener confirmListener;

    public MessageWithdrawConfirmPopup(@NonNull Context context) {
        super(context);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_message_withdraw_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        cancelView = findViewById(R.id.pop_message_withdraw_content_cancel_tv);
        sureView = findViewById(R.id.pop_message_withdraw_content_sure_tv);

        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener runs with the dialog already closing.
                dismiss();
                if (null != confirmListener) {
                    confirmListener.onConfirmClick();
                }
            }
        });
    }

    /**
     * Read only when confirm is clicked, so it can be set at any time before then. If none is set,
     * confirm just closes the dialog.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmClickListener {

        void onConfirmClick();
    }


}
