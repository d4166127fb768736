/*
 * Attach-style popup whose single copy entry writes the text it holds to the clipboard, shows a
 * success toast and closes itself.
 */
package com.obsarex.im.mine.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.obsarex.base.utils.ClipboardUtils;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.mine.R;

/**
 * Menu shown at a collected text: "copy" puts the text on the clipboard.
 */
public class CollectCopyMenuPop extends AttachPopupView {
    /**
     * Fixed at construction with no setter, so each text to copy needs its own popup instance.
     */
    private final String content;

    public CollectCopyMenuPop(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_collect_copy_menu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // onCreate runs after the layout from getImplLayoutId is in place, so tv_copy can be found
        // and wired here.
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardUtils.copyText(getContext(), content);
            ToastUtil.show(R.string.copy_success);
            dismiss();
        });
    }
}
