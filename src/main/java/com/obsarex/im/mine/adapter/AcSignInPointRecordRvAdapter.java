/*
 * Renders point-record entries, one per row. The date comes from createTime millis formatted as
 * month-day hour:minute, and the point amount is signed and colored according to the entry's type.
 * Only three type codes are handled; any other code leaves the amount view unchanged and blanks
 * the label.
 */
package com.obsarex.im.mine.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.SignInGetPointRecordApi;

public class AcSignInPointRecordRvAdapter extends BaseQuickAdapter<SignInGetPointRecordApi.RecordEntity, BaseViewHolder> {

    public AcSignInPointRecordRvAdapter() {
        super(R.layout.item_ac_point_record_rv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SignInGetPointRecordApi.RecordEntity item) {
        holder.setText(R.id.tv_date, TimeUtils.millis2String(item.getCreateTime(), "MM-dd HH:mm"));
        String bonus = "";
        // For a type other than 9, 18 or 19 no case runs, so the amount view keeps whatever text
        // and color it already has, and only the label is set (to empty).
        switch (item.getType()) {
            // Type 9 takes its label from mine_bt_sign_in and shows the amount in color_4791FF
            // with a plus sign: a point value of 5 displays as +5.
            case 9:
                bonus = getContext().getString(R.string.mine_bt_sign_in);
                holder.setTextColor(R.id.tv_point_today_total, ColorUtils.getColor(R.color.color_4791FF));
                holder.setText(R.id.tv_point_today_total, "+" + item.getPoint());
                break;
            // Types 18 and 19 share color_FF3333 and a minus sign (point 5 displays as -5) and
            // differ only in their label string.
            case 18:
                bonus = getContext().getString(R.string.mine_ac_point_record_deduction);
                holder.setTextColor(R.id.tv_point_today_total, ColorUtils.getColor(R.color.color_FF3333));
                holder.setText(R.id.tv_point_today_total, "-" + item.getPoint());
                break;
            case 19:
                bonus = getContext().getString(R.string.mine_ac_point_record_clear);
                holder.setTextColor(R.id.tv_point_today_total, ColorUtils.getColor(R.color.color_FF3333));
                holder.setText(R.id.tv_point_today_total, "-" + item.getPoint());
                break;
        }
        // Written after the switch, so the label is set on every bind, including the empty case.
        holder.setText(R.id.tv_point_bonus, bonus);
    }
}
