/*
 * Binds team member records to list rows showing nickname, last-online text and join time, and
 * registers the kick-out button for child clicks. convert reads the latest offline timestamp and
 * shows a dash, an online label, or a relative duration that formatOnlineTime builds from the
 * current clock.
 */
package com.obsarex.im.team.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.obsarex.im.R;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.http.api.TeamMemberListApi;

public class TeamMemberAdapter extends BaseQuickAdapter<TeamMemberListApi.TeamMemberListResult.RecordsBean, BaseViewHolder> {

    public TeamMemberAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.team_member_kickout_tv);
    }

    /**
     * Picks a unit from the milliseconds elapsed since onlineTime: under a minute shows 1 minute,
     * up to an hour whole minutes, up to a day whole hours, up to 30 days whole days, and beyond
     * that a fixed month string. Example: 90 minutes ago is 5,400,000 ms, past the hour bound, so
     * 5,400,000 / 3,600,000 gives 1 hour.
     */
    public final String formatOnlineTime(long onlineTime) {
        long duration = System.currentTimeMillis() - onlineTime;
        if (duration < 1000 * 60) {
            return StringUtils.getString(R.string.team_online_minutes, "1");
        } else if (duration <= 1000 * 60 * 60) {
            return StringUtils.getString(R.string.team_online_minutes, String.valueOf(duration / (1000 * 60)));
        } else if (duration <= 1000 * 60 * 60 * 24) {
            return StringUtils.getString(R.string.team_online_hour, String.valueOf(duration / (1000 * 60 * 60)));
        } else if (duration <= 1000L * 60 * 60 * 24 * 30) {
            return StringUtils.getString(R.string.team_online_day, String.valueOf(duration / (1000 * 60 * 60 * 24)));
        }
        return StringUtils.getString(R.string.team_online_month);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TeamMemberListApi.TeamMemberListResult.RecordsBean model) {
        holder.setText(R.id.team_member_name_tv, model.getNickname());
        Long onlineTime = model.getLatestOfflineTime();
        // Null or -1 means no known time and shows a dash; 0 means the member is online now.
        if (null == onlineTime || -1L == onlineTime) {
            holder.setText(R.id.team_member_last_online_tv, getContext().getString(R.string.team_last_online_time, "-"));
        } else if (0L == onlineTime) {
            holder.setText(R.id.team_member_last_online_tv, getContext().getString(R.string.team_last_online_time, getContext().getString(R.string.team_online)));
        } else {
            holder.setText(R.id.team_member_last_online_tv, getContext().getString(R.string.team_last_online_time, formatOnlineTime(onlineTime)));
        }
        holder.setText(R.id.team_member_join_time_tv, getContext().getString(R.string.team_join_time, TextUtils.isEmpty(model.getJoinTime()) ? "" : model.getJoinTime()));
    }
}
