/*
 * Bottom sheet with a re-upload button and a cancel button; both close it, and only re-upload
 * calls the listener, if one is set.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.obsarex.im.chat.R;

/**
 * Bottom sheet of a file message that failed to send: re-upload it or cancel.
 */
public class FileReUploadPop extends BottomPopupView {
    public OnReUploadListener reUploadListener;

    public FileReUploadPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_file_re_upload;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Dismisses first, then calls the listener if one has been set.
        findViewById(R.id.bt_re_upload).setOnClickListener(v -> {
            dismiss();
            if (reUploadListener != null) {
                reUploadListener.onReUpload();
            }
        });
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Returns this so it can be chained when the sheet is built.
     */
    public FileReUploadPop setOnReUploadListener(OnReUploadListener listener) {
        this.reUploadListener = listener;
        return this;
    }

    public interface OnReUploadListener {
        void onReUpload();
    }
}
