/*
 * Binds a card message row. It fills the inherited BaseMessageHolder view fields, including the
 * send-status image, from this layout, and adds a title and a card image. Construction registers a
 * MessageCardHandler for the id once, guarded by a lookup so repeated holders do not register
 * again. Taps and long presses both land on the long-click area, and the row never enters
 * selection mode.
 */
package com.obsarex.im.chat.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageCardHandler;
import com.obsarex.jimsdk.imageloader.ImageLoader;

public class MessageCardHolder extends BaseMessageHolder {
    public ImageView cardImage;
    public TextView cardTitleView;
    public View longClickArea;

    public MessageCardHolder(@NonNull View itemView, boolean hasAvatar, int id, boolean hasCallback) {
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
        cardTitleView = itemView.findViewById(R.id.tv_card);
        cardImage = itemView.findViewById(R.id.iv_card);
        if (!MessageHandlerUtils.containsHandler(id, hasCallback)) {
            MessageHandlerUtils.registerHandler(id, new MessageCardHandler(id), hasCallback);
        }
    }

    /**
     * The long-click area gets both a click and a long-click listener, so a plain tap on the card
     * also reports an item click.
     */
    @Override
    public void bindListeners(int adapterPosition) {
        super.bindListeners(adapterPosition);
        bindItemLongClick(longClickArea, adapterPosition);
        bindItemClick(longClickArea, adapterPosition);
    }

    public void setCardText(String title) {
        if (cardTitleView != null) {
            cardTitleView.setText(title);
        }
    }

    /**
     * Clears the old bitmap before loading so a recycled row shows no stale card, and skips the
     * memory cache so each bind goes through the loader again; the default avatar is both
     * placeholder and error image.
     */
    public void loadCardImage(String url) {
        if (cardImage != null) {
            cardImage.setImageBitmap(null);
            ImageLoader.getInstance().loadUrlWithConvert(url, false).setPlaceholderRes(R.drawable.default_avatar).setErrorRes(R.drawable.default_avatar).setSkipMemoryCache(true).into(cardImage);
        }
    }

    /**
     * Forces false, so card rows never appear selectable.
     */
    @Override
    public void setSelectMode(boolean isSelected) {
        super.setSelectMode(false);
    }
}
