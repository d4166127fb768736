/*
 * Centered two-button dialog. The caller sets a listener before showing it, and only the confirm
 * button reaches that listener.
 */
package com.obsarex.im.mine.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.obsarex.im.mine.R;

/**
 * Asks before a collected item is deleted: cancel closes, confirm closes and calls the listener.
 */
public class CollectDeleteConfirmPopup extends CenterPopupView {
    /**
     * Optional; while null, confirm only closes the dialog.
     */
    private OnConfirmClickListener listener;

    public CollectDeleteConfirmPopup(@NonNull Context context) {
        super(context);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_collect_delete_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // dismiss is called before the listener, so confirm closes the dialog whether or not a
            // listener is set.
            dismiss();
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
