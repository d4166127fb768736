/*
 * Puts each mute-duration string into the title view of its row, one string per row.
 */
package com.obsarex.imsdk.contact.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;

/**
 * Mute duration choices of the forbid sheet, one title per row.
 */
public class ForbidDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The caller supplies the layout, which must contain tv_forbid_title. No data is passed here,
     * so the list is filled later.
     */
    public ForbidDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_forbid_title, item);
    }
}
