/*
 * Binds picker rows that may be either a group or a person. Rows with dialog type 1 use the
 * group's name, avatar and group placeholder; every other type uses the contact's. The check box
 * follows each node's own selected flag, so the selection lives in the SecondNode data itself.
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
 * Search hits of the contact picker, each with its check box. maxCount is the pick limit, -1
 * for none.
 */
public class CreateGroupPeasonAdapter extends BaseQuickAdapter<SecondNode, BaseViewHolder> {

    /**
     * Kept for code using the adapter; convert never reads it.
     */
    public final int maxCount;

    public CreateGroupPeasonAdapter(List<SecondNode> data, int maxCount) {
        super(R.layout.item_create_group_peason, data);
        this.maxCount = maxCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SecondNode item) {
        // Any dialog type other than 1 is drawn as a person.
        boolean group = item.getDialogType() == 1;
        holder.setText(R.id.tv_contact_item_name, group ? item.getGroupName() : item.getNickNameOrRemark());
        holder.setImageResource(R.id.checkBox, item.isSelected() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        ImageView avatar = holder.getView(R.id.contact_item_avatar);
        // The same placeholder also serves as the error image.
        int placeholder = group ? R.drawable.default_group_avatar : R.drawable.default_avatar;
        ImageLoader.getInstance()
                .loadUrl(group ? item.getGroupAvatar() : item.getAvatar())
                .setPlaceholderRes(placeholder)
                .setErrorRes(placeholder)
                .into(avatar);
    }
}
