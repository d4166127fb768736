/*
 * Shows emojis in a list with two row kinds: type 1 rows show an emoji image from its resource id,
 * type 2 rows show a section title, each with its own layout.
 */
package com.obsarex.im.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.bean.EmojiBean;

import java.util.List;

public class EmojiAdapter extends BaseMultiItemQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiAdapter(List<EmojiBean> data) {
        super(data);
        addItemType(1, R.layout.item_emoji);
        addItemType(2, R.layout.item_emoji_title);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, EmojiBean item) {
        // A null item binds nothing; getItem below returns null for invalid positions.
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                ImageView ivEmoji = helper.findView(R.id.emoji_iv);
                ivEmoji.setImageResource(item.resId);
                break;
            case 2:
                TextView tvTitle = helper.findView(R.id.tv_title);
                tvTitle.setText(item.title);
                break;
        }
    }

    /**
     * Returns null for an out-of-range position instead of delegating, so callers must check the
     * result.
     */
    @Override
    public EmojiBean getItem(int position) {
        if (position >= getData().size() || position < 0) {
            return null;
        }
        return super.getItem(position);
    }
}
