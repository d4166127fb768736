/*
 * Shows a list that mixes emoji images and section headings, choosing each row's layout from the
 * EmojiBean item type: type 1 rows show the bean's image resource and type 2 rows show its title
 * text.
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

public class QuickEmojiAdapter extends BaseMultiItemQuickAdapter<EmojiBean, BaseViewHolder> {

    public QuickEmojiAdapter(List<EmojiBean> emojis) {
        super(emojis);
        // item type 1: emoji, item type 2: section title
        addItemType(1, R.layout.item_quick_emoji);
        addItemType(2, R.layout.item_emoji_title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EmojiBean item) {
        // Only the two registered types are bound; a bean of any other type leaves its row
        // unfilled.
        switch (item.getItemType()) {
            case 1:
                ImageView emoji = helper.findView(R.id.emoji_iv);
                emoji.setImageResource(item.resId);
                break;
            case 2:
                TextView title = helper.findView(R.id.tv_title);
                title.setText(item.title);
                break;
        }
    }
}
