/*
 * Shows the user's group activity level and the rules behind it. initView takes the score from the
 * intent and the rule set from SpManager's cached config. findLevelIndex picks the level name to
 * show. The actions list fills the speaking and online tips, the daily cap fills its own label,
 * and the full level table goes to a list adapter with padded dividers.
 */
package com.obsarex.im.chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.GroupActiveConfigurationApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.view.custom.xdivider.builder.XLinearBuilder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupActiveConfigAdapter;
import com.obsarex.im.chat.databinding.ActivityGroupActiveConfigBinding;

import java.util.List;

public class GroupActiveConfigActivity extends BaseActivity<ActivityGroupActiveConfigBinding> {

    @Override
    public void onEvent() {}

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.nsvContent);

        // 获取需要展示的活跃积分等级
        long activityScore = getIntent().getLongExtra("activityScore", 0L);
        // 获取等级规则配置信息
        GroupActiveConfigurationApi.Result rule = SpManager.getInstance().getGroupActiveConfig();
        setTitle(getString(R.string.chat_my_group_active_level));

        // Without a cached rule set only the title is shown; the level, tips and list stay empty.
        if (rule == null) {
            return;
        }

        // 获取所有等级规则
        List<GroupActiveConfigurationApi.Result.LevelsDTO> levels = rule.getLevels();
        // 计算当前等级
        int index = findLevelIndex(levels, activityScore);
        // With no matching level, the name and score views keep their layout defaults.
        if (index >= 0) {
            // 显示当前等级名称及积分
            String levelName = levels.get(index).getName();
            mBinding.tvLevelName.setText(levelName);
            mBinding.tvLevelNumber.setText(StringUtils.getString(R.string.chat_my_group_active_level_score, activityScore));
        }

        // 显示积分变动提示
        for (GroupActiveConfigurationApi.Result.ActionsDTO item : rule.getActions()) {
            switch (item.getAction()) {
                case "sendMessage" :
                    // 发消息积分变动
                    mBinding.tvGroupSpeakTips.setText(StringUtils.getString(R.string.chat_group_speak_remarks, item.getScore() + ""));
                    break;
                case "firstReadMessageOfDay" :
                    // 初始在线积分变动
                    mBinding.tvGroupOnlineTips.setText(StringUtils.getString(R.string.chat_group_online_remarks, item.getScore() + ""));
                    break;
            }
        }

        // 展示当日活跃积分上限提示
        mBinding.tvUpperLimit.setText(StringUtils.getString(R.string.chat_daily_limit_score, rule.getDailyLimit() + ""));

        // 设置等级适配器
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        GroupActiveConfigAdapter adapter = new GroupActiveConfigAdapter(levels);
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.addItemDecoration(
                new XLinearBuilder(this)
                        .setDrawable(ResourceUtils.getDrawable(R.drawable.shape_in_group_activie_line))
                        .setLeftPadding(16)
                        .setRightPadding(16)
                        .build()
        );
    }

    // 根据当前积分在规则表中查找小于等于当前积分列表的等级得分，直接返回下标
    public int findLevelIndex(List<GroupActiveConfigurationApi.Result.LevelsDTO> levels, long currentScore) {
        // Returns the first level whose threshold is at or below the score, so it gives the
        // highest level reached only when levels run from the highest threshold down. For example,
        // with thresholds [500, 200, 0] and a score of 350, index 0 fails and index 1 is returned.
        // A null list, or a score below every threshold, returns -1.
        if (levels == null) return -1;

        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).getLevelValue() <= currentScore) {
                return i;
            }
        }
        return -1;
    }

    public static void start(Context context, long activityScore) {
        Intent intent = new Intent(context, GroupActiveConfigActivity.class);
        intent.putExtra("activityScore", activityScore);
        context.startActivity(intent);
    }
}
