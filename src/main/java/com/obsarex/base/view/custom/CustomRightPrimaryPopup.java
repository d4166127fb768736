/*
 * Builds a confirm dialog from constructor strings. onCreate looks up the four text views, fills
 * them, hides an empty title, applies the button rules through applyButtonText and wires both
 * buttons. Each button first dismisses the popup when autoDismiss holds, then calls its own
 * listener if one is set.
 */
package com.obsarex.base.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Confirm popup: title, content, and a cancel and a primary confirm button on the right. A button
 * whose text is empty is hidden; an empty cancel text keeps the default "cancel" unless the
 * popup was built with both texts. autoDismiss closes the popup on either button; cancelable
 * false keeps it open on back and outside taps.
 */
public class CustomRightPrimaryPopup extends CenterPopupView {
    public String cancelText;
    public String confirmText;
    public String title;
    public String content;
    /**
     * When false, tapping a button only calls its listener, and the caller must dismiss the popup
     * itself.
     */
    public boolean autoDismiss = true;
    public boolean cancelable = true;
    /**
     * Set only by the seven-argument constructor; the shorter ones leave it false, so a null text
     * there keeps whatever the layout's button already shows.
     */
    public boolean hideEmptyButtons;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;
    public OnConfirmClickListener onConfirmClickListener;
    public OnCancelClickListener onCancelClickListener;

    public CustomRightPrimaryPopup(@NonNull Context context, String title, String content) {
        // Both button texts are null here, so the layout's own button labels stay, since
        // hideEmptyButtons is false.
        this(context, null, null, title, content);
    }

    public CustomRightPrimaryPopup(@NonNull Context context, String confirmText, String title, String content) {
        this(context, null, confirmText, title, content);
    }

    public CustomRightPrimaryPopup(@NonNull Context context, String cancelText, String confirmText, String title, String content) {
        super(context);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.title = title;
        this.content = content;
    }

    public CustomRightPrimaryPopup(@NonNull Context context, String cancelText, String confirmText, String title, String content,
                                   boolean autoDismiss, boolean cancelable) {
        this(context, cancelText, confirmText, title, content);
        this.autoDismiss = autoDismiss;
        this.cancelable = cancelable;
        // Example: passing an empty cancelText here hides the cancel button and leaves only
        // confirm.
        this.hideEmptyButtons = true;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_custom_right_primary;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        applyButtonText(cancelView, cancelText);
        applyButtonText(confirmView, confirmText);
        // This only ever turns dismissal off; with cancelable true, the back-press and outside-tap
        // settings already in popupInfo are kept.
        if (!cancelable) {
            popupInfo.isDismissOnBackPressed = false;
            popupInfo.isDismissOnTouchOutside = false;
        }
        cancelView.setOnClickListener(v -> {
            if (autoDismiss) {
                dismiss();
            }
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancelClick();
            }
        });
        confirmView.setOnClickListener(v -> {
            if (autoDismiss) {
                dismiss();
            }
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick();
            }
        });
    }

    /**
     * Non-empty text replaces the button label; empty or null text either hides the button or
     * leaves the layout's label, depending on hideEmptyButtons.
     */
    private void applyButtonText(TextView button, String text) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        } else if (hideEmptyButtons) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so the listener can be chained onto the constructor call.
     */
    public CustomRightPrimaryPopup setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    public CustomRightPrimaryPopup setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
