/*
 * Shows a popup attached to an anchor view with a single tappable line of text. The callbackOnly
 * flag decides what a tap does: fire onSecondaryClick and stay open, or dismiss and fire
 * onConfirmClick. updateText changes the text and the mode of a popup that is already shown, so
 * the same instance can be reused.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.lxj.xpopup.core.AttachPopupView;

public class StickersConfirmPopup extends AttachPopupView {
   public String text;
   public boolean callbackOnly; //用来判断 是 展示一句话 只提供次要回调 还是一句话同时给出是否同意 提供对应回调

    public OnConfirmClickListener confirmListener;
    public TextView textView;

    public StickersConfirmPopup(@NonNull Context context, String tips, boolean callbackOnly) {
        super(context);
        text = tips;
        this.callbackOnly = callbackOnly;
    }

    /**
     * Must be called after onCreate, since textView is assigned only there and is null before
     * that.
     */
    public void updateText(String tips, boolean callbackOnly) {
        text = tips;
        this.callbackOnly = callbackOnly;
        textView.setText(tips);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_stickers_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        textView = findViewById(R.id.tv);
        textView.setText(text);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read at tap time, so a flag changed by updateText takes effect on
                // the next tap.
                if (callbackOnly) {
                    if (null != confirmListener) {
                        confirmListener.onSecondaryClick();
                    }
                } else {
                    dismiss();
                    if (null != confirmListener) {
                        confirmListener.onConfirmClick();
                    }
                }


            }
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Only one method fires per tap, chosen by callbackOnly.
     */
    public interface OnConfirmClickListener{
        void onSecondaryClick();
        void onConfirmClick();
    }
}
