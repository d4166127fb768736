// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: a vertical list with an optional divider.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.ColorDrawable;

public class VerticalRecyclerView extends RecyclerView {
    private DividerItemDecoration divider;

    public VerticalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setupDivider(Boolean isDark) {
        if (divider != null) {
            removeItemDecoration(divider);
        }
        divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ColorDrawable drawable = new ColorDrawable(isDark ? Color.parseColor("#666666") : Color.parseColor("#EEEEEE"));
        divider.setDrawable(new android.graphics.drawable.InsetDrawable(drawable, 0) {
            @Override
            public int getIntrinsicHeight() {
                return 1;
            }
        });
        addItemDecoration(divider);
    }
}
