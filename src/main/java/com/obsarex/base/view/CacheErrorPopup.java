/*
 * Center popup showing the given log text. Cancel only closes it; confirm copies the whole text to
 * the clipboard, shows a copied toast and closes.
 */
package com.obsarex.base.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClipboardUtils;
import com.obsarex.base.R;
import com.obsarex.base.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Shows the log record of a failed upload; it can be copied and closed.
 */
public class CacheErrorPopup extends CenterPopupView {
    public String logInfo;

    public CacheErrorPopup(@NonNull Context context, String logInfo) {
        super(context);
        this.logInfo = logInfo;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_cache_error;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(logInfo);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The full logInfo string is copied, not just what the text view has room to show.
            ClipboardUtils.copyText(logInfo);
            ToastUtil.show(R.string.copy_success);
            dismiss();
        });
    }
}
