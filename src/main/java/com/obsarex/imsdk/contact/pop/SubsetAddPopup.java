/*
 * Centered dialog that asks for a subset name. With a listener set, sure accepts only a non-empty
 * name: an empty field shows a toast and keeps the dialog open, while a valid name dismisses the
 * dialog and then goes to the listener unchanged. Without a listener, sure just closes it. Both
 * buttons use single debouncing so rapid taps fire once.
 */
package com.obsarex.imsdk.contact.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.imsdk.contact.R;
import com.lxj.xpopup.core.CenterPopupView;

public class SubsetAddPopup extends CenterPopupView {
    private TextView cancelText;
    private TextView sureText;
    private OnConfirmClickListener confirmListener;
    private EditText nameEdit;

    public SubsetAddPopup(@NonNull Context context) {
        super(context);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String subsetName);
    }

    /**
     * Returns this so the listener can be chained during setup.
     */
    public SubsetAddPopup setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_subset_add;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nameEdit = findViewById(R.id.et);
        cancelText = findViewById(R.id.pop_cancel_tv);
        sureText = findViewById(R.id.pop_sure_tv);
        ClickUtils.applySingleDebouncing(cancelText, view -> {
            dismiss();
        });
        ClickUtils.applySingleDebouncing(sureText, view -> {
            if (confirmListener == null) {
                dismiss();
            } else {
                String name = nameEdit.getText().toString();
                // Only a zero-length name is rejected; a name of spaces passes and is not trimmed.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(R.string.contact_subset_name_empty);
                } else {
                    dismiss();
                    confirmListener.onConfirmClick(name);
                }
            }
        });
    }
}
