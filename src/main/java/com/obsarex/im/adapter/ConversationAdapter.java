package com.obsarex.im.adapter;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgRecallContent;
import com.obsarex.jimsdk.jetim.model.content.custom.MsgSystemContent;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfo;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;

import java.util.List;

import cn.obsarex.im.R;

/**
 * Rows of the conversation list: avatar, name, last message (or draft), time, unread badge and the
 * swipe menu, whose buttons show the action that applies (mark read or unread, mute or unmute, pin
 * or unpin, delete).
 */
public class ConversationAdapter extends BaseQuickAdapter<ConversationInfoEx, BaseViewHolder> {
    public final String loginUserUid;
    public final boolean isRtl;

    public ConversationAdapter(int layoutResId, List<ConversationInfoEx> data, String loginUserUid, boolean isRtl) {
        super(layoutResId, data);
        this.loginUserUid = loginUserUid;
        this.isRtl = isRtl;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ConversationInfoEx item) {
        ConversationInfo info = item.getConversationInfo();
        holder.setText(R.id.tv_name, item.getUserName());
        CharSequence draft = item.getDraftContent();
        MessageModel last = item.getMsgBean();
        // a tip or a recall reads as the chat shows it; emoji tags draw as pictures, as in the chat's rows
        CharSequence content = last != null && (last.getMessageTypeBaseModel() instanceof MsgSystemContent
                || last.getMessageTypeBaseModel() instanceof MsgRecallContent) ? MessageExtUtils.getSystemText(last, item.getDialogType() == 1, true) : item.getMessageContent();
        holder.<TextView>getView(R.id.tv_content).setFilters(new InputFilter[]{new EmojiInputFilter(getContext(), 18.0F)});
        holder.setText(R.id.tv_content, !TextUtils.isEmpty(draft) ? draft : content);
        long time = info.getDialogTime() > 0 ? info.getDialogTime() : info.getLatestMsgRecvTime();
        holder.setText(R.id.tv_time, time > 0 ? TimeUtils.millis2String(time, "MM-dd HH:mm") : "");
        ImageLoader.getInstance().loadUrl(item.getAvatar())
                .setPlaceholderRes(item.getDialogType() == 1 ? R.drawable.default_group_avatar : R.drawable.default_avatar)
                .into(holder.getView(R.id.iv_avatar));

        int unread = info.getUnreadCount();
        boolean dnd = info.getIsDnd() == 1;
        holder.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        holder.setGone(R.id.tv_unread, unread <= 0);
        holder.setGone(R.id.iv_dnd, !dnd);

        holder.setGone(R.id.view_clear_unread, unread <= 0);
        holder.setGone(R.id.view_marked_unread, unread > 0);
        holder.setGone(R.id.view_mute_on, dnd);
        holder.setGone(R.id.view_mute_off, !dnd);
        holder.setGone(R.id.view_top_set, info.isTop());
        holder.setGone(R.id.view_top_cancel, !info.isTop());

        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_layout);
        // helper rows (file helper, system, group send, applies, sign-in) keep no swipe menu
        swipeMenuLayout.setSwipeEnable(item.getDialogType() == 0 || item.getDialogType() == 1);
    }
}
