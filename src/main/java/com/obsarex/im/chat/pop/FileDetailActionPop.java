/*
 * Bottom sheet with open, forward and cancel buttons. hideForward, fixed at construction, hides
 * the forward button. Each button closes the sheet, then the open and forward buttons call the
 * listener. The listener's onDismiss runs whenever the sheet closes, including after the open and
 * forward buttons.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.obsarex.im.chat.R;

/**
 * Bottom sheet of the file detail screen: open the file with another app, forward it (not offered
 * when hideForward), or cancel.
 */
public class FileDetailActionPop extends BottomPopupView {
    public final boolean hideForward;
    public OnActionListener actionListener;

    public FileDetailActionPop(@NonNull Context context) {
        // Forward is shown by default.
        this(context, false);
    }

    public FileDetailActionPop(@NonNull Context context, boolean hideForward) {
        super(context);
        this.hideForward = hideForward;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_file_detail_action;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Dismisses before calling the listener; the listener is optional.
        findViewById(R.id.bt_open).setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                actionListener.onOpen();
            }
        });
        View forward = findViewById(R.id.bt_forward);
        // GONE also removes the button's space from the layout.
        forward.setVisibility(hideForward ? View.GONE : View.VISIBLE);
        forward.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                actionListener.onForward();
            }
        });
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (actionListener != null) {
            actionListener.onDismiss();
        }
    }

    /**
     * Returns this so it can be chained when the sheet is built.
     */
    public FileDetailActionPop setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    /**
     * Only onOpen must be implemented; onForward and onDismiss default to doing nothing.
     */
    public interface OnActionListener {
        void onOpen();

        default void onForward() {
        }

        default void onDismiss() {
        }
    }
}
