/*
 * Binds each group entry to its name and circular avatar, using the default group image while it
 * loads or when loading fails, and skipping the image loader's memory cache.
 */
package com.obsarex.imsdk.contact.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

public class GroupListAdapter extends BaseQuickAdapter<GroupListEntity, BaseViewHolder> {

    public GroupListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GroupListEntity item) {
        holder.setText(R.id.item_contact_group_name_tv, item.getGroupName());
        CircleImageView iv = (CircleImageView) holder.findView(R.id.item_contact_group_avatar);
        ImageLoader.getInstance()
                .loadUrl(item.getGroupAvatar())
                .setPlaceholderRes(R.drawable.default_group_avatar)
                .setErrorRes(R.drawable.default_group_avatar)
                .setSkipMemoryCache(true)
                .into(iv);
    }

    /**
     * Every row reports type 0, so all groups share the single layout passed to the constructor.
     */
    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
