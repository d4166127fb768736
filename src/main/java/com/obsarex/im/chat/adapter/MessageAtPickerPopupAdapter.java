/*
 * Binds the rows of the mention picker popup. Each row loads an avatar, or a fixed at-all icon for
 * the uid -1 entry. It then looks up the local contact to choose a display name and picks a role
 * label by language type. The label shows only when all three hold: the name is non-empty, the
 * stored show-role-name setting is on, and this adapter's showRoleName flag is true.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.pop.MessageAtPickerPopup;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;

import java.util.Locale;

public class MessageAtPickerPopupAdapter extends BaseQuickAdapter<MessageAtPickerPopup.AtPickerVO, BaseViewHolder> {

    /**
     * Supplied by the caller. It only applies once the stored setting and a non-empty role name
     * already allow the label.
     */
    public boolean showRoleName;
    public int language;


    public MessageAtPickerPopupAdapter(boolean showRoleName) {
        super(R.layout.item_pop_message_at_picker_rv);
        this.showRoleName = showRoleName;
        this.language = MultiLanguageUtil.getInstance().getLanguageType();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageAtPickerPopup.AtPickerVO item) {
        ((ImageView) helper.getView(R.id.iv_avatar)).setImageBitmap(null);
        // The uid -1 entry gets the bundled at-all icon instead of a URL avatar.
        if ("-1".equals(item.getUserUid())) {
            ImageLoader.getInstance().loadRes(R.drawable.ic_chat_group_at_all).into(helper.getView(R.id.iv_avatar));
        } else {
            ImageLoader.getInstance().loadUrl(item.getUserAvatar())
                    .setPlaceholderRes(R.drawable.default_avatar)
                    .setErrorRes(R.drawable.default_avatar).into(helper.getView(R.id.iv_avatar));
        }
        // Runs a contact lookup on every bind. A null result leaves remark empty, so the name
        // falls through to the item's own fields.
        ContactEntity contactEntity = DbManager.getInstance().getContactManager().getContact(item.getUserUid());
        //显示好友的备注名称/nicknameInGroup/显示用户昵称
        String remark = "";
        if(contactEntity != null){
            remark = contactEntity.getRemarks();
        }
        // Names are tried in order: contact remark, then group nickname, then user nickname. A
        // remark that is found is also copied onto the item, so code reading the item after
        // binding sees it.
        if (!TextUtils.isEmpty(remark)) {
            helper.setText(R.id.tv_name, remark);
            item.setRemarks(remark);
        } else {
            if (!TextUtils.isEmpty(item.getNicknameInGroup())) {
                helper.setText(R.id.tv_name, item.getNicknameInGroup());
            } else {
                helper.setText(R.id.tv_name, item.getUserNickname());
            }
        }

        //角色名
        String roleName = "";
        switch (language) {
            case 1:
                roleName = item.getRoleName();
                break;
            case 2:
                roleName = item.getRoleName();
                break;
            case 0:
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    roleName = item.getRoleName();
                } else {
                    roleName = item.getRoleNameEn();
                }
                break;
            default:
                roleName = item.getRoleNameEn();
                break;
        }
        // If either check fails, the label is hidden whatever showRoleName is. Only when both pass
        // does showRoleName decide visibility.
        if (!TextUtils.isEmpty(roleName) && SpManager.getInstance().isShowRoleName()) {
            helper.setVisible(R.id.tv_role_name, showRoleName);
            helper.setText(R.id.tv_role_name, roleName);
        } else {
            helper.setVisible(R.id.tv_role_name, false);
        }
    }
}
