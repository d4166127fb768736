/*
 * Binds contacts or groups in a forwarding selection list. Each row has a three-state checkbox, a
 * name and avatar that fall back to group fields, and a role label chosen by the language type
 * read at construction.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class ForwardGroupPeasonAdapter extends BaseQuickAdapter<SecondNode, BaseViewHolder> {
    /**
     * When not -1, this overwrites the type of each bound item, so binding changes the data as
     * well as the view.
     */
    public int forcedType = -1;

    public int language;

    public ForwardGroupPeasonAdapter(List<SecondNode> data, int type) {
        super(R.layout.item_create_group_peason, data);
        this.forcedType = type;
        this.language = MultiLanguageUtil.getInstance().getLanguageType();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SecondNode item) {
        // A disabled item shows the disabled box whatever its selection state.
        if (!item.isEnabled()) {
            holder.setImageResource(R.id.checkBox, R.drawable.ic_checkbox_disable);
        } else if (item.isSelected()) {
            holder.setImageResource(R.id.checkBox, R.drawable.icon_selected);
        } else {
            holder.setImageResource(R.id.checkBox, R.drawable.icon_unselected);
        }
        if (forcedType != -1) {
            item.setType(forcedType);
        }
        CircleImageView contactItemAvatar = (CircleImageView) holder.findView(R.id.contact_item_avatar);
        String name = item.getNickNameOrRemark();
        String portrait = item.getAvatar();
        // An empty personal name or avatar falls back to the group's name or avatar.
        name = TextUtils.isEmpty(name) ? item.getGroupName() : name;
        portrait = TextUtils.isEmpty(portrait) ? item.getGroupAvatar() : portrait;
        holder.setText(R.id.tv_contact_item_name, name + "");
        ImageLoader.getInstance().loadUrl(portrait).setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .setSkipMemoryCache(true)
                .into(contactItemAvatar);

        String role = "";
        // Language types 1 and 2 use getRoleName. Type 0 follows the device locale: "zh" gives
        // getRoleName, anything else gives getRoleNameEn. Every other type uses getRoleNameEn.
        switch (language) {
            case 1:
            case 2:
                role = item.getRoleName();
                break;
            case 0:
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    role = item.getRoleName();
                } else {
                    role = item.getRoleNameEn();
                }
                break;
            default:
                role = item.getRoleNameEn();
        }

        // An empty role hides the label with setVisible(false), which keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(role)) {
            holder.setVisible(R.id.tv_role_name, true);
            holder.setText(R.id.tv_role_name, role);
        } else {
            holder.setVisible(R.id.tv_role_name, false);
        }

    }
}
