/*
 * Binds group notices into swipeable rows showing the content, sender, creation time and a pinned
 * badge. Content text comes from TranslateLanguageHelper. Swiping is enabled only for swipe modes
 * 1 and 2, and the badge background follows the isRtl flag. The constructor registers the content,
 * edit and delete views for child clicks, so the hosting screen handles those taps.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.utils.TranslateLanguageHelper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.owen.im.internal.connect.db.model.GroupEntity;

/**
 * 包含 侧滑，置顶，编辑等操作
 */
public class GroupNoticeAdapter extends BaseQuickAdapter<GroupEntity.GroupNoticeDTO, BaseViewHolder> {
    /**
     * A value of 1 or 2 enables swiping in convert; any other value disables it.
     */
    public int swipeMode;
    //是否为从右到左布局
    public boolean isRtl;

    public GroupNoticeAdapter(int layoutResId, int swipeMode, boolean isRtl) {
        super(layoutResId);
        this.swipeMode = swipeMode;
        this.isRtl = isRtl;
        addChildClickViewIds(R.id.item_group_notice_content, R.id.item_group_notice_edit_iv, R.id.item_group_notice_delete_iv);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupEntity.GroupNoticeDTO item) {
        //是否为从右到左布局
        if (isRtl) {
            holder.setBackgroundResource(R.id.item_group_notice_top_tv, R.drawable.shape_group_notice_top_radius_14_rtl);
        } else {
            holder.setBackgroundResource(R.id.item_group_notice_top_tv, R.drawable.shape_group_notice_top_radius_14);
        }
        SwipeMenuLayout swipeMenuLayout = holder.findView(R.id.sml);
        // Layouts without a SwipeMenuLayout skip the swipe setting.
        if (swipeMenuLayout != null) {
            swipeMenuLayout.setSwipeEnable(swipeMode == 2 || swipeMode == 1);
        }
        holder.setText(R.id.item_group_notice_content_tv, TranslateLanguageHelper.getNoticeContent(item));
        holder.setText(R.id.item_group_notice_sender_tv, item.getNoticeCreateNickName());
        holder.setText(R.id.item_group_notice_time_tv, TimeUtils.millis2String(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
        // Pinned notices (topStatus 1) show the badge and remove the spacer view; all others
        // remove the badge and show the spacer instead.
        if (item.getTopStatus() == 1) {
            holder.setVisible(R.id.item_group_notice_top_tv, true);
            holder.setGone(R.id.item_group_notice_top_view, true);
        } else {
            holder.setGone(R.id.item_group_notice_top_tv, true);
            holder.setVisible(R.id.item_group_notice_top_view, true);
        }
    }
}
