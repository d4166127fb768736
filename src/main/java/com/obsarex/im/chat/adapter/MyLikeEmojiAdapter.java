/*
 * Fills the favourite sticker grid. Three fixed ids map to local drawables, and every other
 * sticker is loaded from its URL.
 */
package com.obsarex.im.chat.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.bean.StickersBean;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * 我的收藏表情列表的适配器
 */
public class MyLikeEmojiAdapter extends BaseQuickAdapter<StickersBean, BaseViewHolder> {


    public MyLikeEmojiAdapter() {
        super(R.layout.item_frg_stickers_like_rv);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StickersBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        // Clears the recycled image first, so a previous sticker is not shown while a URL load is
        // pending.
        imageView.setImageBitmap(null);
        // 特殊 id: -99 添加按钮, -10001 石头剪刀布, -10002 骰子
        if ("-99".equals(item.getId())) {
            imageView.setImageResource(R.drawable.ic_my_like_emoji_add);
        } else if ("-10001".equals(item.getId())) {
            imageView.setImageResource(R.drawable.jsb);
        } else if ("-10002".equals(item.getId())) {
            imageView.setImageResource(R.drawable.dice);
        } else {
            // A sticker with any other id is loaded from its URL. The loader gets a thumbnail
            // ratio of dp2px(8), with the error image used as both placeholder and failure image.
            ImageLoader.getInstance().loadUrl(item.getUrl())
                    .setThumbnailRatio(ConvertUtils.dp2px(8))
                    .setPlaceholderRes(R.drawable.error_image_icon)
                    .setErrorRes(R.drawable.error_image_icon).into(imageView);
        }
    }
}
