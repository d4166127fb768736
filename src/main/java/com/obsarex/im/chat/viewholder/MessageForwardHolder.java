/*
 * Binds a forwarded-messages row: a title plus a preview of up to four lines, each in its own
 * emoji-filtered text view. Construction fills the inherited BaseMessageHolder view fields from
 * this layout and registers a MessageForwardHandler for the id once. Taps and long presses are
 * both bound to the long-click area, and selection mode is always turned off.
 */
package com.obsarex.im.chat.viewholder;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageForwardHandler;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;

import java.util.List;

public class MessageForwardHolder extends BaseMessageHolder {
    public TextView titleText;
    public TextView contentText1;
    public TextView contentText2;
    public TextView contentText3;
    public TextView contentText4;
    public View longClickArea;

    public MessageForwardHolder(@NonNull View itemView, boolean hasAvatar, int id, boolean hasCallback) {
        super(itemView, hasAvatar);
        this.selectable = hasCallback;
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        dateText = itemView.findViewById(R.id.tv_time);
        subText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleText = itemView.findViewById(R.id.item_message_text_role);
        bannerText = itemView.findViewById(R.id.tv_role_name);
        statusImage = itemView.findViewById(R.id.item_message_text_status_iv);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        avatarImage = itemView.findViewById(R.id.item_message_text_avatar);
        titleText = itemView.findViewById(R.id.tv_forward_title);
        contentText1 = itemView.findViewById(R.id.tv_forward_content_1);
        contentText2 = itemView.findViewById(R.id.tv_forward_content_2);
        contentText3 = itemView.findViewById(R.id.tv_forward_content_3);
        contentText4 = itemView.findViewById(R.id.tv_forward_content_4);

        // Each preview line gets its own filter instance; the filters are set here once, so every
        // later setText on these views passes through them.
        contentText1.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});
        contentText2.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});
        contentText3.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});
        contentText4.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});

        // Registers only when no handler exists yet for this id and callback flag.
        if (!MessageHandlerUtils.containsHandler(id, hasCallback)) {
            MessageHandlerUtils.registerHandler(id, new MessageForwardHandler(id), hasCallback);
        }
    }

    @Override
    public void bindListeners(int adapterPosition) {
        super.bindListeners(adapterPosition);
        bindItemLongClick(longClickArea, adapterPosition);
        bindItemClick(longClickArea, adapterPosition);
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Shows one preview line per list entry, up to four; entries past the fourth are not shown,
     * and a null or empty list hides all four views. For example, a two-line list shows
     * contentText1 and contentText2 and hides the other two.
     */
    public void setContentLines(List<String> lines) {
        contentText1.setVisibility((lines != null && lines.size() > 0) ? View.VISIBLE : View.GONE);
        contentText2.setVisibility((lines != null && lines.size() > 1) ? View.VISIBLE : View.GONE);
        contentText3.setVisibility((lines != null && lines.size() > 2) ? View.VISIBLE : View.GONE);
        contentText4.setVisibility((lines != null && lines.size() > 3) ? View.VISIBLE : View.GONE);
        // Text is set only for the views made visible above, so lines.get never runs on a null
        // list or past its size.
        if (contentText1.getVisibility() == View.VISIBLE) {
            contentText1.setText(lines.get(0));
        }
        if (contentText2.getVisibility() == View.VISIBLE) {
            contentText2.setText(lines.get(1));
        }
        if (contentText3.getVisibility() == View.VISIBLE) {
            contentText3.setText(lines.get(2));
        }
        if (contentText4.getVisibility() == View.VISIBLE) {
            contentText4.setText(lines.get(3));
        }
    }

    /**
     * Passes false whatever the argument, so this row never enters selection.
     */
    @Override
    public void setSelectMode(boolean isSelected) {
        super.setSelectMode(false);
    }
}
