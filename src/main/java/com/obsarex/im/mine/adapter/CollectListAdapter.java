/*
 * Lists collected items of several kinds and picks a row layout by item type. Types 0 and 10 share
 * the text layout; 1 is image, 2 is video, 5 is file and -1 is a generic layout. convert first
 * fills the name and date that every layout shows, then the type-specific views, then wires the
 * swipe menu and the tap, remove and long-press handlers. Those handlers report to two listeners
 * that callers set after construction.
 */
package com.obsarex.im.mine.adapter;

import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.MessageFileIcons;
import com.obsarex.im.chat.utils.TimeFormatUtil;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.bean.CollectListModel;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.owen.im.internal.connect.db.model.MsgBean;

public class CollectListAdapter extends BaseMultiItemQuickAdapter<CollectListModel, BaseViewHolder> {

    public boolean swipeDisabled;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;


    public CollectListAdapter(boolean swipeDisabled) {
        // Every registered layout must contain tv_name, tv_date, swipe_layout, area_content and
        // bt_remove, because convert sets these for all rows. Each layout must also contain the
        // ids that its own type's case uses.
        addItemType(0, R.layout.item_ac_collect_list_text);// 收藏文字
        addItemType(10, R.layout.item_ac_collect_list_text);// 收藏文字
        addItemType(1, R.layout.item_ac_collect_list_image);// 收藏图片
        addItemType(2, R.layout.item_ac_collect_list_video);// 收藏视频
        addItemType(5, R.layout.item_ac_collect_list_file);// 收藏文件
        addItemType(-1, R.layout.item_ac_collect_list);// 收藏列表
        this.swipeDisabled = swipeDisabled;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CollectListModel item) {
        holder.setText(R.id.tv_name, item.getItem().getDisplayName());
        // createTime is a string parsed as long millis; a non-numeric value throws
        // NumberFormatException during binding.
        holder.setText(R.id.tv_date, TimeFormatUtil.formatDate(Long.parseLong(item.getItem().getCreateTime())));
        switch (item.getItemType()) {
            case 0:
            case 10:
                TextView tvTextContent = holder.getView(R.id.tv_text_content);
                // The emoji filter replaces the view's filters on every bind and is installed
                // before setText, so TextView runs the new text through it.
                tvTextContent.setFilters(new InputFilter[]{new EmojiInputFilter(getContext(), 22.0F)});
                holder.setText(R.id.tv_text_content, item.getText());
                break;
            case 1:
                MsgBean image = item.getMsgBean();
                // The stored width and height go to loadScaledImage together with the local image
                // path. The video case does the same with the thumbnail path.
                float imageWidth = image.getImageMsgContent().getWidth();
                float imageHeight = image.getImageMsgContent().getHeight();
                MessageExtUtils.loadScaledImage((ImageView) holder.getView(R.id.iv), null, item.getImagePath(), imageWidth, imageHeight, false);
                break;
            case 2:
                MsgBean video = item.getMsgBean();
                float videoWidth = video.getVideoMsgContent().getWidth();
                float videoHeight = video.getVideoMsgContent().getHeight();
                MessageExtUtils.loadScaledImage((ImageView) holder.getView(R.id.iv), null, item.getVideoThumbPath(), videoWidth, videoHeight, false);
                break;
            case 5:
                holder.setText(R.id.tv_file_name, item.getFileName());
                // The extension is uppercased and followed by the size at two decimals: "pdf" with
                // 1536 bytes shows as "PDF 1.50KB".
                holder.setText(R.id.tv_file_info, item.getFileExtension().toUpperCase() + " " + ConvertUtils.byte2FitMemorySize(item.getFileSize(), 2));
                holder.setText(R.id.tv_file_extension, MessageFileIcons.getExtensionLabel(item.getFileExtension()));
                holder.setBackgroundResource(R.id.iv_thumb_file, MessageFileIcons.getIconBackgroundRes(item.getFileExtension()));
                break;
            default:
                // Any other type, including -1, shows the raw body, so the generic layout must
                // have tv_text_content.
                holder.setText(R.id.tv_text_content, item.getItem().getBody());
                break;
        }
        SwipeMenuLayout swipeMenuLayout = holder.findView(R.id.swipe_layout);
        swipeMenuLayout.setSwipeEnable(!swipeDisabled);
        holder.getView(R.id.area_content).setOnClickListener(view -> onContentClick(item, view));
        holder.getView(R.id.bt_remove).setOnClickListener(view -> onRemoveClick(swipeMenuLayout, item, view));
        // Returning true consumes the long press, so releasing after a long press does not also
        // fire the content click.
        holder.getView(R.id.area_content).setOnLongClickListener(view -> onContentLongClick(item, holder, view));
    }

    public final void onContentClick(CollectListModel item, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onContentClick(item);
        }
    }

    public final void onRemoveClick(SwipeMenuLayout swipeMenuLayout, CollectListModel item, View view) {
        if (onItemClickListener != null) {
            // The position is computed at tap time from the item, not captured when the row is
            // bound.
            onItemClickListener.onRemoveClick(swipeMenuLayout, item, getItemPosition(item));
        }
    }

    public final boolean onContentLongClick(CollectListModel item, BaseViewHolder holder, View view) {
        // Only text items (types 0 and 10) reach the long-press listener, which receives their
        // text view. Other types still consume the event without any callback.
        if (item.getItemType() == 0 || item.getItemType() == 10)  {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onContentLongClick(holder.getView(R.id.tv_text_content), item, getItemPosition(item));
            }
        }
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.onItemLongClickListener = longClickListener;
    }

    /**
     * Receives content taps, and remove taps together with the row's swipe layout and current
     * position.
     */
    public interface OnItemClickListener {
        void onContentClick(CollectListModel item);

        void onRemoveClick(SwipeMenuLayout swipeMenuLayout, CollectListModel item, int pos);

    }

    /**
     * Receives long presses on text items, together with the text view and the current position.
     */
    public interface OnItemLongClickListener {

        void onContentLongClick(View view, CollectListModel item, int pos);

    }
}
