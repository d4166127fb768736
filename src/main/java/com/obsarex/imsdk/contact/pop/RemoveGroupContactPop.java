/*
 * Centered confirmation dialog with a tappable agree option that switches between two icons. The
 * agreed flag starts false for each new instance and is flipped on each tap of the agree text.
 * Sure dismisses the dialog and hands the current flag to the listener if one is set; cancel only
 * dismisses.
 */
package com.obsarex.imsdk.contact.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obsarex.imsdk.contact.R;
import com.lxj.xpopup.core.CenterPopupView;

public class RemoveGroupContactPop extends CenterPopupView {

    private TextView cancelText;
    private TextView sureText;
    private OnConfirmClickListener confirmListener;
    private TextView agreeText;
    private boolean agreed;

    public RemoveGroupContactPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_remove_group_contact;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cancelText = findViewById(R.id.pop_cancel_tv);
        sureText = findViewById(R.id.pop_sure_tv);
        agreeText = findViewById(R.id.tv_agree);

        // Sets the icon for the initial false state before any tap.
        refreshAgreeIcon();

        bindClicks();
    }

    private void bindClicks() {
        cancelText.setOnClickListener(this::onCancel);
        sureText.setOnClickListener(this::onSure);
        agreeText.setOnClickListener(this::onToggleAgree);
    }

    private void onCancel(View v) {
        dismiss();
    }

    /**
     * Dismisses before the callback, so the listener runs with the dialog already closing; with no
     * listener set the tap only closes it.
     */
    private void onSure(View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm(agreed);
        }
    }

    private void onToggleAgree(View v) {
        agreed = !agreed;
        refreshAgreeIcon();
    }

    /**
     * setCompoundDrawablesRelative draws with the bounds already on the drawable, so they are set
     * here: intrinsic width and minimum height.
     */
    private void refreshAgreeIcon() {
        int resId = agreed ? R.drawable.ic_agree : R.drawable.ic_no_agree;
        Drawable dra = ContextCompat.getDrawable(getContext(), resId);
        dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getMinimumHeight());
        agreeText.setCompoundDrawablesRelative(dra, null, null, null);
    }

    public interface OnConfirmClickListener {
        void onConfirm(boolean agreeSelected);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }
}
