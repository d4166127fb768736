/*
 * Shows each picked contact or group in the selected strip as its avatar, loaded from the item's
 * URL. The constructor registers the row's delete button as a child-click target, so taps on it
 * reach whichever child-click listener the owner attaches, along with the row position.
 */
package com.obsarex.imsdk.contact.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.List;

/**
 * The strip of picked contacts; each has a delete button (child click R.id.bt_delete).
 */
public class CreateGroupSelectedAdapter extends BaseQuickAdapter<SecondNode, BaseViewHolder> {

    public CreateGroupSelectedAdapter(List<SecondNode> data) {
        super(R.layout.item_create_group_seleted_rv, data);
        addChildClickViewIds(R.id.bt_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SecondNode item) {
        // dialogType 1 marks a group, which takes the group avatar and group placeholder; any
        // other value uses the personal ones.
        boolean group = item.getDialogType() == 1;
        ImageView avatar = holder.getView(R.id.iv_avatar);
        int placeholder = group ? R.drawable.default_group_avatar : R.drawable.default_avatar;
        // The same placeholder shows while the image loads and again if loading fails.
        ImageLoader.getInstance()
                .loadUrl(group ? item.getGroupAvatar() : item.getAvatar())
                .setPlaceholderRes(placeholder)
                .setErrorRes(placeholder)
                .into(avatar);
    }
}
