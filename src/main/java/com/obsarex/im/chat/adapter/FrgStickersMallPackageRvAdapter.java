/*
 * Lists sticker packages, each wrapped with a download status that drives the row's progress bar
 * and add button. Rows show the package image and title. The status is changed through setStatus
 * and shown on the next bind of that row. Wrappers compare equal by package alone, so a list
 * search can find a row by its package.
 */
package com.obsarex.im.chat.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.bean.StickersPackageBean;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class FrgStickersMallPackageRvAdapter extends BaseQuickAdapter<FrgStickersMallPackageRvAdapter.MallPackageVO, BaseViewHolder> {

    public FrgStickersMallPackageRvAdapter(){
        super(R.layout.item_frg_stickers_mall);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MallPackageVO item) {
        ImageView iv = holder.getView(R.id.iv);
        iv.setImageBitmap(null);
        ImageLoader.getInstance()
                .loadUrl(item.getPackageBean().getImageUrl())
                .setThumbnailRatio(ConvertUtils.dp2px(8.0F))
                .setPlaceholderRes(R.drawable.error_image_icon)
                .setErrorRes(R.drawable.error_image_icon)
                .into(iv);
        holder.setText(R.id.tv_title, item.getPackageBean().getTitle());
        // Status 1 shows only the progress bar. Status 0 shows an enabled "add to" button, and
        // status 2 a disabled "added" button. For example, 2 hides the progress, shows the button,
        // sets chat_emoji_added and disables it.
        holder.setGone(R.id.pb_progress, item.status != 1);

        holder.setGone(R.id.bt_add, item.status == 1);
        holder.setText(R.id.bt_add, item.status == 2 ? R.string.chat_emoji_added : R.string.chat_emoji_add_to);
        holder.setEnabled(R.id.bt_add, item.status == 0);
    }

    public static class MallPackageVO {
        public StickersPackageBean packageBean;
        /**
         * Values follow the comment: 0 none, 1 in progress, 2 done; other values show the disabled
         * "add to" button with no progress.
         */
        public int status;// 0无, 1进行中, 2完成

        public MallPackageVO(StickersPackageBean packageBean) {
            this.packageBean = packageBean;
            // New wrappers start at 0, so the add button is enabled.
            this.status = 0;
        }

        /**
         * Status is ignored, so a fresh wrapper of the same package equals the stored one whatever
         * its status; package equality follows StickersPackageBean.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MallPackageVO that = (MallPackageVO) o;
            return Objects.equals(packageBean, that.packageBean);
        }

        @Override
        public int hashCode() {
            return Objects.hash(packageBean);
        }

        public StickersPackageBean getPackageBean() {
            return packageBean;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
