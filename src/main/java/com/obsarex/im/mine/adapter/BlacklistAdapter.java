/*
 * Lists blocked contacts grouped under index letters. Each row has an avatar, a name, an optional
 * role label and a swipe menu holding a remove button. The constructor reads the language type and
 * the role-config map once. convert then copies role names from that map into each contact and
 * shows the letter header only when a contact's word differs from the previous one. Content taps
 * and remove taps go to a single OnItemClickListener that callers set after construction.
 */
package com.obsarex.im.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.mine.R;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BlacklistAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    /**
     * Holds the list passed to the constructor, which is also given to the base adapter; convert
     * uses it for position and neighbour lookups.
     */
    public List<ContactEntity> contacts;
    public boolean swipeDisabled;
    public OnItemClickListener onItemClickListener;

    /**
     * Read once in the constructor and never reassigned here, so a language change after the
     * adapter is created does not affect role-name selection.
     */
    public int languageType;
    public HashMap<Integer, RoleConfigEntity> roleConfigMap;

    public BlacklistAdapter(int layoutId, List<ContactEntity> contacts, boolean swipeDisabled) {
        super(layoutId, contacts);
        this.contacts = contacts;
        this.swipeDisabled = swipeDisabled;
        this.languageType = MultiLanguageUtil.getInstance().getLanguageType();
        this.roleConfigMap = OIM.getInstance().getRoleConfigManager().getRoleConfigs();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ContactEntity item) {
        // The position comes from indexOf, so it depends on ContactEntity equality and gives the
        // first match when two entries are equal.
        int position = contacts.indexOf(item);

        // Role names are written into the entity itself. An unknown roleId clears both names to
        // empty, so the role label is hidden for that contact.
        if (roleConfigMap.get(item.getRoleId()) != null) {
            item.setRoleName(roleConfigMap.get(item.getRoleId()).getRoleName());
            item.setRoleNameEn(roleConfigMap.get(item.getRoleId()).getEnName());
        }else{
            item.setRoleName("");
            item.setRoleNameEn("");
        }

        // Headers group correctly only when equal words sit next to each other. With words A, A,
        // B, the header shows at positions 0 and 2 and is hidden at position 1.
        if (position == 0) {
            holder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
        } else if (contacts.get(position).getWord().equals(contacts.get(position - 1).getWord())) {
            holder.getView(R.id.tv_key).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_key, item.getWord());
        holder.setText(R.id.tv_blacklist_item_name, item.getNickNameOrRemark());
        CircleImageView iv_blacklist_item_avatar = holder.findView(R.id.blacklist_item_avatar);
        // Clears a recycled row's old image before either the disabled icon is set or the avatar
        // URL starts loading.
        iv_blacklist_item_avatar.setImageBitmap(null);
        // 状态禁用
        if (item.isStatusDisabled()) {
            iv_blacklist_item_avatar.setImageResource(R.drawable.ic_contact_disabled);
        } else {
            // 头像
            ImageLoader.getInstance()
                    .loadUrl(item.getAvatar())
                    .setPlaceholderRes(R.drawable.default_avatar)
                    .setErrorRes(R.drawable.default_avatar)
                    .setSkipMemoryCache(true)
                    .into(iv_blacklist_item_avatar);
        }
        // 滑动菜单
        SwipeMenuLayout swipeMenuLayout = holder.findView(R.id.swipe_layout);
        // The flag inverts here: swipeDisabled true turns off the swipe menu for every row.
        swipeMenuLayout.setSwipeEnable(!swipeDisabled);
        // 内容点击
        holder.getView(R.id.area_content).setOnClickListener(view -> onContentClick(item, view));
        // 移除点击
        holder.getView(R.id.blacklist_remove_tv).setOnClickListener(view -> onRemoveClick(swipeMenuLayout, item, view));

        // 角色
        String roleName = "";
        // Language type 0 picks the Chinese role name only when the default locale language is
        // "zh", and the English name otherwise. Types 1 and 2 always pick the Chinese name, and
        // any other value picks the English name.
        switch (this.languageType) {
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
        // An empty role name makes the label invisible; BaseViewHolder.setVisible uses INVISIBLE,
        // so the label's space is kept.
        if (!TextUtils.isEmpty(roleName)) {
            holder.setVisible(R.id.tv_role_name, true);
            holder.setText(R.id.tv_role_name, roleName);
        } else {
            holder.setVisible(R.id.tv_role_name, false);
        }
    }


    /**
     * Does nothing when no listener is set.
     */
    public final void onContentClick(ContactEntity contact, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onContentClick(contact);
        }
    }

    /**
     * The position is looked up when the tap happens rather than when the row is bound, so it
     * reflects list changes made since binding.
     */
    public final void onRemoveClick(SwipeMenuLayout swipeMenuLayout, ContactEntity contact, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onRemoveClick(swipeMenuLayout, getItemPosition(contact));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callers implement this to react to a content tap or a remove tap; the remove callback also
     * receives the row's swipe layout.
     */
    public interface OnItemClickListener {
        void onContentClick(ContactEntity contact);

        void onRemoveClick(SwipeMenuLayout swipeMenuLayout, int pos);
    }

}
