/*
 * Dialog built on BaseDialog. Its message is read once, in initView when first shown, so changing
 * the field afterwards does not update the text.
 */
package com.obsarex.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obsarex.base.R;

/**
 * Spinner dialog with an optional message shown below it.
 */
public class LoadingDialog extends BaseDialog {
    public String message;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initView() {
        TextView messageView = findViewById(R.id.tv_loading_message);
        messageView.setText(message);
        // A null or empty message hides the text view entirely, leaving the rest of the layout.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
