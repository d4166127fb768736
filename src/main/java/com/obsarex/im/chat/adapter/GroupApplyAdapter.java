/*
 * Renders group join requests in a list and, when applyMode is 2, lets the user pick several
 * actionable ones at once. convert shows either a checkbox (mode 2) or agree/refuse buttons and a
 * status label. It builds clickable inviter and applicant text through buildClickableText and
 * resolves a localized role name per row. Selection lives in selectedItems, keyed by adapter
 * position. toggleSelection, selectAll and clearSelection change it, and updateSelectAllState and
 * notifySelectModeChanged report to the registered listener whether every row is selected.
 */
package com.obsarex.im.chat.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.utils.ClickSpan;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.GroupApplyListApi;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GroupApplyAdapter extends BaseQuickAdapter<GroupApplyListApi.Result.RecordsBean, BaseViewHolder> {
    /**
     * True when every row is selected; updateSelectAllState recomputes it by comparing sizes,
     * while selectAll and clearSelection set it directly.
     */
    public boolean selectMode;
    public SelectModeChangeListener selectModeChangeListener;
    /**
     * Selected requests keyed by adapter position; convert checks membership using the item's
     * current position in the data list.
     */
    public SparseArray<GroupApplyListApi.Result.RecordsBean> selectedItems = new SparseArray<>();
    public boolean showGroupName;
    /**
     * Read once in the constructor; convert uses it to choose between the role name and its
     * English name.
     */
    public int languageType;
    /**
     * A value of 2 puts rows in batch-selection mode with checkboxes; any other value shows
     * per-row agree/refuse buttons or a status label.
     */
    public int applyMode;
    public HashMap<Integer, RoleConfigEntity> roleConfigMap;

    /**
     * 选择模式变化监听器
     */
    public interface SelectModeChangeListener {

        /**
         * 全选状态变化回调
         *
         * @param isSelectMode 是否已全选
         */
        void onSelectModeChanged(boolean isSelectMode);
    }


    /**
     * Marks every current position from 0 to size-1 as selected and redraws all rows.
     */
    public void selectAll() {
        selectMode = true;
        for (int i = 0; i < getData().size(); i++) {
            selectedItems.put(i, getItem(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the selection, redraws every row and tells the listener the list is not fully
     * selected.
     */
    public void clearSelection() {
        selectMode = false;
        selectedItems.clear();
        notifyDataSetChanged();
        notifySelectModeChanged();
    }

    /**
     * Copies the selected requests into a new list; SparseArray keeps its keys in ascending order,
     * so the list follows row order.
     */
    public List<GroupApplyListApi.Result.RecordsBean> getSelectedItems() {
        List<GroupApplyListApi.Result.RecordsBean> data = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            data.add(selectedItems.valueAt(i));
        }
        return data;
    }

    /**
     * 切换条目选中状态
     *
     * @param position 条目位置
     */
    public void toggleSelection(int position) {
        // A position already present is deselected, otherwise the item at that position is added.
        // Only that row is redrawn, then the all-selected flag is recomputed. Example: with 3 rows
        // all selected, toggling row 1 leaves 2 of 3 and the listener receives false.
        if (selectedItems.indexOfKey(position) >= 0) {
            selectedItems.remove(position);
        } else {
            selectedItems.put(position, getItem(position));
        }
        notifyItemChanged(position);
        updateSelectAllState();
    }

    public GroupApplyAdapter(int layoutResId, int applyMode, boolean showGroupName) {
        super(layoutResId);
        this.showGroupName = showGroupName;
        this.applyMode = applyMode;
        // The language type is fetched only here, so a later language switch is seen only by
        // adapters created afterwards.
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        roleConfigMap = OIM.getInstance().getRoleConfigManager().getRoleConfigs();
        // Registers these child views so their taps reach the adapter's child-click listener
        // rather than the row click.
        addChildClickViewIds(R.id.checkBox, R.id.item_group_apply_root, R.id.avatar, R.id.agree_btn, R.id.refuse_btn);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupApplyListApi.Result.RecordsBean item) {
        // Position of this item in the data list, used as the selectedItems key for its checkbox
        // state.
        int pos = getItemPosition(item);
        // In batch mode the checkbox replaces both the agree/refuse group and the status label.
        if (applyMode == 2) {
            holder.setGone(R.id.checkBox, false);
            holder.setGone(R.id.agree_or_refuse_group, true);
            holder.setGone(R.id.status_tv, true);
            // Only status 1 rows can be chosen and show a checked or unchecked box; every other
            // status gets the disabled box.
            if (item.getBeStatus() == 1) {
                if (selectedItems.indexOfKey(pos) >= 0) {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_checkbox_checked);
                } else {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_check_box_uncheck);
                }
            } else {
                holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_checkbox_disable);
            }
        } else {
            // Outside batch mode, status 1 shows the agree/refuse buttons. Any other status shows
            // a label: 4 is shown as agreed in colorPrimary, every other value as refused in
            // color_999999.
            holder.setGone(R.id.checkBox, true);
            if (item.getBeStatus() == 1) {
                holder.setGone(R.id.agree_or_refuse_group, false);
                holder.setGone(R.id.status_tv, true);
            } else {
                holder.setGone(R.id.agree_or_refuse_group, true);
                holder.setGone(R.id.status_tv, false);
                if (item.getBeStatus() == 4) {
                    holder.setText(R.id.status_tv, getContext().getString(R.string.group_apply_agreed));
                    holder.setTextColorRes(R.id.status_tv, R.color.colorPrimary);
                } else {
                    holder.setText(R.id.status_tv, getContext().getString(R.string.group_apply_refused));
                    holder.setTextColorRes(R.id.status_tv, R.color.color_999999);
                }
            }
        }
        // The postscript row is hidden when the request has no description, though its text is
        // still filled in below.
        holder.setGone(R.id.postscript_tv, TextUtils.isEmpty(item.getBeDesc()));
        holder.setGone(R.id.group_name_tv, showGroupName);

        // 设置群名
        String groupName = getContext().getString(R.string.group_apply_group_name_template, item.getGroupName());
        TextView groupNameTv = (TextView) holder.findView(R.id.group_name_tv);
        SpannableStringBuilder groupSsb = highlightText(groupName, item.getGroupName());
        // highlightText returns null when the group name is empty, so the view gets an empty
        // string instead.
        groupNameTv.setText(groupSsb == null ? "" : groupSsb);

        TextView applyContentTv = (TextView) holder.findView(R.id.apply_tv);
        // A request the person made himself (QR code, search) has no inviter.
        String inviter = TextUtils.isEmpty(item.getBeInviteNickname()) ? "" : item.getBeInviteNickname();
        // With no inviter, the self template names only the applicant; otherwise the template
        // receives the inviter first, then the applicant.
        String applyContent = inviter.isEmpty()
                ? getContext().getString(R.string.group_apply_self_template, item.getUserNickName())
                : getContext().getString(R.string.group_apply_title_template, inviter, item.getUserNickName());
        holder.setText(R.id.postscript_tv, getContext().getString(R.string.postscript_content_template, item.getBeDesc()));
        // The inviter name leads the template text, because its span starts at 0.
        SpannableStringBuilder ssb = buildClickableText(item, applyContent, inviter, item.getUserNickName());
        applyContentTv.setText(ssb);
        // LinkMovementMethod lets the ClickSpans in this text receive taps; without it, tapping
        // the names does nothing.
        applyContentTv.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView avatar = holder.findView(R.id.avatar);
        // Clears the recycled view's previous picture before the load, so another user's avatar
        // isn't shown meanwhile.
        avatar.setImageBitmap(null);
        ImageLoader.getInstance().
                loadUrl(item.getBeUserAvatarFileName())
                .setPlaceholderRes(R.drawable.default_avatar).setErrorRes(R.drawable.default_avatar)
                .into(avatar);


        // Writes the configured role names onto the item on every bind, or empty strings when the
        // role id has no entry, so stale names never carry over.
        if (roleConfigMap.get(item.getRoleId()) != null) {
            item.setRoleName(roleConfigMap.get(item.getRoleId()).getRoleName());
            item.setRoleNameEn(roleConfigMap.get(item.getRoleId()).getEnName());
        } else {
            item.setRoleName("");
            item.setRoleNameEn("");
        }
        String roleName = "";
        // Types 1 and 2 use the role name. Type 0 follows the device language: "zh" picks the role
        // name, anything else the English name. Any other type uses the English name. Example:
        // type 0 on an English device shows getRoleNameEn().
        if (languageType == 1 || languageType == 2) {
            roleName = item.getRoleName();
        } else if (languageType == 0) {
            roleName = "zh".equals(Locale.getDefault().getLanguage()) ? item.getRoleName() : item.getRoleNameEn();
        } else {
            roleName = item.getRoleNameEn();
        }
        // setVisible(false) makes the badge invisible but keeps its space, unlike setGone.
        if (!TextUtils.isEmpty(roleName)) {
            holder.setVisible(R.id.tv_role_name, true);
            holder.setText(R.id.tv_role_name, roleName);
        } else {
            holder.setVisible(R.id.tv_role_name, false);
        }
    }


    /**
     * Colours the first occurrence of highlight in text with colorPrimary, returning null when
     * either string is empty. Example: text "Join Dev" with highlight "Dev" gives indexOf 5 and a
     * span over [5, 8).
     */
    public final SpannableStringBuilder highlightText(String text, String highlight) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(highlight)) {
            return null;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        int a = text.indexOf(highlight);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)),
                a, a + highlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Makes the first start.length() characters open the inviter's contact page (none when start is
     * empty: no inviter), and the first occurrence of second open the applicant's. If second is not
     * found, a is -1 and setSpan throws.
     */
    public final SpannableStringBuilder buildClickableText(GroupApplyListApi.Result.RecordsBean item,
                                                           String text, String start, String second) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        ClickSpan clickableSpan = new ClickSpan(getContext(), R.color.color_333333) {
            @Override
            public void onClick(@NonNull View widget) {
                // Both spans open the contact detail screen by class name with a userId extra;
                // this one passes the inviter's id, the second span passes the applicant's uid.
                Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
                intent.putExtra("userId", item.getBeInviteUserId());
                GroupApplyAdapter.this.getContext().startActivity(intent);
            }
        };

        if (!start.isEmpty()) {
            spannableString.setSpan(clickableSpan, 0, start.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Example: if the template yields "Sky invited Moon" with second "Moon", a is 12 and the
        // span covers [12, 16). If the applicant's name also appears earlier, for instance equal
        // to the inviter's, the span lands on that earlier occurrence.
        int a = text.indexOf(second);
        ClickSpan secondClick = new ClickSpan(getContext(), R.color.colorPrimary) {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
                intent.putExtra("userId", item.getUserUid());
                GroupApplyAdapter.this.getContext().startActivity(intent);
            }
        };
        spannableString.setSpan(secondClick, a, a + second.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Sets selectMode to "every row selected" and always notifies the listener, even when the flag
     * is unchanged; 0 rows with 0 selected also yields true.
     */
    public final void updateSelectAllState() {
        selectMode = getData().size() == selectedItems.size();
        notifySelectModeChanged();
    }

    /**
     * Does nothing when no listener has been set.
     */
    public final void notifySelectModeChanged() {
        if (selectModeChangeListener != null) {
            selectModeChangeListener.onSelectModeChanged(selectMode);
        }
    }

    public void setSelectModeChangeListener(SelectModeChangeListener selectModeChangeListener) {
        this.selectModeChangeListener = selectModeChangeListener;
    }
}
