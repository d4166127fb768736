/*
 * Centred confirm dialog: cancel just closes it, while OK closes it and then calls onConfirm on
 * the listener if one is set.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.obsarex.im.chat.R;

/**
 * Asks whether to send a friend request to the chat partner.
 */
public class FriendApplyConfirmPopup extends CenterPopupView {
    /**
     * Can be set directly as well as through the setter, and null means OK only closes the dialog.
     */
    public OnConfirmListener confirmListener;

    public FriendApplyConfirmPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_friend_apply_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    /**
     * Returns the popup itself so the listener can be set inline while building it; a later call
     * replaces the earlier listener.
     */
    public FriendApplyConfirmPopup setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
