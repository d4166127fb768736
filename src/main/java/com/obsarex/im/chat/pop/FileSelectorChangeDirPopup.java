/*
 * Shows a part-shadow drop-down with two choices. The received-files choice only closes it. The
 * other-directory choice closes it and then calls onDirChanged. Every close, whichever way, passes
 * through onDismiss and calls onDirDismissed, so picking the other directory reaches the listener
 * twice.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.obsarex.im.chat.R;

/**
 * Drop-down under the file selector's header: stay with the chat's received files or pick a file
 * from another directory of the device.
 */
public class FileSelectorChangeDirPopup extends PartShadowPopupView {
    public OnDirSelectedListener dirSelectedListener;

    public FileSelectorChangeDirPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_file_selector_change_dir;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_dir_received).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dir_other).setOnClickListener(v -> {
            dismiss();
            if (dirSelectedListener != null) {
                dirSelectedListener.onDirChanged();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (dirSelectedListener != null) {
            dirSelectedListener.onDirDismissed();
        }
    }

    public void setOnDirSelectedListener(OnDirSelectedListener listener) {
        this.dirSelectedListener = listener;
    }

    public interface OnDirSelectedListener {
        void onDirDismissed();

        void onDirChanged();
    }
}
