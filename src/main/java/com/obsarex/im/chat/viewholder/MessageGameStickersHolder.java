/*
 * Shows the outcome of a game sticker message, either as a fixed result drawable (one of three for
 * type 1, one of six for type 2) or as the matching rolling animation. The stickerImage tag is
 * compared with a message id to tell whether this holder still shows that message, so both
 * setStickerContent and playStickerAnimation can skip work for a recycled row; this class only
 * reads the tag. A still result replaces an animation by clearing the background, and an animation
 * clears the still image. Construction fills the inherited view fields and registers a
 * MessageGameStickersHandler for the id once; tap and long press both go to the sticker image.
 */
package com.obsarex.im.chat.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ResourceUtils;
import com.obsarex.base.view.roundedimageview.RoundedImageView;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageGameStickersHandler;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgGameStickersContent;

public class MessageGameStickersHolder extends BaseMessageHolder {
    /**
     * Result images for type 1, indexed by the 1-based result minus one.
     */
    public static int[] jsbResIds = new int[]{R.drawable.jsb_s, R.drawable.jsb_j, R.drawable.jsb_b};
    /**
     * Result images for type 2, covering results 1 to 6.
     */
    public static int[] diceResIds = new int[]{R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3, R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6};

    public RoundedImageView stickerImage;

    public MessageGameStickersHolder(@NonNull View itemView, boolean hasAvatar, int id, boolean hasCallback) {
        super(itemView, hasAvatar);
        this.selectable = hasCallback;
        timeText = itemView.findViewById(R.id.item_message_image_time_tv);
        dateText = itemView.findViewById(R.id.tv_time);
        subText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleText = itemView.findViewById(R.id.item_message_text_role);
        bannerText = itemView.findViewById(R.id.tv_role_name);
        stickerImage = itemView.findViewById(R.id.item_message_image_iv);
        // FIT_XY stretches each drawable to fill the view, whatever its aspect ratio.
        stickerImage.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        avatarImage = itemView.findViewById(R.id.item_message_image_avatar);
        statusImage = itemView.findViewById(R.id.item_message_text_status_iv);
        if (!MessageHandlerUtils.containsHandler(id, hasCallback)) {
            MessageHandlerUtils.registerHandler(id, new MessageGameStickersHandler(id), hasCallback);
        }
    }

    @Override
    public void bindListeners(int adapterPosition) {
        super.bindListeners(adapterPosition);
        bindItemLongClick(stickerImage, adapterPosition);
        bindItemClick(stickerImage, adapterPosition);
    }

    public void setStickerContent(MsgGameStickersContent content, String id) {
        // Returns early only when the result is empty and the tag differs from id; a non-empty
        // result is drawn even if the tag differs, and a matching tag with an empty result goes on
        // and ends up with the placeholder.
        if (TextUtils.isEmpty(content.getResult()) && !stickerImage.getTag().equals(id)) {
            return;
        }
        // Clearing the background removes any animation set by playStickerAnimation, and clearing
        // the image removes the previous result.
        stickerImage.setBackground(null);
        stickerImage.setImageResource(0);
        // Type 1 is rock-paper-scissors, type 2 is dice; the result is 1-based.
        int type = content.getType();
        if (type != 1) {
            if (type != 2) {
                stickerImage.setImageResource(R.drawable.placeholder_default);
            } else {
                stickerImage.setImageResource(resolveResultRes(diceResIds, content.getResult()));
            }
        } else {
            stickerImage.setImageResource(resolveResultRes(jsbResIds, content.getResult()));
        }
    }

    /**
     * Converts the 1-based result to an index: for type 2, "3" gives index 2 and dice_3, while
     * "0", "7", a non-number, an empty string or null all give placeholder_default instead of
     * throwing.
     */
    private static int resolveResultRes(int[] resIds, String result) {
        int index;
        try {
            index = Integer.parseInt(result) - 1;
        } catch (NumberFormatException e) {
            return R.drawable.placeholder_default;
        }
        if (index < 0 || index >= resIds.length) {
            return R.drawable.placeholder_default;
        }
        return resIds[index];
    }

    public void playStickerAnimation(int type, String id) {
        // Skips when the holder now shows another message, so a late animation request does not
        // play on a recycled row.
        if (!stickerImage.getTag().equals(id)) {
            return;
        }
        stickerImage.setBackground(null);
        stickerImage.setImageResource(0);
        AnimationDrawable drawable = null;
        if (type != 1) {
            if (type != 2) {
                stickerImage.setImageResource(R.drawable.placeholder_default);
            } else {
                drawable = (AnimationDrawable) ResourceUtils.getDrawable(R.drawable.animation_dice);
            }
        } else {
            drawable = (AnimationDrawable) ResourceUtils.getDrawable(R.drawable.animation_stone);
        }
        // Only unknown types reach this with null; they keep the placeholder set above and get no
        // animation.
        if (drawable == null) {
            return;
        }
        stickerImage.setBackground(drawable);
        // AnimationDrawable.start does nothing while the animation is running, so a running one is
        // stopped first to make it restart from its first frame.
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
        drawable.start();
    }

    /**
     * Always off for game stickers, whatever the caller asks.
     */
    @Override
    public void setSelectMode(boolean isSelected) {
        super.setSelectMode(false);
    }

    public RoundedImageView getStickerImage() {
        return stickerImage;
    }
}
