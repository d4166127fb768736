/*
 * Grid adapter of quick web tiles: convert picks the name and icon for the "ICON_ADD" tile or a
 * normal one, and editMode, switched through setEditMode, decides where delete buttons show.
 */
package com.obsarex.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.R;
import com.obsarex.base.quickweb.QuickWebEntity;

/**
 * Quick web app tiles; the "ICON_ADD" tile is the add button. In edit mode the user's own tiles
 * (type 1) show a delete button (bt_delete).
 */
public class PopQuickWebManagerRvAdapter extends BaseQuickAdapter<QuickWebEntity, BaseViewHolder> {
    private boolean editMode;

    public PopQuickWebManagerRvAdapter() {
        super(R.layout.item_pop_quick_web_manager);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuickWebEntity item) {
        boolean add = "ICON_ADD".equals(item.getKey());
        holder.setText(R.id.tv_name, add ? getContext().getString(R.string.pop_quick_web_manager_add) : item.getName());
        holder.setImageResource(R.id.iv_icon, add ? R.drawable.ic_quick_web_add : R.drawable.ic_quick_web_float);
        // The delete button shows only in edit mode, only on type 1 tiles, and never on the add
        // tile.
        holder.getView(R.id.bt_delete).setVisibility(editMode && !add && item.getType() == 1 ? View.VISIBLE : View.GONE);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row, so all delete buttons follow the new mode at once.
        notifyDataSetChanged();
    }
}
