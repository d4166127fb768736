/*
 * Binds contact rows for data already sorted by index letter. Each row shows its letter header
 * only when its letter differs from the row above, then either the avatar and name or the disabled
 * look, and an online dot from OnlineStatusHelper.
 */
package com.obsarex.imsdk.contact.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.utils.OnlineStatusHelper;
import com.obsarex.imsdk.contact.R;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.List;

/**
 * Friend rows of the contacts tab, sorted by index letter; the first row of each letter shows the
 * letter above it. Disabled friends show the disabled avatar and label.
 */
public class ContactAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    public ContactAdapter(int layoutResId, List<ContactEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ContactEntity item) {
        // getItemPosition finds the item in the data; any result of 0 or below is treated as the
        // first row.
        int position = getItemPosition(item);
        String word = item.getWord();
        // For example, words A, A, B show headers on rows 0 and 2 only.
        boolean first = position <= 0 || !TextUtils.equals(word, getData().get(position - 1).getWord());
        holder.setGone(R.id.tv_word, !first);
        holder.setText(R.id.tv_word, word);
        ImageView avatar = holder.getView(R.id.item_contact_avatar);
        if (item.isStatusDisabled()) {
            avatar.setImageResource(R.drawable.ic_contact_disabled);
            holder.setText(R.id.item_contact_name_tv, avatar.getContext().getString(R.string.member_status_disabled));
        } else {
            ImageLoader.getInstance()
                    .loadUrl(item.getAvatar())
                    .setPlaceholderRes(R.drawable.default_avatar)
                    .setErrorRes(R.drawable.default_avatar)
                    .into(avatar);
            holder.setText(R.id.item_contact_name_tv, item.getNickNameOrRemark());
        }
        // Online state is read at bind time, so a change appears only after the row is bound
        // again.
        holder.setGone(R.id.v_online, !OnlineStatusHelper.getInstance().isOnline(item.getFriendUserUID()));
    }
}
