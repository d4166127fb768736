/*
 * Renders sign-in record entries. Each row shows the creation time as MM-dd HH:mm and three point
 * figures: today's points, the bonus and the total.
 */
package com.obsarex.im.mine.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.SignInGetRecordApi;

public class AcSignInRecordRvAdapter extends BaseQuickAdapter<SignInGetRecordApi.RecordEntity, BaseViewHolder> {

    public AcSignInRecordRvAdapter() {
        super(R.layout.item_ac_sign_in_record_rv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignInGetRecordApi.RecordEntity item) {
        helper.setText(R.id.tv_date, TimeUtils.millis2String(item.getCreateTime(), "MM-dd HH:mm"));
        // The plus sign is prepended as text whatever the value, so a point of 3 shows as +3 and
        // the bonus and total follow the same pattern.
        helper.setText(R.id.tv_point_today, "+" + item.getPoint());
        helper.setText(R.id.tv_point_bonus, "+" + item.getBonusPoint());
        helper.setText(R.id.tv_point_today_total, "+" + item.getTotalPoint());
    }
}
