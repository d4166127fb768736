/*
 * Shows text message search results: each row has the sender name, avatar, send time and display
 * text, with the search keyword highlighted. A row appears disabled, with a placeholder name and
 * icon instead of the avatar, when the message was not sent by the current user and either the
 * group is flagged disabled and that message's sender status is disabled, or the group is not
 * flagged and memberDisabled is set. The current user's info is read once at construction and
 * supplies the default avatar.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SearchTextLightHelper;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.TimeFormatUtil;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.imageloader.LoaderOptions;
import com.obsarex.jimsdk.jetim.model.MessageModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class TextMsgHistoryAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    public String keyword;

    public boolean disabledGroup = false;
    public boolean memberDisabled;
    public UserInfoApi.UserInfo userInfo;
    public String chatId;

    public TextMsgHistoryAdapter(int layoutResId, boolean disabledGroup) {
        super(layoutResId);
        this.disabledGroup = disabledGroup;
        this.userInfo = SpManager.getInstance().getUserInfo();
    }

    public void setMemberDisabled(boolean memberDisabled) {
        this.memberDisabled = memberDisabled;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Uses the current user's avatar unless the message type is 10 or 0, in which case it takes
     * the sender's avatar; userInfo must be non-null here.
     */
    public final void loadAvatar(CircleImageView target, MessageModel item) {
        String currentUserAvatar = userInfo.getAvatar();
        String buddyAvatar = currentUserAvatar;
        if (item.getMessageType() == 10 || item.getMessageType() == 0) {
            buddyAvatar = item.getSenderAvatar();
        }
        LoaderOptions loaderOptions = ImageLoader.getInstance().loadUrl(buddyAvatar);
        loaderOptions.setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .setSkipMemoryCache(true)
                .into(target);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageModel item) {
        boolean disabled = false;
        if (!item.isMeSend()) {
            if (disabledGroup && item.isFromStatusDisabled()) {
                disabled = true;
            } else if (!disabledGroup && memberDisabled) {
                disabled = true;
            }
        }
        helper.setText(R.id.item_chat_history_name_tv, disabled ? StringUtils.getString(R.string.member_status_disabled) : item.getSenderNickName());
        CircleImageView avatar = helper.findView(R.id.item_chat_history_avatar);
        // Clears the recycled image before the disabled icon or an async load fills it.
        avatar.setImageBitmap(null);
        String messageExtra = MessageExtUtils.getDisplayContent(item, false);
        // setKeyword affects only rows bound afterwards, so visible rows are re-highlighted only
        // when the list is refreshed.
        helper.setText(R.id.item_chat_history_content_tv, SearchTextLightHelper.highlight(getContext(), messageExtra, keyword));
        helper.setText(R.id.item_chat_history_time_tv, TimeFormatUtil.formatTime(item.getMsgTime()));
        if (disabled) {
            avatar.setImageResource(R.drawable.ic_contact_disabled);
        } else {
            loadAvatar(avatar, item);
        }
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
