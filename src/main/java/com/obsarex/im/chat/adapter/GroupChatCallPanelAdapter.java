/*
 * Shows one avatar per call member, loading each member's avatar URL into the row's image view,
 * with the default avatar as the placeholder and as the error image.
 */
package com.obsarex.im.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.owen.im.internal.model.message.call.CallMemberDTO;

public class GroupChatCallPanelAdapter extends BaseQuickAdapter<CallMemberDTO, BaseViewHolder> {
    public GroupChatCallPanelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CallMemberDTO item) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_message_text_avatar);
        // Clearing the bitmap first stops a recycled row from showing the previous member's avatar
        // before the new image arrives.
        imageView.setImageBitmap(null);
        ImageLoader.getInstance()
                .loadUrl(item.getAvatar())
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .into(holder.getView(R.id.item_message_text_avatar));
    }
}
