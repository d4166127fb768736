/*
 * Binds selectable contact and group rows for a group-send list through BaseQuickAdapter. The
 * constructor reads the app language type and the role-config map once, so later changes to either
 * are not seen by this adapter. For a contact row, convert looks up the contact's role in that map
 * and writes both role names back onto the contact. It then picks one name by language type and
 * shows or hides the role label. A group row shows only its name and avatar and always hides the
 * label.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.bean.ContactSelectVO;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Locale;

public class GroupSendMemberAdapter extends BaseQuickAdapter<ContactSelectVO, BaseViewHolder> {
    /**
     * A mode of 0 hides error_tv on every row; any other value shows it.
     */
    public int mode = 0;
    public int language;


    /**
     * Maps role id to role config and is read once in the constructor. convert calls get on it for
     * each contact row, so it must be non-null by then.
     */
    public HashMap<Integer, RoleConfigEntity> roleConfigs ;

    public GroupSendMemberAdapter(int layout, int mode) {
        super(layout);
        this.mode = mode;
        this.language = MultiLanguageUtil.getInstance().getLanguageType();
        this.roleConfigs = OIM.getInstance().getRoleConfigManager().getRoleConfigs();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ContactSelectVO item) {
        CircleImageView avatar = holder.findView(R.id.avatar);
        // Clears the recycled avatar so the previous row's image is not shown while the new one
        // loads.
        avatar.setImageBitmap(null);
        holder.setGone(R.id.error_tv, mode == 0);

        // 306: 联系人, 305: 群组
        if (item.type == 306) {
            holder.setText(R.id.name_tv, item.contact.getNickNameOrRemark());
            ImageLoader.getInstance().loadUrl(item.contact.getAvatar())
                    .setPlaceholderRes(R.drawable.default_avatar)
                    .setErrorRes(R.drawable.default_avatar).into(avatar);

            // The names are written onto the contact itself, so the getters below return the map's
            // values, as does any other holder of this contact. A role id missing from the map
            // blanks both names, which hides the label.
            if (roleConfigs.get(item.contact.getRoleId()) != null) {
                item.contact.setRoleName(roleConfigs.get(item.contact.getRoleId()).getRoleName());
                item.contact.setRoleNameEn(roleConfigs.get(item.contact.getRoleId()).getEnName());
            } else {
                item.contact.setRoleName("");
                item.contact.setRoleNameEn("");
            }

            //角色名
            String roleName = "";
            // Types 1 and 2 take getRoleName. Type 0 takes getRoleName only when the device locale
            // language is zh, and getRoleNameEn otherwise. Any other type takes getRoleNameEn.
            // E.g. type 0 on an en device shows the English field.
            switch (language) {
                case 1:
                    roleName = item.contact.getRoleName();
                    break;
                case 2:
                    roleName = item.contact.getRoleName();
                    break;
                case 0:
                    if ("zh".equals(Locale.getDefault().getLanguage())) {
                        roleName = item.contact.getRoleName();
                    } else {
                        roleName = item.contact.getRoleNameEn();
                    }
                    break;
                default:
                    roleName = item.contact.getRoleNameEn();
                    break;
            }
            // An empty chosen name hides the label instead of showing a blank one.
            if (!TextUtils.isEmpty(roleName)) {
                holder.setVisible(com.obsarex.imsdk.contact.R.id.tv_role_name, true);
                holder.setText(com.obsarex.imsdk.contact.R.id.tv_role_name, roleName);
            } else {
                holder.setVisible(com.obsarex.imsdk.contact.R.id.tv_role_name, false);
            }
        } else if (item.type == 305) {
            holder.setText(R.id.name_tv, item.group.getGroupName());
            ImageLoader.getInstance().loadUrl(item.group.getGroupAvatar())
                    .setPlaceholderRes(R.drawable.default_avatar)
                    .setErrorRes(R.drawable.default_avatar).into(avatar);
            holder.setVisible(com.obsarex.imsdk.contact.R.id.tv_role_name, false);
        }
    }
}
