/*
 * Binds team records to list rows: each row shows the team name with its invite count and the
 * invite code. A top label appears only for the default team. The isRtl flag, set at construction,
 * picks a mirrored label background and turns the arrow 180 degrees. The copy icon is registered
 * for child clicks so the host screen receives those taps.
 */
package com.obsarex.im.team.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.obsarex.im.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.http.model.TeamInfoModel;

public class TeamAdapter extends BaseQuickAdapter<TeamInfoModel, BaseViewHolder> {

    public boolean isRtl;

    @Override
    public void convert(@NonNull BaseViewHolder holder, TeamInfoModel model) {
        // Both branches set the background and the rotation, because a recycled row would
        // otherwise keep the other direction's state.
        if (isRtl) {
            holder.setBackgroundResource(R.id.item_team_top_tv, R.drawable.shape_team_item_top_radius_12_rtl);
            holder.getView(R.id.item_team_arrow_iv).setRotation(180);
        } else {
            holder.setBackgroundResource(R.id.item_team_top_tv, R.drawable.shape_team_item_top_radius_12);
            holder.getView(R.id.item_team_arrow_iv).setRotation(0);
        }
        holder.setText(R.id.item_team_name_tv, model.getTeamName() + " (" + model.getTotalInviteNum() + ")");
        // Only the value 1 counts as default; any other value hides the label and shows the spacer
        // view instead.
        if (1 == model.getIsDefaultTeam()) {
            holder.setVisible(R.id.item_team_top_tv, true);
            holder.setGone(R.id.item_team_top_view, true);
        } else {
            holder.setGone(R.id.item_team_top_tv, true);
            holder.setVisible(R.id.item_team_top_view, true);
        }
        holder.setText(R.id.item_team_invite_code_tv, getContext().getString(R.string.team_invite_code_dot, TextUtils.isEmpty(model.getInviteCode()) ? "" : model.getInviteCode()));
    }

    public TeamAdapter(int layoutResId, boolean isRtl) {
        super(layoutResId);
        this.isRtl = isRtl;
        addChildClickViewIds(R.id.item_team_invite_copy_iv);
    }
}
