/*
 * Base RecyclerView holder for chat message rows. It holds optional sub-views that subclasses fill
 * in, and most setters skip views that are null. Every tap handler first checks whether the
 * checkbox is visible: in multi-select mode a tap toggles selection, and a long press goes
 * unconsumed. Outside that mode, taps go to OnMsgActionCallback with the live adapter position and
 * a numeric type code. Send-status and role-label updates turn message and group data into icons
 * and text. The selection highlight is the background view's alpha.
 */
package com.obsarex.im.chat.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.base.http.api.GroupActiveConfigurationApi;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.TimeFormatUtil;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.model.MessageModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BaseMessageHolder extends RecyclerView.ViewHolder {
    public boolean selectable;
    public View backgroundView;
    public CircleImageView avatarImage;
    public ImageView statusImage;
    public TextView roleText;
    public TextView dateText;
    public TextView timeText;
    public TextView bannerText;
    public TextView subText;
    public CheckBox checkBox;
    public OnMsgActionCallback msgActionCallback;
    public OnLongClickCallback longClickCallback;
    public OnItemSelectChangeListener itemSelectListener;

    //是否显示单聊消息读取成功进度
    public boolean showReadProgress;
    /**
     * Only onContentClick reads this flag; the other handlers ignore it.
     */
    public boolean clickDisabled;
    public OnMsgUnReadCounter unReadCounter;
    public String contentTag;
    public boolean roleHidden;

    //消息气泡统一设定范围
    public final float maxBubbleWidth = Utils.getApp().getApplicationContext().getResources().getDimension(R.dimen.dp_180);
    /**
     * Both bubble limits are read from application resources as pixel values when each holder is
     * created.
     */
    public final float minBubbleWidth = Utils.getApp().getApplicationContext().getResources().getDimension(R.dimen.dp_85);

    /**
     * roleHidden is unboxed into the boolean field, so passing null throws. The background starts
     * fully transparent, meaning not selected.
     */
    public BaseMessageHolder(@NonNull View itemView, Boolean roleHidden) {
        super(itemView);
        this.backgroundView = itemView.findViewById(R.id.bg_item);
        this.checkBox = itemView.findViewById(R.id.checkBox);
        if (backgroundView != null)
            this.backgroundView.setAlpha(0.0f);
        this.roleHidden = roleHidden;
    }

    public void updateSendStatus(MessageModel message, boolean isShowRead) {
        if (statusImage == null) {
            return;
        }
        // Hidden first so each status branch decides on its own whether the icon shows.
        statusImage.setVisibility(View.GONE);
        // Status codes: 3 is failed, 1 and 4 are sending, and anything else is treated as sent
        // with read-state display.
        switch (message.getMsgStatus()) {
            // 发送失败
            case 3:
                statusImage.clearAnimation();
                statusImage.setImageResource(R.drawable.ic_message_send_failed);
                statusImage.setVisibility(View.VISIBLE);
                // A tap on the failed icon asks for a resend, unless the row is in select mode.
                ClickUtils.applySingleDebouncing(statusImage, v -> onSendFailedClick(message, v));
                break;
            // 发送中
            case 1:
            case 4:
                // The animation is set and started only when the icon is not already an
                // AnimationDrawable. This way rebinding a row that is still sending does not
                // restart it.
                if (!(statusImage.getDrawable() instanceof AnimationDrawable)) {
                    statusImage.setImageResource(R.drawable.progress_message_sending);
                    AnimationDrawable animationDrawable = (AnimationDrawable) statusImage.getDrawable();
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                }
                statusImage.setVisibility(View.VISIBLE);
                ClickUtils.applySingleDebouncing(statusImage, v -> onStatusIconClick(v));
                break;
            default:
                statusImage.clearAnimation();
                if (isShowRead) {
                    // INVISIBLE keeps the icon's space in the layout while read state is shown
                    // somewhere else.
                    statusImage.setVisibility(View.INVISIBLE);
                } else {
                    if (message.isRead()) {
                        // Example: with read progress on, 3 of 5 recipients read draws a progress
                        // bitmap for 3/5. At 5 of 5 it falls through to the fully read icon.
                        if (showReadProgress && message.getSendReadCount() < message.getSendTotalCount()) {
                            statusImage.setImageBitmap(MessageExtUtils.createReadProgressBitmap(itemView.getContext(), message.getSendTotalCount(), message.getSendReadCount()));
                        } else {
                            statusImage.setImageResource(R.drawable.ic_check_box_checked_read);
                        }
                    } else {
                        statusImage.setImageResource(this.showReadProgress ? R.drawable.ic_check_box_progress : R.drawable.ic_check_box_uncheck);
                    }
                    statusImage.setVisibility(View.VISIBLE);
                }
                ClickUtils.applySingleDebouncing(statusImage, v -> onCheckModeClick(v));
                break;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the row keeps its width.
     */
    public void hideStatus() {
        if (statusImage == null) {
            return;
        }
        statusImage.setVisibility(View.INVISIBLE);
    }

    public boolean isAvatarVisible() {
        if (avatarImage == null)
            return false;
        return avatarImage.getVisibility() == View.VISIBLE;
    }

    public View getBackgroundView() {
        return backgroundView;
    }

    /**
     * conversationType is not read; the same three bindings apply to every conversation type.
     */
    public void bindListeners(int conversationType) {

        bindAvatarClick();
        bindAvatarLongClick();
        bindRoleClick();

    }

    /**
     * Leaving select mode clears the highlight but does not uncheck the checkbox. The item view
     * only takes clicks while in select mode.
     */
    public void setSelectMode(boolean isMultiSelectModel) {
        if (checkBox != null)
            checkBox.setVisibility(isMultiSelectModel ? View.VISIBLE : View.GONE);
        if (backgroundView != null && !isMultiSelectModel)
            backgroundView.setAlpha(0.0f);
        itemView.setClickable(isMultiSelectModel);
    }

    public void setChecked(boolean isChecked) {
        if (checkBox != null)
            checkBox.setChecked(isChecked);

        if (backgroundView != null)
            backgroundView.setAlpha(isChecked ? 1.0f : 0.0f);
    }

    public void setDateText(long timeStamp) {
        if (dateText != null)
            dateText.setText(TimeFormatUtil.formatDate(timeStamp));
    }

    public void setTimeText(long timestamp) {
        if (timeText != null)
            timeText.setText(TimeFormatUtil.formatTime(timestamp));
    }

    /**
     * Hiding here uses INVISIBLE so the bubble keeps its offset, while hideAvatar uses GONE to
     * collapse the space.
     */
    public void setAvatarVisible(boolean isVisible) {
        if (avatarImage != null) {
            avatarImage.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void hideAvatar() {
        if (avatarImage != null) {
            avatarImage.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other setters this has no null check, so timeText must be set before it is
     * called.
     */
    public void setTimeVisible(boolean isVisible) {
        timeText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    public void setShowReadProgress(boolean showReadProgress) {
        this.showReadProgress = showReadProgress;
    }
    public void setUnReadCounter(OnMsgUnReadCounter unReadCounter) {
        this.unReadCounter = unReadCounter;
    }

    public void setMsgActionCallback(OnMsgActionCallback msgActionCallback) {
        this.msgActionCallback = msgActionCallback;
    }

    public void setLongClickCallback(OnLongClickCallback longClickCallback) {
        this.longClickCallback = longClickCallback;
    }

    public void setOnItemSelectChangeListener(OnItemSelectChangeListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * The value given as position is forwarded as the resId argument of onAction. The real
     * position argument is read from getBindingAdapterPosition at click time, so it stays correct
     * after items move. applySingleDebouncing drops rapid repeat taps.
     */
    public void bindItemClick(View view, int position) {
        ClickUtils.applySingleDebouncing(view, v -> onContentClick(position, view));
    }

    /**
     * Same as bindItemClick: the bound value reaches the long-click callback as resId.
     */
    public void bindItemLongClick(View view, int position) {
        view.setOnLongClickListener(v -> onItemLongClick(position, view, v));
    }

    public void bindContentClick(View view) {
        ClickUtils.applySingleDebouncing(view, v -> onExtraClick(view));
    }

    public void bindItemActionClick(View view) {
        ClickUtils.applySingleDebouncing(view, v -> onItemClick(view));
    }

    public void bindItemViewClick() {
        ClickUtils.applySingleDebouncing(itemView, v -> onItemViewClick(itemView));
    }


    public void setContentTag(String tag) {
        this.contentTag = tag;
    }

    /**
     * The resource is set only while the avatar is visible, so hidden avatars are not loaded.
     */
    public void setAvatarImage(@DrawableRes int resId) {
        if (avatarImage == null) {
            return;
        }
        if (avatarImage.getVisibility() == View.VISIBLE) {
            avatarImage.setImageResource(resId);
        }
    }

    public void setBanner(boolean isNeedShow, String banner) {
        if (bannerText == null) {
            return;
        }

        if (!isNeedShow) {
            bannerText.setVisibility(View.GONE);
        } else {
            bannerText.setVisibility(View.VISIBLE);
            bannerText.setText(banner);
        }
    }

    public void setSubText(boolean isShow, String subText) {
        if (this.subText == null) {
            return;
        }
        if (isShow) {
            this.subText.setVisibility(View.VISIBLE);
            this.subText.setText(subText);
        } else {
            this.subText.setVisibility(View.GONE);
        }
    }

    /**
     * 加载头像
     */
    public void loadAvatar(String imageUrl) {
        if (avatarImage == null) {
            return;
        }
        // Clearing first stops a recycled holder from showing the previous row's avatar while the
        // new one loads.
        avatarImage.setImageBitmap(null);
        if (avatarImage.getVisibility() == View.VISIBLE) {
            // The default avatar covers both the loading and the failure case.
            ImageLoader.getInstance().loadUrl(imageUrl).setPlaceholderRes(R.drawable.default_avatar)
                    .setErrorRes(R.drawable.default_avatar).into(avatarImage);
        }
    }

    /**
     * 图片消息
     */
    public void loadImage(String url, ImageView imagView, boolean isThumbnail) {
        ImageLoader.getInstance().loadUrlWithConvert(url, false).setPlaceholderRes(R.drawable.error_image_icon)
                .setErrorRes(R.drawable.error_image_icon).into(imagView);
    }

    /**
     * These four setters pass straight through to the matching MessageExtUtils loaders with the
     * same arguments, reordered.
     */
    public void setMediaImage(String imageUrl, ImageView imageView, View backView, float width, float height, boolean isDefault) {
        MessageExtUtils.loadMediaImage(imageView, backView, imageUrl, width, height, isDefault);
    }

    public void setBubbleImage(String imageUrl, ImageView view, View playImage, float width, float height, boolean isDefault, float radius) {
        MessageExtUtils.loadBubbleImage(view, playImage, imageUrl, width, height, isDefault, radius);
    }

    public void setMessageImage(String source, ImageView imageView, View backView, float width, float height, boolean isDefault, float radius) {
        MessageExtUtils.loadMessageImage(imageView, backView, source, width, height, isDefault, radius);
    }

    public void setImageBubble(String source, ImageView imageView, View backView, float width, float height, boolean isDefault) {
        MessageExtUtils.loadImageBubble(imageView, backView, source, width, height, isDefault);
    }

    public final void bindRoleClick() {
        if (roleText == null) return;
        ClickUtils.applySingleDebouncing(roleText, v -> onRoleClick(roleText));
    }

    /**
     * Nothing happens without an action callback, even in select mode. Otherwise a role tap sends
     * type 9.
     */
    public final void onRoleClick(View view) {
        if (msgActionCallback != null) {
            if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
                toggleSelection();
                return;
            }
            if (msgActionCallback != null) {
                msgActionCallback.onAction(getBindingAdapterPosition(), -1, 9, false, null);
            }
        }
    }

    public void bindAvatarClick() {
        if (avatarImage == null) {
            return;
        }
        ClickUtils.applySingleDebouncing(avatarImage, v -> onAvatarClick(v));
    }

    public void bindAvatarLongClick() {
        if (avatarImage == null) {
            return;
        }
        avatarImage.setOnLongClickListener(v -> onAvatarLongClick(v));
    }

    /**
     * Returning false in select mode leaves the long press unconsumed. Outside select mode it is
     * consumed even when no callback is set.
     */
    public final boolean onAvatarLongClick(View v) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (longClickCallback != null) {
            int position = getBindingAdapterPosition();
            longClickCallback.onLongClick(avatarImage, position);
        }
        return true;
    }

    /**
     * An avatar tap sends type 4 with resId -1.
     */
    public final void onAvatarClick(View v) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelection();
            return;
        }
        if (msgActionCallback != null) {
            msgActionCallback.onAction(getBindingAdapterPosition(), -1, 4, false, null);
        }
    }

    public final boolean onItemLongClick(int resId, View view, View v) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (longClickCallback != null) {
            int position = getBindingAdapterPosition();
            longClickCallback.onItemLongClick(resId, view, position, this);
        }
        return true;
    }

    /**
     * Select mode is checked before clickDisabled, so rows whose content clicks are disabled can
     * still be selected.
     */
    public final void onContentClick(int resId, View v) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelection();
            return;
        }
        if (this.clickDisabled) {
            return;
        }
        if (msgActionCallback != null) {
            msgActionCallback.onAction(getBindingAdapterPosition(), resId, 0, false, null);
        }
    }

    /**
     * Extra-content taps send type 7.
     */
    public final void onExtraClick(View v) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelection();
            return;
        }
        if (msgActionCallback != null) {
            msgActionCallback.onAction(getBindingAdapterPosition(), -1, 7, false, null);
        }
    }

    /**
     * These select-mode-only handlers do nothing outside multi-select, so the item view, sending
     * icon and read icon have no normal action.
     */
    public final void onItemViewClick(View v) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelection();
        }
    }

    public final void onStatusIconClick(View view) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelection();
        }
    }

    public final void onSendFailedClick(MessageModel message, View v) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelection();
            return;
        }
        if (msgActionCallback != null) {
            msgActionCallback.onResend(message);
        }
    }

    /**
     * Item action taps send type 8.
     */
    public final void onItemClick(View v) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelection();
            return;
        }
        if (msgActionCallback != null) {
            msgActionCallback.onAction(getBindingAdapterPosition(), -1, 8, false, null);
        }
    }

    public final void onCheckModeClick(View view) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelection();
        }
    }
    //选择切换回调
    public final void toggleSelection() {
        // Requires a non-null checkBox; every caller has checked that it is visible. The box flips
        // first, then the listener is asked. A false answer forces it to unchecked, not back to
        // its old state. Example: unchecked to checked, rejected, ends unchecked. The highlight is
        // only updated when a listener is set.
        checkBox.setChecked(!checkBox.isChecked());
        if (itemSelectListener != null) {
            boolean isAllow = itemSelectListener.onSelectChanged(checkBox.isChecked(), getBindingAdapterPosition());
            if (!isAllow) {
                checkBox.setChecked(isAllow);
            }
            backgroundView.setAlpha(checkBox.isChecked() ? 1.0f : 0.0f);
        }
    }

    /**
     * The label is hidden only when roleHidden is true and showReadProgress is false. In every
     * other case it goes on to the role logic. The level name is empty when groupInfo is null or
     * no level matches.
     */
    public void updateRoleLabel(int role, long joinGroupTime, boolean showTopicUser, GroupActiveConfigurationApi.Result groupInfo) {
        if (roleText == null) {
            return;
        }

        if (showReadProgress || !roleHidden) {
        } else {
            roleText.setText("");
            roleText.setVisibility(View.GONE);
            return;
        }

        String levelName = "";
        if (groupInfo != null) {
            List<GroupActiveConfigurationApi.Result.LevelsDTO> levels = groupInfo.getLevels();
            int levelIndex = findLevelIndex(levels, joinGroupTime);
            if (levelIndex != -1) {
                levelName = levels.get(levelIndex).getName();
            }
        }

        // Role 1 uses the admin string and role 2 the group-master string, each prefixed by the
        // level name and a space when showTopicUser is true. Role 3 hides the label. Any other
        // role shows only the level name, and only when showTopicUser is true. Example: role 1,
        // level "L2", showTopicUser true gives "L2 " followed by the admin string.
        switch (role) {
            default:
                if (showTopicUser) {
                    roleText.setText(levelName);
                    roleText.setTextColor(ColorUtils.getColor(R.color.white));
                    roleText.setBackgroundResource(R.drawable.bg_item_message_from_role_nor);
                    roleText.setVisibility(View.VISIBLE);
                } else {
                    roleText.setText("");
                    roleText.setVisibility(View.GONE);
                }
                break;
            case 1:
                roleText.setText(String.format("%s%s", showTopicUser ? levelName + " " : "", StringUtils.getString(R.string.contact_group_admin)));
                roleText.setTextColor(ColorUtils.getColor(R.color.white));
                roleText.setBackgroundResource(R.drawable.bg_item_message_from_role_admin);
                roleText.setVisibility(View.VISIBLE);
                break;
            case 2:
                roleText.setText(String.format("%s%s", showTopicUser ? levelName + " " : "", StringUtils.getString(R.string.contact_group_master)));
                roleText.setTextColor(ColorUtils.getColor(R.color.white));
                roleText.setBackgroundResource(R.drawable.bg_item_message_from_role_owner);
                roleText.setVisibility(View.VISIBLE);
                break;
            case 3:
                roleText.setText("");
                roleText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the first index, in list order, whose levelValue is at most the given value, so the
     * list order decides the match. Example: values [300, 100, 0] and 150 give index 1. A null
     * list, an empty list or no match gives -1.
     */
    public int findLevelIndex(List<GroupActiveConfigurationApi.Result.LevelsDTO> levels, long level) {
        if (levels == null) {
            return -1;
        }
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).getLevelValue() <= level) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The view is looked up by id on each call. Rows without a translation view return an empty
     * string rather than null.
     */
    public String getTranslateText() {
        TextView view = itemView.findViewById(R.id.tv_translate);
        if (view != null) {
            return view.getText().toString();
        }
        return "";
    }

    public String getTextContent() {
        TextView view = itemView.findViewById(R.id.item_message_text_content_tv);
        if (view != null) {
            return view.getText().toString();
        }
        return "";
    }

    public void setClickDisabled(boolean clickDisabled) {
        this.clickDisabled = clickDisabled;
    }

    /**
     * type codes sent from this class: 0 content, 4 avatar, 7 extra content, 8 item action, 9
     * role. resId is -1 except for content clicks.
     */
    public interface OnMsgActionCallback {
        void onAction(int position, int resId, int type, boolean isLongClick, String s);

        void onResend(MessageModel message);
    }

    public interface OnItemSelectChangeListener {
        /**
         * The returned value decides whether a check is kept; false leaves the box unchecked in
         * toggleSelection.
         */
        boolean onSelectChanged(boolean isChecked, int position);
    }

    public interface OnLongClickCallback {
        void onLongClick(View v, int position);

        void onItemLongClick(int resId, View view, int position, BaseMessageHolder baseMsgHolder);
    }

    public interface OnMsgUnReadCounter {
        void countUnRead(MessageModel message);
    }

    public interface OnSendFriendApplyCallback {
        void onApply();
    }
}
