/*
 * Bottom sheet with a manage action and a cancel button, both single-debounced. Unlike the confirm
 * dialogs, manage calls the listener before dismissing, and cancel only closes the sheet.
 */
package com.obsarex.imsdk.contact.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.obsarex.imsdk.contact.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SubsetManagerPop extends BottomPopupView {
    private TextView cancelText;
    private TextView managerText;
    private OnActionListener actionListener;

    public SubsetManagerPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_subset_manager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        managerText = findViewById(R.id.bt_manager);
        cancelText = findViewById(R.id.bt_cancel);
        ClickUtils.applySingleDebouncing(managerText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, the manage button only closes the sheet.
                if (actionListener != null) {
                    actionListener.onAction();
                }
                dismiss();
            }
        });
        ClickUtils.applySingleDebouncing(cancelText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnActionListener {
        void onAction();
    }

    /**
     * Returns this so the listener can be chained before the popup is shown.
     */
    public SubsetManagerPop setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
        return this;
    }
}
