/*
 * Binds a call record row. It fills the view fields inherited from BaseMessageHolder from this
 * layout, shows the call summary in single-line, emoji-filtered text, and picks one of four call
 * icons from the video and direction flags. Construction also registers a MessageCallHandler for
 * the given id once. The row reacts to long presses through its long-click area but opts out of
 * send-status updates and selection mode.
 */
package com.obsarex.im.chat.viewholder;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageCallHandler;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.jimsdk.jetim.model.MessageModel;

public class MessageCallHolder extends BaseMessageHolder {
    public View callIcon;
    public TextView contentText;
    public View longClickArea;

    public MessageCallHolder(@NonNull View itemView, boolean hasAvatar, int id, boolean hasCallback) {
        super(itemView, hasAvatar);
        this.selectable = hasCallback;
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        dateText = itemView.findViewById(R.id.tv_time);
        subText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleText = itemView.findViewById(R.id.item_message_text_role);
        bannerText = itemView.findViewById(R.id.tv_role_name);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        contentText = itemView.findViewById(R.id.item_message_text_content_tv);
        avatarImage = itemView.findViewById(R.id.item_message_text_avatar);
        callIcon = itemView.findViewById(R.id.iv_icon);

        contentText.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});
        contentText.setSingleLine(true);

        // Handlers are keyed by the id and hasCallback pair, so only the first holder built for a
        // pair registers one and later holders reuse it.
        if (!MessageHandlerUtils.containsHandler(id, hasCallback)) {
            MessageHandlerUtils.registerHandler(id, new MessageCallHandler(id), hasCallback);
        }
    }

    @Override
    public void bindListeners(int adapterPosition) {
        super.bindListeners(adapterPosition);
        bindItemLongClick(longClickArea, adapterPosition);
    }

    /**
     * For example, an outgoing voice call (isVideo false, isOutgoing true) gets
     * ic_message_call_audio_to; the icon is set as the view's background, not as an image.
     */
    public void setCallInfo(String content, boolean isVideo, boolean isOutgoing) {
        if (isVideo) {
            callIcon.setBackgroundResource(isOutgoing ? R.drawable.ic_message_call_video_to : R.drawable.ic_message_call_video_from);
        } else {
            callIcon.setBackgroundResource(isOutgoing ? R.drawable.ic_message_call_audio_to : R.drawable.ic_message_call_audio_from);
        }
        contentText.setText(content);
    }

    /**
     * Empty override, so the base class's send-status handling never runs for call rows.
     */
    @Override
    public void updateSendStatus(MessageModel message, boolean forceUpdate) {
    }

    /**
     * Always passes false whatever the caller asks, so call rows never show selection mode.
     */
    @Override
    public void setSelectMode(boolean isSelected) {
        super.setSelectMode(false);
    }
}
