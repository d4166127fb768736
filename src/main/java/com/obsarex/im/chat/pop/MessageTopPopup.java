/*
 * A centred confirmation dialog for pinning a message. It has a checkbox whose label depends on
 * group or single chat and which is shown only for pin types 1 and 2. Confirm closes the dialog,
 * then reports the checkbox state to the listener if one is set.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.lxj.xpopup.core.CenterPopupView;

public class MessageTopPopup extends CenterPopupView {

    public TextView cancelView, sureView;

    public CheckBox checkBox;

    public OnConfirmClickListener confirmListener;

    public boolean isGroup;

    /**
     * Only the values 1 and 2 show the checkbox; any other value hides it.
     */
    public int topType;

    public MessageTopPopup(@NonNull Context context, boolean isGroup, int topType) {
        super(context);
        this.isGroup = isGroup;
        this.topType = topType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_message_top_confirm;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        cancelView = findViewById(R.id.pop_message_top_content_cancel_tv);
        sureView = findViewById(R.id.pop_message_top_content_sure_tv);
        checkBox = findViewById(R.id.pop_message_top_checkBox);

        if (isGroup) {
            checkBox.setText(R.string.group_msg_top_all);
        } else {
            checkBox.setText(R.string.single_msg_top_all);
        }

        if (topType == 1 || topType == 2) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        cancelView.setOnClickListener(v -> dismiss());
        // The dialog closes before the listener runs. The checkbox state is passed even when the
        // checkbox is hidden.
        sureView.setOnClickListener(v -> {
            dismiss();

            if (null != confirmListener) {
                confirmListener.onConfirm(checkBox.isChecked());
            }
        });
    }

    /**
     * Read at click time, so it may be set before or after the dialog is shown.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(boolean isAllTop);
    }

}
