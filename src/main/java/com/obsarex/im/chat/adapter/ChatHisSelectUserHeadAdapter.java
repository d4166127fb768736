/*
 * Shows selected contacts as chips, each with an avatar, a shortened name and, when available, a
 * role label. The label's language is picked from a language type read once when the adapter is
 * created. The delete button on each chip is registered as a child-click view, so the owner
 * handles removal through the adapter's child-click listener.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class ChatHisSelectUserHeadAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {


    public int languageType;

    public ChatHisSelectUserHeadAdapter(List<ContactEntity> data) {
        super(R.layout.item_create_group_seleted_rv, data);
        // Captured once at construction, so a later language switch shows up only in a new
        // adapter.
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        addChildClickViewIds(R.id.bt_delete);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContactEntity item) {
        CircleImageView headView = helper.findView(R.id.iv_avatar);
        String remark = item.getNickNameOrRemark();
        remark = TextUtils.isEmpty(remark) ? item.getNickNameOrRemark() : remark;
        // Names longer than five characters keep their first four characters plus an ellipsis. For
        // example, "Jonathan" (8) becomes "Jona...", while "Maria" (5) is unchanged.
        remark = !TextUtils.isEmpty(remark) && remark.length() > 5 ? remark.substring(0, 4) + "..." : remark;
        String roleName = null;

        String avatar = item.getAvatar();
        // If the contact has no avatar, the head-wear URL is loaded instead. The default avatar
        // covers loading errors.
        if (TextUtils.isEmpty(avatar)) {
            avatar = item.getHeadWearUrl();
        }

        // Types 1 and 2 always use getRoleName. Type 0 follows the device locale: "zh" uses
        // getRoleName and any other language uses getRoleNameEn. Every other type uses
        // getRoleNameEn.
        if (languageType == 1 || languageType == 2) {
            roleName = item.getRoleName();
        } else if (languageType == 0) {
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                roleName = item.getRoleName();
            } else {
                roleName = item.getRoleNameEn();
            }
        } else {
            roleName = item.getRoleNameEn();
        }
        helper.setText(R.id.tv_name, remark + "");

        ImageLoader.getInstance()
                .loadUrl(avatar)
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .setSkipMemoryCache(true)
                .into(headView);
        // The label is hidden explicitly when the role name is empty, so a recycled chip never
        // keeps the previous contact's role.
        if (!TextUtils.isEmpty(roleName)) {
            helper.setVisible(R.id.tv_role_name, true);
            helper.setText(R.id.tv_role_name, roleName);
        } else {
            helper.setVisible(R.id.tv_role_name, false);
        }
    }
}
