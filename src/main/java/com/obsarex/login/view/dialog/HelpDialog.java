/*
 * Shows the help layout as a dialog that closes when the user taps the close icon or anywhere on
 * its root frame.
 */
package com.obsarex.login.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obsarex.base.view.BaseDialog;
import com.obsarex.login.R;

public class HelpDialog extends BaseDialog {
    public ImageView closeView;
    public FrameLayout parentLayout;

    public HelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_help;
    }

    @Override
    public void initView() {
        closeView = findViewById(R.id.close);
        parentLayout = findViewById(R.id.fl_parent);
        closeView.setOnClickListener(this::onCloseClick);
        // A click on the root frame also dismisses the dialog, so a tap on any area that does not
        // handle clicks itself closes it.
        parentLayout.setOnClickListener(this::onParentClick);
    }

    private void onParentClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
