/*
 * Binds group members to rows showing a name, an avatar, an optional role or activity tag and a
 * localized role label, and tracks which members are checked or locked for multi-select. Members
 * are found in the locked and checked lists with List.contains, so matching follows GroupMember's
 * equals. The activity config and the language type are read once when the adapter is built, and
 * convert uses them on every bind. Only toggleChecked redraws the list itself; the other setters
 * just store state.
 */
package com.obsarex.imsdk.contact.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.http.api.GroupActiveConfigurationApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.R;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.owen.im.internal.connect.db.model.GroupMember;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupContactAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {

    public List<GroupMember> allMembers = new CopyOnWriteArrayList<>();
    /**
     * Members whose checkbox is locked: toggleChecked ignores them, and convert draws them as
     * disabled even if they are also checked.
     */
    public List<GroupMember> disabledMembers = new CopyOnWriteArrayList<>();
    /**
     * Current picks; copy-on-write lists let a caller iterate the lists returned by the getters
     * while the selection changes.
     */
    public List<GroupMember> checkedMembers = new CopyOnWriteArrayList<>();
    public int selectMode = 0; // 0 显示角色 1 隐藏角色 2/3 显示勾选框
    public boolean showActivityLevel = false;
    public int languageType = MultiLanguageUtil.getInstance().getLanguageType();
    /**
     * Level thresholds read once at construction; when null, no level name is ever added to the
     * tag.
     */
    public final GroupActiveConfigurationApi.Result activeConfig;

    public GroupContactAdapter(int layoutResId, boolean showActivityLevel) {
        super(layoutResId);
        this.showActivityLevel = showActivityLevel;
        activeConfig = SpManager.getInstance().getGroupActiveConfig();
    }

    /**
     * A null or empty list leaves both lists as they were instead of clearing them. Otherwise the
     * locked list is replaced, and each entry is added once to the checked list, so locked members
     * count as picked. Nothing is redrawn here.
     */
    public void setDisabledMembers(List<GroupMember> checkedMembers) {
        if (checkedMembers != null && !checkedMembers.isEmpty()) {
            this.disabledMembers.clear();
            this.disabledMembers.addAll(checkedMembers);
            for (GroupMember member : checkedMembers) {
                if (!this.checkedMembers.contains(member)) {
                    this.checkedMembers.add(member);
                }
            }
        }
    }

    /**
     * Ignores null and locked members, then redraws every row because convert picks the checkbox
     * drawable from these lists.
     */
    public void toggleChecked(GroupMember member) {
        if (member == null) {
            return;
        }
        if (disabledMembers.contains(member)) {
            return;
        }
        if (checkedMembers.contains(member)) {
            checkedMembers.remove(member);
        } else {
            checkedMembers.add(member);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, GroupMember item) {
        holder.setText(R.id.tv_contact_item_name, item.getRealShowName());
        CircleImageView ivAvatar = (CircleImageView) holder.findView(R.id.contact_item_avatar);
        // Clears the recycled view's old bitmap so the previous member's face is not shown while
        // the new URL loads.
        ivAvatar.setImageBitmap(null);
        ImageLoader.getInstance()
                .loadUrl(item.getUserAvatar())
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .setSkipMemoryCache(true)
                .into(ivAvatar);
        TextView checkBoxBase = holder.findView(R.id.checkBox);
        if (checkBoxBase != null) {
            checkBoxBase.setVisibility(selectMode == 2 || selectMode == 3 ? View.VISIBLE : View.GONE);
        }
        TextView tvRoleSup = holder.findView(R.id.tv_contact_role);
        if (tvRoleSup != null) {
            String str = "";

            if (activeConfig != null) {
                List<GroupActiveConfigurationApi.Result.LevelsDTO> levels = activeConfig.getLevels();
                int i = findLevelIndex(levels, item.getActivityScore());
                if (i != -1) {
                    str = levels.get(i).getName();
                }
            }
            if (selectMode == 0) {
                if (item.getRole() == 1) {
                    tvRoleSup.setVisibility(View.VISIBLE);
                    // With showActivityLevel on and a matched level named "Lv3", the tag reads
                    // "Lv3 " followed by the admin string; otherwise it is just the admin string.
                    tvRoleSup.setText(String.format("%s%s", showActivityLevel ? str + " " : "", getContext().getResources().getString(R.string.contact_group_admin)));
                    tvRoleSup.setBackgroundResource(R.drawable.bg_primary_conner_4);
                    tvRoleSup.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else if (item.getRole() == 2) {
                    tvRoleSup.setVisibility(View.VISIBLE);
                    tvRoleSup.setText(String.format("%s%s", showActivityLevel ? str + " " : "", getContext().getResources().getString(R.string.contact_group_master)));
                    tvRoleSup.setBackgroundResource(R.drawable.bg_ff9327_conner_4);
                    tvRoleSup.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else {
                    // Plain members get a tag only when levels are shown; if no level matched, the
                    // tag is visible with empty text.
                    if (showActivityLevel) {
                        tvRoleSup.setVisibility(View.VISIBLE);
                        tvRoleSup.setText(str);
                        tvRoleSup.setBackgroundResource(R.drawable.bg_ffece5_conner_4);
                        tvRoleSup.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        tvRoleSup.setVisibility(View.GONE);
                    }

                }
            } else if (selectMode == 1) {
                tvRoleSup.setVisibility(View.GONE);
            } else if (selectMode == 2 || selectMode == 3) {
                tvRoleSup.setVisibility(View.GONE);
                // The locked state is checked before the checked state, so a member in both lists
                // shows the disabled checkbox.
                if (disabledMembers.contains(item)) {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_checkbox_disable);
                } else if (checkedMembers.contains(item)) {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_checkbox_checked);
                } else {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_checkbox_uncheck);
                }
            }
        }
        String roleName = "";
        // Type 0 follows the device language and takes getRoleName only for a "zh" locale; types 1
        // and 2 use getRoleName, and every other type uses getRoleNameEn.
        switch (languageType) {
            case 0:
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    roleName = item.getRoleName();
                } else {
                    roleName = item.getRoleNameEn();
                }
                break;
            case 1:
            case 2:
                roleName = item.getRoleName();
                break;
            default:
                roleName = item.getRoleNameEn();
                break;
        }
        // An empty or null name hides the label, so a recycled row does not keep the previous
        // member's role.
        if (!TextUtils.isEmpty(roleName)) {
            holder.setVisible(R.id.tv_role_name, true);
            holder.setText(R.id.tv_role_name, roleName);
        } else {
            holder.setVisible(R.id.tv_role_name, false);
        }
    }
    /**
     * Returns the first index whose threshold is at or below the score, so the result depends on
     * list order. With thresholds 100, 50, 0 and a score of 60 it returns 1; with 0, 50, 100 it
     * returns 0. A null list or no match gives -1.
     */
    public int findLevelIndex(List<GroupActiveConfigurationApi.Result.LevelsDTO> levels, long activityScore) {
        if (levels == null) {
            return -1;
        }
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).getLevelValue() <= activityScore) {
                return i;
            }
        }
        return -1;
    }

    public List<GroupMember> getDisabledMembers() {
        return disabledMembers;
    }

    public List<GroupMember> getCheckedMembers() {
        return checkedMembers;
    }

    /**
     * Only stores the mode; rows already on screen pick it up on their next bind.
     */
    public void setSelectMode(int mode) {
        selectMode = mode;
    }
}
