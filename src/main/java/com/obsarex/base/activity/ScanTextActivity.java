/*
 * Shows the text passed in the "text" extra, with a copy button that puts it on the clipboard and
 * confirms with a toast.
 */
package com.obsarex.base.activity;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ClipboardUtils;
import com.obsarex.base.R;
import com.obsarex.base.databinding.ActivityScanTextBinding;
import com.obsarex.base.utils.ToastUtil;

/**
 * Shows the plain text a scanned QR code holds; it can be copied.
 */
public class ScanTextActivity extends BaseActivity<ActivityScanTextBinding> {

    public static void start(Context context, String text) {
        Intent intent = new Intent(context, ScanTextActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.scan_result_title));
        mBinding.tvText.setText(getIntent().getStringExtra("text"));
    }

    @Override
    public void onEvent() {
        click(mBinding.tvCopy, v -> {
            // Copies what the view shows, so a missing extra copies empty text.
            ClipboardUtils.copyText(mBinding.tvText.getText());
            ToastUtil.show(R.string.copy_success);
        });
    }
}
