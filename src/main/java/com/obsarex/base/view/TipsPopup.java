/*
 * Center popup with an optional title, a content text and one confirm button, which closes it and
 * then calls the listener if set. setContent can be called before or after the popup is created.
 * Before, it only stores the text for onCreate; after, it also updates the shown view.
 */
package com.obsarex.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Notice with a single confirm button; the content can change while it shows.
 */
public class TipsPopup extends CenterPopupView {
    public String title;
    public String content;
    /**
     * Null until onCreate runs, which is why setContent checks it.
     */
    public TextView contentView;
    public OnConfirmClickListener onConfirmClickListener;

    public TipsPopup(@NonNull Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_tips;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        // A null or empty title hides the title view.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick();
            }
        });
    }

    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * Returns this for chaining.
     */
    public TipsPopup setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
