/*
 * Renders friend-application rows from the logged-in user's side. When the current user sent the
 * request, the row shows the recipient's avatar, name, role and disabled state; otherwise it shows
 * the sender's. Each bind writes the resolved role names back into the bean, picks a status label
 * from beStatus, notifies an optional exposure listener, and wires the delete icon to report the
 * row's swipe layout and position. The user UID, language type and role config map are captured
 * once in the constructor.
 */
package com.obsarex.imsdk.contact.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.api.ApplyListApi;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class NewFriendAdapter extends BaseQuickAdapter<ApplyListApi.ApplyListResult.RowsBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * The same list reference that is handed to the base adapter.
     */
    public List<ApplyListApi.ApplyListResult.RowsBean> rows;
    public onExposureListener exposureListener;
    public String currentUserUid;
    public int languageType;
    /**
     * Role definitions keyed by role id; an id with no entry leaves the role label empty.
     */
    public HashMap<Integer, RoleConfigEntity> roleConfigs;
    public OnItemClickListener itemClickListener;

    public NewFriendAdapter(int layoutResId, @Nullable List<ApplyListApi.ApplyListResult.RowsBean> rows) {
        super(layoutResId, rows);
        this.rows = rows;
        currentUserUid = SpManager.getInstance().getLoginInfo().getUserUID();
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        roleConfigs = OIM.getInstance().getRoleConfigManager().getRoleConfigs();
        // Registers the row root and the status button for the base adapter's child-click
        // callbacks, through which the accept action reaches the host.
        addChildClickViewIds(R.id.contact_item_new_friend_root, R.id.tv_item_new_friend_status);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ApplyListApi.ApplyListResult.RowsBean rowsBean) {
        // Fires on every bind, including rebinds while scrolling, so the listener can receive the
        // same item many times.
        if (exposureListener != null) {
            exposureListener.onExpose(rowsBean);
        }
        // The role shown belongs to the other party: the recipient's role id when the current user
        // sent the request, otherwise the sender's.
        if (rowsBean.getFromUserUid().equals(currentUserUid)) {
            if (roleConfigs.get(rowsBean.getBeRoleId()) != null) {
                rowsBean.setRoleName(roleConfigs.get(rowsBean.getBeRoleId()).getRoleName());
                rowsBean.setRoleNameEn(roleConfigs.get(rowsBean.getBeRoleId()).getEnName());
            } else {
                rowsBean.setRoleName("");
                rowsBean.setRoleNameEn("");
            }
        } else {
            if (roleConfigs.get(rowsBean.getFromRoleId()) != null) {
                rowsBean.setRoleName(roleConfigs.get(rowsBean.getFromRoleId()).getRoleName());
                rowsBean.setRoleNameEn(roleConfigs.get(rowsBean.getFromRoleId()).getEnName());
            } else {
                rowsBean.setRoleName("");
                rowsBean.setRoleNameEn("");
            }
        }
        // Status 0 is pending: the sender sees a disabled waiting label and the receiver an
        // enabled accept label. Status 1 shows as added, and any other value shows as expired;
        // both are disabled.
        if (rowsBean.getBeStatus() == 0) {
            //待验证
            if (rowsBean.getFromUserUid().equals(currentUserUid)) {
                holder.setText(R.id.tv_item_new_friend_status, getContext().getString(R.string.contact_friend_wait_verification));
                holder.findView(R.id.tv_item_new_friend_status).setEnabled(false);
            } else {
                holder.setText(R.id.tv_item_new_friend_status, getContext().getString(R.string.contact_friend_pass_verification));
                holder.findView(R.id.tv_item_new_friend_status).setEnabled(true);
            }
        } else if (rowsBean.getBeStatus() == 1) {
            holder.setText(R.id.tv_item_new_friend_status, getContext().getString(R.string.contact_friend_added));
            holder.findView(R.id.tv_item_new_friend_status).setEnabled(false);
        } else {
            holder.setText(R.id.tv_item_new_friend_status, getContext().getString(R.string.contact_friend_apply_expire));
            holder.findView(R.id.tv_item_new_friend_status).setEnabled(false);
        }
        CircleImageView avtar = (CircleImageView) holder.findView(R.id.avatar_contact_new_friend);
        avtar.setImageBitmap(null);
        String avatarUrl;
        String name;
        boolean isDisabled;
        if (rowsBean.getFromUserUid().equals(currentUserUid)) {
            avatarUrl = rowsBean.getBeUserAvatar();
            name = rowsBean.getBeUserNickname();
            // Disable status 4 swaps in a fixed icon instead of loading the avatar, and shows the
            // disabled-member string instead of the name.
            isDisabled = rowsBean.getBeDisableStatus() == 4;
        } else {
            avatarUrl = rowsBean.getFromUserAvatar();
            name = rowsBean.getNickname();
            isDisabled = rowsBean.getFromDisableStatus() == 4;
        }
        if (isDisabled) {
            avtar.setImageResource(R.drawable.ic_contact_disabled);
        } else  {
            ImageLoader.getInstance()
                    .loadUrl(avatarUrl)
                    .setPlaceholderRes(R.drawable.default_avatar)
                    .setErrorRes(R.drawable.default_avatar)
                    .setSkipMemoryCache(true)
                    .into(avtar);
        }
        holder.setText(R.id.tv_contact_item_new_friend_name, isDisabled ? StringUtils.getString(R.string.member_status_disabled) : name);
        // A new listener is attached on each bind, replacing the one left on a recycled view. The
        // position is looked up at click time with getItemPosition, so it stays correct after rows
        // above it are removed.
        holder.findView(R.id.iv_contact_item_new_friend_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick((SwipeMenuLayout) holder.findView(R.id.contact_new_friend_swipe), getItemPosition(rowsBean));
                }
            }
        });
        String roleName = "";
        // Type 0 takes the Chinese-field name only when the device language is "zh"; types 1 and 2
        // always take it; other types take the English name.
        switch (languageType) {
            case 0:
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    roleName = rowsBean.getRoleName();
                } else {
                    roleName = rowsBean.getRoleNameEn();
                }
                break;
            case 1:
            case 2:
                roleName = rowsBean.getRoleName();
                break;
            default:
                roleName = rowsBean.getRoleNameEn();
                break;
        }
        // Hiding the label on empty keeps a recycled row from showing the previous applicant's
        // role.
        if (!TextUtils.isEmpty(roleName)) {
            holder.setVisible(R.id.tv_role_name, true);
            holder.setText(R.id.tv_role_name, roleName);
        } else {
            holder.setVisible(R.id.tv_role_name, false);
        }
    }

    public void setExposureListener(onExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Called with each item as its row is bound.
     */
    public interface onExposureListener {
        void onExpose(ApplyListApi.ApplyListResult.RowsBean item);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Receives the swipe layout that holds the tapped delete icon, together with the item's
     * adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(SwipeMenuLayout view, int position);
    }
}
