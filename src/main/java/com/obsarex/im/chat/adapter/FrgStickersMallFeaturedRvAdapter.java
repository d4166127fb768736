/*
 * Renders sticker thumbnails in a list, loading each image with a shared placeholder and error
 * drawable and an 8dp value converted to pixels as the thumbnail ratio. A flag given at
 * construction decides whether the name label is shown.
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

public class FrgStickersMallFeaturedRvAdapter extends BaseQuickAdapter<StickersBean, BaseViewHolder> {

    /**
     * Defaults to false, so the no-argument constructor shows names.
     */
    public boolean hideName;

    public FrgStickersMallFeaturedRvAdapter(){
        super(R.layout.item_frg_stickers_rv);
    }

    public FrgStickersMallFeaturedRvAdapter(boolean hideName){
        super(R.layout.item_frg_stickers_rv);
        this.hideName = hideName;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, StickersBean item) {
        ImageView iv = holder.getView(R.id.iv);
        // Clears the recycled view's bitmap so the previous item's image is not shown while the
        // new one loads.
        iv.setImageBitmap(null);
        ImageLoader.getInstance()
                .loadUrl(item.getImageUrl())
                .setThumbnailRatio(ConvertUtils.dp2px(8.0F))
                .setPlaceholderRes(R.drawable.error_image_icon)
                .setErrorRes(R.drawable.error_image_icon)
                .into(iv);
        // The text is still set when hidden, so toggling visibility alone would show the right
        // name.
        holder.setGone(R.id.tv_name, hideName);
        holder.setText(R.id.tv_name, item.getName());
    }
}
