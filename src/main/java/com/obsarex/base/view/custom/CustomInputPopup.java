/*
 * Centre popup with a title, one text field and two buttons whose texts come from the constructor.
 * onCreate copies the stored strings into the layout and wires the buttons, so changing the public
 * fields afterwards does not update what is shown.
 */
package com.obsarex.base.view.custom;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Popup with a title and one input; confirming hands the typed text to the listener.
 */
public class CustomInputPopup extends CenterPopupView {
    public String title;
    public String cancelText;
    public String confirmText;
    public String hint;
    public EditText inputView;
    public OnConfirmClickListener onConfirmClickListener;

    public CustomInputPopup(@NonNull Context context, String title, String cancelText, String confirmText, String hint) {
        super(context);
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.hint = hint;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_custom_input;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // Kept in a field so the confirm handler can read the text when tapped; the layout must
        // contain all four ids, because the lookups are used without null checks.
        inputView = findViewById(R.id.et_input);
        inputView.setHint(hint);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView confirm = findViewById(R.id.tv_confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // The popup is dismissed before the listener runs, and the text is passed as typed,
            // untrimmed and possibly empty.
            dismiss();
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick(inputView.getText().toString());
            }
        });
    }

    public CustomInputPopup setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String content);
    }
}
