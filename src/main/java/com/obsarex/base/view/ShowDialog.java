/*
 * Confirm dialog built on BaseDialog. The Builder writes title, message, confirm label, cancel
 * visibility and listener straight into the dialog's fields. initView reads them once when the
 * dialog is first shown, so they must be set before show(). An empty title or message hides that
 * view, an empty confirm label keeps the layout's own text, and both buttons close the dialog
 * before calling the listener.
 */
package com.obsarex.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.R;

/**
 * Plain dialog with a title, a message and a cancel and a confirm button, built with Builder.
 */
public class ShowDialog extends BaseDialog {
    public String title;
    public String message;
    public String confirmText;
    public boolean cancelVisible = true;
    /**
     * Kept so init() can apply it again. The Builder's setCancelable sets it together with
     * back-key cancelling.
     */
    public boolean outsideCancelable = true;
    /**
     * May be null, in which case clicks only dismiss.
     */
    public OnListener listener;

    public ShowDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_show;
    }

    @Override
    public void initView() {
        TextView titleView = findViewById(R.id.tv_title);
        TextView messageView = findViewById(R.id.tv_message);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView confirmView = findViewById(R.id.tv_confirm);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        cancelView.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        // The listener's cancel() runs only for this button, not when the dialog closes by back
        // key or outside tap.
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    /**
     * Applies the outside-tap setting to the window.
     */
    public void init() {
        setCanceledOnTouchOutside(outsideCancelable);
    }

    public void setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        // Takes effect at once, unlike the other fields, which only apply in initView.
        setCanceledOnTouchOutside(outsideCancelable);
    }

    public interface OnListener {
        void onConfirm();

        void cancel();
    }

    public static class Builder {
        private final ShowDialog dialog;

        public Builder(Context context) {
            dialog = new ShowDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            dialog.confirmText = confirmText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // One flag drives both the back key and outside taps. E.g. false makes the dialog
            // close only through its buttons.
            dialog.setCancelable(cancelable);
            dialog.setOutsideCancelable(cancelable);
            return this;
        }

        public Builder setCancelVisible(boolean visible) {
            dialog.cancelVisible = visible;
            return this;
        }

        public Builder setListener(OnListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Returns the same dialog on every call; call show() on it.
         */
        public ShowDialog build() {
            return dialog;
        }
    }
}
