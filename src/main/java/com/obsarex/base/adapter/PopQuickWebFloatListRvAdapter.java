package com.obsarex.base.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.R;
import com.obsarex.base.quickweb.QuickWebEntity;

/**
 * Open quick web apps in the floating list, each with a close button (bt_close).
 */
public class PopQuickWebFloatListRvAdapter extends BaseQuickAdapter<QuickWebEntity, BaseViewHolder> {
    public PopQuickWebFloatListRvAdapter() {
        super(R.layout.item_pop_quick_web_float_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuickWebEntity item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_url, item.getUrl());
    }
}
