/*
 * Binds each pinned message's formatted text into a single TextView of the supplied layout, with
 * emoji filtering on that view.
 */
package com.obsarex.im.chat.adapter;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.GroupMsgTopListApi;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;

public class ChatSuspensionMsgTopAdapter extends BaseQuickAdapter<GroupMsgTopListApi.MsgTopBean, BaseViewHolder> {

    public ChatSuspensionMsgTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupMsgTopListApi.MsgTopBean item) {
        TextView tvText = helper.getView(R.id.tv_suspension_msg_top_content);
        // Sets a fresh emoji filter with size 22 on every bind, replacing any filters the view
        // had, and formats the text with no URL listener.
        tvText.setFilters(new InputFilter[]{new EmojiInputFilter(getContext(), 22.0F)});
        helper.setText(R.id.tv_suspension_msg_top_content, MessageExtUtils.formatText(item.getMessageModel(), null, false));
    }
}
