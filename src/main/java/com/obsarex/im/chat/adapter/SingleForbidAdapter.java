/*
 * Lists muted group members, showing each one's avatar, nickname, remaining mute time, a stop
 * button and a role label. The language mode and the role configuration map are read once in the
 * constructor and reused for every row. convert looks up the member's role ID in that map, writes
 * the two role names onto the member object, then picks one of them by language mode. A tap on the
 * stop button passes that row's member to the QuitForbidListener given at construction.
 */
package com.obsarex.im.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;
import com.owen.im.internal.tool.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class SingleForbidAdapter extends BaseQuickAdapter<GroupEntity.GroupMemberForbidDTO, BaseViewHolder> {

    public Context context;
    public QuitForbidListener listener;
    /**
     * Read once here, so rows bound after a language change still use this value.
     */
    public int roleNameMode;
    public HashMap<Integer, RoleConfigEntity> roleConfigs;

    public SingleForbidAdapter(Context context, int layoutResId, QuitForbidListener listener) {
        super(layoutResId);
        this.context = context;
        this.listener = listener;
        roleNameMode = MultiLanguageUtil.getInstance().getLanguageType();
        roleConfigs = OIM.getInstance().getRoleConfigManager().getRoleConfigs();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GroupEntity.GroupMemberForbidDTO member) {
        CircleImageView imageAvatar = helper.findView(R.id.image_avatar);
        // Clears the image a recycled row still shows, so the old avatar does not linger while the
        // new one loads.
        imageAvatar.setImageBitmap(null);
        ImageLoader.getInstance().loadUrl(member.getForbidUserIcon())
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .setSkipMemoryCache(true)
                .into(imageAvatar);
        AppCompatTextView tvName = helper.findView(R.id.tv_name);
        if (tvName != null) {
            tvName.setText(member.getForbidUserNickName());
        }

        AppCompatTextView tvForbidTime = helper.findView(R.id.tv_forbid_time);
        if (tvForbidTime != null) {
            if (member.isForbidForever()) {
                tvForbidTime.setText(context.getResources().getString(R.string.forbid_time_forever));
            } else {
                // Remaining time is the end instant minus now; a mute that ends 90 s from now
                // passes a duration of 90000 ms.
                String timeStr = TimeUtils.formatDuration(member.getEndTimeMilli() - System.currentTimeMillis());
                tvForbidTime.setText(context.getResources().getString(R.string.forbid_time, timeStr));
            }
        }

        AppCompatTextView baseTvStop = helper.findView(R.id.tv_stop_forbid);

        if (baseTvStop != null) {
            baseTvStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onQuitForbid(member);
                    }
                }
            });
        }
        // Role names are written onto the member itself, so other code holding this DTO sees them
        // after binding; an unknown role ID sets both to empty strings.
        if (roleConfigs.get(member.getRoleId()) != null) {
            member.setRoleName(roleConfigs.get(member.getRoleId()).getRoleName());
            member.setRoleNameEn(roleConfigs.get(member.getRoleId()).getEnName());
        } else {
            member.setRoleName("");
            member.setRoleNameEn("");
        }

        String currentLanguage;
        // Modes 1 and 2 use roleName, mode 0 follows the device locale ("zh" gives roleName,
        // anything else gives roleNameEn), and any other mode uses roleNameEn.
        if (roleNameMode == 1 || roleNameMode == 2) {
            currentLanguage = member.getRoleName();
        } else if (roleNameMode == 0) {
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                currentLanguage = member.getRoleName();
            } else {
                currentLanguage = member.getRoleNameEn();
            }
        } else {
            currentLanguage = member.getRoleNameEn();
        }
        // An empty or null name hides the role label instead of showing it blank.
        if (!TextUtils.isEmpty(currentLanguage)) {
            helper.setVisible(R.id.tv_role_name, true);
            helper.setText(R.id.tv_role_name, currentLanguage);
        } else {
            helper.setVisible(R.id.tv_role_name, false);
        }
    }

    /**
     * Receives the member whose stop button was tapped; the adapter does not change its own list.
     */
    public interface QuitForbidListener {
        void onQuitForbid(GroupEntity.GroupMemberForbidDTO member);
    }
}
