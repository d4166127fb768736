/*
 * Builds the RecyclerView row holder of a chat message by inflating a left or right layout for its
 * message type. createViewHolder serves the main chat list and decodes the direction and the
 * message type from a packed view type. createHolder serves a merged-forward detail: it takes the
 * message type as is, always uses the received side and sets whether the time shows. Both call
 * create, which picks the holder class. The system types share one layout whatever the direction.
 */
package com.obsarex.im.chat.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsarex.im.chat.R;
import com.obsarex.im.chat.viewholder.BaseMessageHolder;
import com.obsarex.im.chat.viewholder.MessageCallHolder;
import com.obsarex.im.chat.viewholder.MessageCardHolder;
import com.obsarex.im.chat.viewholder.MessageFileHolder;
import com.obsarex.im.chat.viewholder.MessageForwardHolder;
import com.obsarex.im.chat.viewholder.MessageGameStickersHolder;
import com.obsarex.im.chat.viewholder.MessageGroupNoticeHolder;
import com.obsarex.im.chat.viewholder.MessageImageHolder;
import com.obsarex.im.chat.viewholder.MessageNotSupportHolder;
import com.obsarex.im.chat.viewholder.MessageQuoteHolder;
import com.obsarex.im.chat.viewholder.MessageStickersHolder;
import com.obsarex.im.chat.viewholder.MessageSystemHolder;
import com.obsarex.im.chat.viewholder.MessageTextHolder;
import com.obsarex.im.chat.viewholder.MessageVideoHolder;
import com.obsarex.im.chat.viewholder.MessageVoiceHolder;
import com.obsarex.jimsdk.jetim.utils.ViewTypeConvert;

/**
 * Creates the message row holder of a message type: 0 and 10 text, 1 image, 2 video, 4 voice,
 * 5 file, 6 card, 12 sticker, 16 group notice, 18 forward, 20 call, 21 game sticker, 500 quote,
 * 8, 9, 15, 19 and 100 system lines; any other type gets the not-supported row.
 */
public class MessageTypeExtUtils {

    /**
     * A row of the chat list: the view type holds the direction (1 sent by me) and the message
     * type (see ViewTypeConvert); handlers go to the primary registry.
     */
    public static BaseMessageHolder createViewHolder(ViewGroup parent, int viewType) {
        // Only direction 1 counts as sent by me; any other value lays the row out as received.
        boolean self = ViewTypeConvert.getDirection(viewType) == 1;
        // The main list passes secondary as false.
        return create(parent, ViewTypeConvert.getMessageType(viewType), self, false);
    }

    /**
     * A row of a merged-forward detail: every message shows as received; handlers go to the
     * secondary registry.
     */
    public static BaseMessageHolder createHolder(ViewGroup parent, int viewType, boolean showTime) {
        // Here viewType is used directly as the message type, without the ViewTypeConvert decoding
        // done in createViewHolder, and self is false, so only left layouts are used.
        BaseMessageHolder holder = create(parent, viewType, false, true);
        // Time visibility is set after construction, once the holder exists.
        holder.setTimeVisible(showTime);
        return holder;
    }

    private static View inflate(ViewGroup parent, int layout) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the view layout params that suit that parent.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * The boolean given to each holder is not uniform: text, video, voice, file, card, sticker,
     * forward, call, game sticker and system get !self, while image, group notice, quote and
     * not-supported get self.
     */
    private static BaseMessageHolder create(ViewGroup parent, int type, boolean self, boolean secondary) {
        switch (type) {
            case 0:
            case 10:
                return new MessageTextHolder(inflate(parent, self ? R.layout.item_message_text_right : R.layout.item_message_text_left), !self, type, secondary);
            case 1:
                return new MessageImageHolder(inflate(parent, self ? R.layout.item_message_image_right : R.layout.item_message_image_left), self, type, secondary);
            case 2:
                return new MessageVideoHolder(inflate(parent, self ? R.layout.item_message_video_right : R.layout.item_message_video_left), !self, type, secondary);
            case 4:
                return new MessageVoiceHolder(inflate(parent, self ? R.layout.item_message_voice_right : R.layout.item_message_voice_left), !self, type, secondary);
            case 5:
                return new MessageFileHolder(inflate(parent, self ? R.layout.item_message_file_right : R.layout.item_message_file_left), !self, type, secondary);
            case 6:
                return new MessageCardHolder(inflate(parent, self ? R.layout.item_message_card_right : R.layout.item_message_card_left), !self, type, secondary);
            case 12:
                return new MessageStickersHolder(inflate(parent, self ? R.layout.item_message_stickers_right : R.layout.item_message_stickers_left), !self, type, secondary);
            case 16:
                return new MessageGroupNoticeHolder(inflate(parent, self ? R.layout.item_message_group_notice_right : R.layout.item_message_group_notice_left), self, type, secondary);
            case 18:
                return new MessageForwardHolder(inflate(parent, self ? R.layout.item_message_forward_right : R.layout.item_message_forward_left), !self, type, secondary);
            case 20:
                return new MessageCallHolder(inflate(parent, self ? R.layout.item_message_call_right : R.layout.item_message_call_left), !self, type, secondary);
            case 21:
                return new MessageGameStickersHolder(inflate(parent, self ? R.layout.item_message_game_stickers_right : R.layout.item_message_game_stickers_left), !self, type, secondary);
            case 500:
                return new MessageQuoteHolder(inflate(parent, self ? R.layout.item_message_quote_right : R.layout.item_message_quote_left), self, type, secondary);
            case 8:
            case 9:
            case 15:
            case 19:
            case 100:
                // One centred layout for both directions; self only changes the flag passed in.
                return new MessageSystemHolder(inflate(parent, R.layout.item_message_system), !self, type, secondary);
            default:
                // The not-supported holder is the only one built without the message type.
                return new MessageNotSupportHolder(inflate(parent, self ? R.layout.item_message_not_support_right : R.layout.item_message_not_support_left), self, secondary);
        }
    }
}
