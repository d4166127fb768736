/*
 * Holds the views of one chat row with a timestamp, nickname, avatar, message text with an
 * optional translation, and a positioning icon, and turns taps on them into calls on three
 * listener interfaces. The constructor looks up every view once and installs the emoji filter and
 * link handling, so later setText calls only change the text. The adapter sets the callbacks and
 * calls bindClickListeners on each bind, because the click and long-click lambdas capture that
 * bind's position while the callbacks also receive the position read at tap time. Each method that
 * fills in text, images or visibility skips its work when its view was not found.
 */
package com.obsarex.im.chat.viewholder;

import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.obsarex.base.view.custom.LinkMovementCustomMethod;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.utils.TimeFormatUtil;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMsgTopHolder extends RecyclerView.ViewHolder {
    public final TextView timeView;
    public final TextView nicknameView;
    public final CircleImageView avatarView;
    public final TextView contentView;
    public final TextView translateView;
    public final View translateLayout;
    public final View longClickArea;
    public final ImageView positioningIcon;

    public OnPositioningClickCallback positioningCallback;
    public OnLongClickCallback longClickCallback;
    public OnMsgActionCallback msgActionCallback;

    public ChatMsgTopHolder(@NonNull View itemView) {
        super(itemView);
        timeView = itemView.findViewById(R.id.tv_top_message_time);
        nicknameView = itemView.findViewById(R.id.item_top_message_text_nickname_tv);
        avatarView = itemView.findViewById(R.id.item_top_message_text_avatar);
        contentView = itemView.findViewById(R.id.item_top_message_text_content_tv);
        translateView = itemView.findViewById(R.id.tv_top_message_translate);
        translateLayout = itemView.findViewById(R.id.ll_top_message_content_translation);
        longClickArea = itemView.findViewById(R.id.area_top_message_long_click);
        positioningIcon = itemView.findViewById(R.id.item_top_message_positioning_iv);

        // Filters are installed once per holder and TextView applies them on every setText, so
        // content passed to setContentText runs through the emoji filter on each bind.
        contentView.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});
        // Set once here, so every message bound later keeps this custom link handling.
        contentView.setMovementMethod(LinkMovementCustomMethod.getInstance());
        // The translation gets its own filter instance, so both texts are filtered alike.
        translateView.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});
    }

    /**
     * The content text and the long-click area get the same debounced click and long-click
     * handlers, so either one reports the same action. The bind-time position is baked into these
     * lambdas, so this must run again on every bind; the positioning icon instead reads the
     * position when tapped.
     */
    public void bindClickListeners(int adapterPosition) {
        applyBinding(contentView, adapterPosition);
        applyBinding(longClickArea, adapterPosition);
        bindLongClick(contentView, adapterPosition);
        bindLongClick(longClickArea, adapterPosition);
        ClickUtils.applySingleDebouncing(positioningIcon, v -> dispatchPositioningClick(v));
    }

    /**
     * Clears the previous bitmap first so a recycled row does not show another sender's avatar,
     * then loads only when the avatar is VISIBLE, so visibility must be set before this call; the
     * default avatar serves as both the placeholder and the error image.
     */
    public void loadAvatar(String imageUrl) {
        if (avatarView == null) {
            return;
        }
        avatarView.setImageBitmap(null);
        if (avatarView.getVisibility() == View.VISIBLE) {
            ImageLoader.getInstance().loadUrl(imageUrl).setPlaceholderRes(R.drawable.default_avatar).setErrorRes(R.drawable.default_avatar).into(avatarView);
        }
    }

    /**
     * Uses GONE, so the avatar's space collapses, unlike setAvatarVisible(false), which uses
     * INVISIBLE and keeps the space.
     */
    public void hideAvatar() {
        if (avatarView != null) {
            avatarView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored unless the avatar is VISIBLE, so a hidden avatar keeps whatever image it had.
     */
    public void setAvatarImage(int imageRes) {
        if (avatarView == null) {
            return;
        }
        if (avatarView.getVisibility() == View.VISIBLE) {
            avatarView.setImageResource(imageRes);
        }
    }

    public void setContentText(CharSequence content) {
        if (contentView == null) {
            return;
        }
        contentView.setText(content);
    }

    public void setTranslateText(CharSequence content) {
        if (translateView == null) {
            return;
        }
        translateView.setText(content);
    }

    public void setTime(long timestamp) {
        if (timeView != null) {
            // Shows the date part and the time part of the same timestamp, joined by one space.
            timeView.setText(TimeFormatUtil.formatDate(timestamp) + " " + TimeFormatUtil.formatTime(timestamp));
        }
    }

    /**
     * When hidden, the old nickname text stays in the view until the next call with showNick true.
     */
    public void setNickname(boolean showNick, String nickname) {
        if (nicknameView == null) {
            return;
        }
        if (showNick) {
            nicknameView.setVisibility(View.VISIBLE);
            nicknameView.setText(nickname);
        } else {
            nicknameView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a state code, not a View visibility constant: only 2 shows the translation area and
     * its text, and any other value hides both, including 0, which is the value of View.VISIBLE.
     */
    public void setTranslateVisible(int visibility) {
        if (2 == visibility) {
            if (translateLayout != null) {
                translateLayout.setVisibility(View.VISIBLE);
            }
            if (translateView != null) {
                translateView.setVisibility(View.VISIBLE);
            }
        } else {
            if (translateLayout != null) {
                translateLayout.setVisibility(View.GONE);
            }
            if (translateView != null) {
                translateView.setVisibility(View.GONE);
            }
        }
    }

    public void setPositioningCallback(OnPositioningClickCallback callback) {
        this.positioningCallback = callback;
    }

    /**
     * The callback gets the position the holder has at tap time, not the one captured at bind
     * time; the tapped view is not passed on.
     */
    public final void dispatchPositioningClick(View sourceView) {
        if (positioningCallback != null) {
            positioningCallback.onPositioningClick(getBindingAdapterPosition());
        }
    }

    public void setAvatarVisible(boolean isVisible) {
        if (avatarView != null) {
            avatarView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setLongClickCallback(OnLongClickCallback callback) {
        this.longClickCallback = callback;
    }

    public void setMsgActionCallback(OnMsgActionCallback callback) {
        this.msgActionCallback = callback;
    }

    /**
     * ClickUtils debounces the view so rapid repeat taps are dropped; the bind-time position goes
     * to dispatchMsgAction as its first argument.
     */
    private void applyBinding(View targetView, int adapterPosition) {
        ClickUtils.applySingleDebouncing(targetView, v -> dispatchMsgAction(adapterPosition, v));
    }

    private void bindLongClick(View targetView, int adapterPosition) {
        targetView.setOnLongClickListener(v -> dispatchLongClick(adapterPosition, targetView, v));
    }

    /**
     * Always returns true, so the long press is consumed and no click follows it, even with no
     * callback set. The callback receives the bind-time position, the view the listener sits on,
     * and the position at press time.
     */
    public final boolean dispatchLongClick(int adapterPosition, View targetView, View sourceView) {
        if (longClickCallback != null) {
            int currentPosition = getBindingAdapterPosition();
            longClickCallback.onLongClick(adapterPosition, targetView, currentPosition);
        }
        return true;
    }

    /**
     * Passes the current position first and the bind-time position in the action slot, with 0,
     * false and null filling the remaining arguments.
     */
    public final void dispatchMsgAction(int adapterPosition, View sourceView) {
        if (msgActionCallback != null) {
            int currentPosition = getBindingAdapterPosition();
            msgActionCallback.onMsgAction(currentPosition, adapterPosition, 0, false, null);
        }
    }

    public interface OnPositioningClickCallback {
        void onPositioningClick(int position);
    }

    public interface OnLongClickCallback {
        void onLongClick(int position, View view, int clickPosition);
    }

    public interface OnMsgActionCallback {
        void onMsgAction(int position, int action, int param, boolean isSender, String reason);
    }

}
