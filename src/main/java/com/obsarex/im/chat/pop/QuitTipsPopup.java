/*
 * Shows a centered notice with a caller-supplied message and a single OK button that dismisses the
 * popup and then calls the optional listener. The listener is read at tap time, so it can be set
 * any time before the user taps.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.lxj.xpopup.core.CenterPopupView;

public class QuitTipsPopup extends CenterPopupView {
    /**
     * Applied to the view only in onCreate, so changing this field after the popup is created does
     * not update the text.
     */
    public String message;
    public TextView messageText;
    public TextView okButton;
    public OnConfirmClickListener confirmListener;

    public QuitTipsPopup(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_quit_chat_tips;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        messageText = findViewById(R.id.tv_content);
        okButton = findViewById(R.id.bt_ok);
        messageText.setText(message);

        // OnClickListener resolves to View's nested interface here, which
        // TextView.setOnClickListener accepts.
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmClick();
                }
            }
        });

    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    public interface OnConfirmClickListener{
        void onConfirmClick();
    }
}
