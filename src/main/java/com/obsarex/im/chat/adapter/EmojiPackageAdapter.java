/*
 * Binds one tab icon per emoji package in the emoji panel's navigation strip. Built-in entries
 * (EmojiPackageNav) show a local drawable, and sticker packages (BigEmojiPackage) load their icon
 * from a URL. The item's isSelect flag picks the highlighted background.
 */
package com.obsarex.im.chat.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.bean.BigEmojiPackage;
import com.obsarex.im.chat.bean.EmojiPackage;
import com.obsarex.im.chat.bean.EmojiPackageNav;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EmojiPackageAdapter extends BaseQuickAdapter<EmojiPackage, BaseViewHolder> {


    public EmojiPackageAdapter(@Nullable List<EmojiPackage> data) {
        super(R.layout.item_emoji_navigation, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, EmojiPackage item) {
        ImageView imageView = holder.getView(R.id.iv_icon);
        // Clears any tag a previous binding may have left on this recycled view.
        imageView.setTag(null);
        if (item instanceof EmojiPackageNav) {
            imageView.setImageDrawable(ResourceUtils.getDrawable(((EmojiPackageNav) item).resId));
        } else if (item instanceof BigEmojiPackage) {
            BigEmojiPackage emojiPackage = (BigEmojiPackage) item;
            // A package without info passes an empty URL instead of dereferencing null. Both the
            // placeholder and the error image use the error icon, the memory cache is skipped, and
            // 6dp converted to pixels is passed as the thumbnail ratio.
            ImageLoader.getInstance()
                    .loadUrl(emojiPackage.getPackageInfo() == null ? "" : emojiPackage.getPackageInfo().getIconUrl())
                    .setSkipMemoryCache(true)
                    .setThumbnailRatio(ConvertUtils.dp2px(6))
                    .setPlaceholderRes(R.drawable.error_image_icon)
                    .setErrorRes(R.drawable.error_image_icon)
                    .into(imageView);
        }
        // The background is set in both branches, so a recycled view never keeps the highlight of
        // the item it showed before.
        if (item.isSelect){
            imageView.setBackgroundResource(R.drawable.shape_emoji_package_nav);
        }else {
            imageView.setBackgroundResource(R.color.color_ffffff);
        }
    }
}
