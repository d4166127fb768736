/*
 * Shows a list of menu labels, drawing the one equal to the localized "clear user messages" string
 * in color_FF4D4D and all others in color_text_level1.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;

import java.util.List;

public class GroupAvatarMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GroupAvatarMenuAdapter(List<String> data) {
        super(R.layout.item_group_avatar_menu, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_text, s);
        // The match is on display text, so only a label equal to this context's string resource
        // gets color_FF4D4D.
        if (s.equals(getContext().getString(R.string.contact_clear_user_messages))) {
            holder.setTextColor(R.id.tv_text, ColorUtils.getColor(R.color.color_FF4D4D));
        } else {
            holder.setTextColor(R.id.tv_text, ColorUtils.getColor(R.color.color_text_level1));
        }
    }
}
