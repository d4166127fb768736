/*
 * Shows key/value rule rows. The first row gets a color_eeeeee background on both cells, and every
 * other row gets color_ffffff.
 */
package com.obsarex.im.mine.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.bean.SignInRuleBean;

public class SignInRuleAdapter extends BaseQuickAdapter<SignInRuleBean, BaseViewHolder> {

    public SignInRuleAdapter() {
        super(R.layout.item_sign_in_rule);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SignInRuleBean item) {
        // The position is found by looking the item up in the data, so an item equal to the first
        // entry also gets the first-row color. The else branch resets recycled rows to white.
        if (getItemPosition(item) == 0) {
            holder.setBackgroundColor(R.id.tv_key, ColorUtils.getColor(R.color.color_eeeeee));
            holder.setBackgroundColor(R.id.tv_value, ColorUtils.getColor(R.color.color_eeeeee));
        } else {
            holder.setBackgroundColor(R.id.tv_key, ColorUtils.getColor(R.color.color_ffffff));
            holder.setBackgroundColor(R.id.tv_value, ColorUtils.getColor(R.color.color_ffffff));
        }
        // Text is set after the background on every bind, so each row shows its own key and value.
        holder.setText(R.id.tv_key, item.getKey());
        holder.setText(R.id.tv_value, item.getValue());
    }

}
