// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: a list of texts (with icons)
// next to the view it is attached to; a tap reports the item to the listener and closes the list.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;
    private final int bindItemLayoutId;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener selectListener) {
        this(context, data, iconIds, selectListener, 0);
    }

    /** bindItemLayoutId (0 = plain rows): the row layout, its text in id "tv_text" and icon in id "iv_image". */
    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener selectListener, int bindItemLayoutId) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    @Override
    protected void addInnerContent() {
        if (attachPopupContainer.getChildCount() > 0) {
            return;
        }
        // Rows go into a plain vertical LinearLayout here, so a long list does not scroll; the
        // library lists them in a RecyclerView.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            android.view.View item;
            if (bindItemLayoutId != 0) {
                item = android.view.LayoutInflater.from(getContext()).inflate(bindItemLayoutId, list, false);
                android.view.View text = item.findViewById(getResources().getIdentifier("tv_text", "id", getContext().getPackageName()));
                android.view.View icon = item.findViewById(getResources().getIdentifier("iv_image", "id", getContext().getPackageName()));
                if (text instanceof TextView) {
                    ((TextView) text).setText(data[i]);
                }
                if (icon instanceof android.widget.ImageView && iconIds != null && i < iconIds.length) {
                    ((android.widget.ImageView) icon).setImageResource(iconIds[i]);
                }
            } else {
                // With no item layout this stub builds a padded TextView for each row instead of
                // using the library's own item layout.
                TextView row = new TextView(getContext());
                row.setText(data[i]);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                if (iconIds != null && i < iconIds.length) {
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                    row.setCompoundDrawablePadding(padding);
                }
                item = row;
            }
            item.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                if (popupInfo == null || Boolean.TRUE.equals(popupInfo.autoDismiss)) {
                    dismiss();
                }
            });
            list.addView(item);
        }
        attachPopupContainer.addView(list);
    }
}
