/*
 * Shows a centered confirmation dialog before forwarding, with a list of the chosen recipients and
 * a description of what will be sent. The constructor used decides the mode. The count constructor
 * leaves isCountMode true, and onCreate then renders a summary built from isMerge and
 * selectedCount. The message constructor clears isCountMode, and onCreate then renders a per-type
 * preview of that one message. Both constructors copy the recipient nodes into selectedNodes, and
 * ForwardRvAdapter binds that list row by row. Confirm dismisses the dialog and then notifies the
 * listener set through setOnConfirmClickListener; cancel only dismisses.
 */
package com.obsarex.im.chat.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.view.custom.RecycleViewDivider;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgStickersContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVideoContent;
import com.obsarex.jimsdk.jetim.utils.AtMessageExtUtil;
import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.owen.im.internal.tool.TimeUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 转发确认弹窗
 *
 */

public class MessageForwardConfirmPopup extends CenterPopupView {

    public RecyclerView recyclerView;

    public TextView cancelTv;

    public ImageView contentImage;

    public Group videoGroup;

    public TextView contentText;

    public TextView sureTv;

    public TextView durationTv;

    /**
     * Stays null until setOnConfirmClickListener is called; the confirm handler checks for null,
     * so the dialog still closes without a listener.
     */
    public OnConfirmClickListener confirmListener;

    /**
     * Read only in count mode, where it picks between the merge label and the item-by-item label.
     */
    public boolean isMerge;

    /**
     * Set only by the count constructor, so it stays 0 in preview mode.
     */
    public int selectedCount;

    /**
     * Both constructors call addAll on this list, so the nodes argument must be non-null; the
     * adapter is later handed this same list instance.
     */
    public List<SecondNode> selectedNodes = new CopyOnWriteArrayList<>();

    public ForwardRvAdapter adapter;

    /**
     * Null in count mode; showMessagePreview returns early without touching any view when it is
     * null.
     */
    public MessageModel message;

    /**
     * Only the message constructor sets this to false, and onCreate reads it once to choose
     * between summary and preview.
     */
    public boolean isCountMode = true;

    public MessageForwardConfirmPopup(@NonNull Context context, int selectedCount, boolean isMerge, List<SecondNode> nodes) {
        super(context);
        this.selectedCount = selectedCount;
        this.isMerge = isMerge;
        this.selectedNodes.addAll(nodes);
    }

    public MessageForwardConfirmPopup(@NonNull Context context, MessageModel message, List<SecondNode> nodes) {
        super(context);
        isCountMode = false;
        this.message = message;
        this.selectedNodes.addAll(nodes);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_message_forward_confirm;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        // Every view used later is looked up here, before the mode-specific rendering at the end
        // of this method reads them.
        recyclerView = findViewById(R.id.pop_message_forward_rv);
        videoGroup = findViewById(R.id.pop_message_forward_content_video);
        contentImage = findViewById(R.id.pop_message_forward_content_iv);
        contentText = findViewById(R.id.pop_message_forward_content_tv);
        cancelTv = findViewById(R.id.pop_message_forward_content_cancel_tv);
        sureTv = findViewById(R.id.pop_message_forward_content_sure_tv);
        durationTv = findViewById(R.id.pop_message_forward_content_duration_tv);

        // Text set on a TextView passes through its input filters, so this filter, configured with
        // 22, must be installed before the summary or preview text is set below.
        contentText.setFilters( new InputFilter[] {new EmojiInputFilter(getContext(),22)});
        // The adapter gets selectedNodes itself, so the rows show exactly the nodes passed to the
        // constructor.
        adapter = new ForwardRvAdapter(R.layout.item_pop_message_forward_confirm_rv, selectedNodes);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_forward_popup, false));

        cancelTv.setOnClickListener(v -> {
            dismiss();

        });

        // Dismisses first and only then calls back, so the listener runs while the dialog is
        // already closing.
        sureTv.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        });
        if (isCountMode) {
            showSelectionSummary();
        } else {
            showMessagePreview();
        }
    }

    /**
     * 显示比较简单的文本信息： 逐条转发、x条记录转发
     */
    public final void showSelectionSummary() {
        // Text-only layout: the image and video overlay are hidden and the text is capped at two
        // lines. The mode label is followed by the count string, with selectedCount as its format
        // argument; a count of 3 is formatted into chat_message_forward_select_count.
        contentText.setVisibility(View.VISIBLE);
        contentImage.setVisibility(View.GONE);
        videoGroup.setVisibility(GONE);
        contentText.setMaxLines(2);
        contentText.setText(StringUtils.getString(isMerge ? R.string.chat_message_forward_by_merge
                                                          : R.string.chat_message_forward_by_item) +
                            StringUtils.getString(R.string.chat_message_forward_select_count, selectedCount));
    }


    /**
     * Sets up the views according to the message type. Types 0, 10, 4, 6, 5 and 18 show only the
     * text view. Types 1 and 12 show only the image. Type 2 shows the image together with the
     * duration group. Any other type leaves the views as the layout inflated them. A disabled
     * sender's nickname is replaced with the disabled-member label, and only the first two text
     * branches use that name.
     */
    public final void showMessagePreview() {
        if (message == null) {
            return;
        }
        String nickName = message.getSenderNickName();
        if (message.isFromStatusDisabled()) {
            nickName = StringUtils.getString(R.string.member_status_disabled);
        }
        // Shared by the card, image and video branches, each of which reads a different element of
        // the pair.
        Pair contentPair;

        switch (message.getMessageType()) {
            case 0:
            case 10:
                // 文本类消息
                contentText.setVisibility(View.VISIBLE);
                contentImage.setVisibility(GONE);
                videoGroup.setVisibility(GONE);
                contentText.setMaxLines(2);
                contentText.setText(nickName + ": " + AtMessageExtUtil.getDisplayText(message));
                break;
            case 4:
                // 语音
                contentText.setVisibility(View.VISIBLE);
                contentImage.setVisibility(GONE);
                videoGroup.setVisibility(GONE);
                contentText.setMaxLines(2);
                contentText.setText(nickName + ": " + StringUtils.getString(R.string.chat_quote_content_voice));
                break;

            case 6:
                // 名片
                contentText.setVisibility(View.VISIBLE);
                contentImage.setVisibility(GONE);
                videoGroup.setVisibility(GONE);
                contentText.setMaxLines(1);
                // Only the second element of the card pair is shown, after the card label; the
                // sender name is not used in this branch.
                contentPair = MessageExtUtils.getCardInfo(message, false);
                contentText.setText(StringUtils.getString(R.string.chat_quote_content_card) + (String) contentPair.second);
                break;
            case 5:
                // 文件
                contentText.setVisibility(View.VISIBLE);
                contentImage.setVisibility(GONE);
                videoGroup.setVisibility(GONE);
                contentText.setMaxLines(1);
                // The first element is handled as a file name: it is shown whole right away and
                // then rewritten by showFileInfo.
                Pair filePair = MessageExtUtils.getFileInfo(message);
                contentText.setText(StringUtils.getString(R.string.chat_quote_content_file) + (String) filePair.first);
                // Posted so showFileInfo runs after contentText has been laid out; the plain text
                // set just above stays visible until then.
                contentText.post(() -> showFileInfo(filePair));
                break;
            case 1:
                // 图片
                contentText.setVisibility(GONE);
                contentImage.setVisibility(View.VISIBLE);
                videoGroup.setVisibility(GONE);
                // The first element of the pair is passed as the convert flag and the second as
                // the URL; the memory cache is skipped for this load.
                contentPair = MessageExtUtils.getMediaInfo(message, false);
                ImageLoader.getInstance().loadUrlWithConvert((String) contentPair.second, (Boolean) contentPair.first)
                           .setPlaceholderRes(R.drawable.error_image_icon)
                           .setErrorRes(R.drawable.error_image_icon)
                           .setSkipMemoryCache(true)
                           .into(contentImage);
                break;
            case 2:
                // 视频
                contentText.setVisibility(GONE);
                contentImage.setVisibility(View.VISIBLE);
                videoGroup.setVisibility(View.VISIBLE);
                // The same loading as the image branch, except that getMediaInfo is asked with
                // true.
                contentPair = MessageExtUtils.getMediaInfo(message, true);
                ImageLoader.getInstance().loadUrlWithConvert((String) contentPair.second, (Boolean) contentPair.first)
                           .setPlaceholderRes(R.drawable.error_image_icon)
                           .setErrorRes(R.drawable.error_image_icon)
                           .setSkipMemoryCache(true)
                           .into(contentImage);
                // The type model is cast to MsgVideoContent, and getDuring is narrowed to int
                // before it is formatted into the duration label.
                MsgVideoContent content = (MsgVideoContent) message.getMessageTypeBaseModel();
                durationTv.setText(TimeUtils.formatDuration((int) content.getDuring()));
                break;
            case 18:
                // 合并转发的消息
                contentText.setVisibility(View.VISIBLE);
                contentImage.setVisibility(GONE);
                videoGroup.setVisibility(GONE);
                contentText.setMaxLines(1);

                contentText.setText(StringUtils.getString(R.string.chat_quote_content_forward));
                break;
            case 12:
                // 表情
                contentText.setVisibility(GONE);
                contentImage.setVisibility(View.VISIBLE);
                videoGroup.setVisibility(GONE);
                // Stickers load their own image URL with the convert flag set to false.
                MsgStickersContent content1 = (MsgStickersContent) message.getMessageTypeBaseModel();
                ImageLoader.getInstance().loadUrlWithConvert(content1.getImg(), false)
                           .setPlaceholderRes(R.drawable.error_image_icon)
                           .setErrorRes(R.drawable.error_image_icon)
                           .setSkipMemoryCache(true)
                           .into(contentImage);
                break;
        }
    }

    /**
     * Rewrites the file line so the extension stays at the end. The label plus the name without
     * its extension is the part that may be shortened, and the dot plus extension goes in as a
     * suffix, with 2 lines and 55dp converted to pixels. For example, a first element of
     * report.final.pdf gives the label plus report.final as body and .pdf as suffix, because only
     * the last dot splits them.
     */
    public final void showFileInfo(Pair contentPair) {
        MessageExtUtils.setEllipsizeTextWithSuffix(
            contentText,
            StringUtils.getString(R.string.chat_quote_content_file) + FileUtils.getFileNameNoExtension((String) contentPair.first),
            "." + FileUtils.getFileExtension((String) contentPair.first),
            2,
            AutoSizeUtils.dp2px(getContext(), 55));
    }


    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmListener = confirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /**
     * Binds each SecondNode as a row with an avatar, a name and an optional role label. The
     * language type is read once when the adapter is constructed, so rows use the value current at
     * that time.
     */
    public static class ForwardRvAdapter extends BaseQuickAdapter<SecondNode, BaseViewHolder> {

        public int languageType;

        public ForwardRvAdapter(int layoutResId, List<SecondNode> data) {
            super(layoutResId, data);
            languageType = MultiLanguageUtil.getInstance().getLanguageType();
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, SecondNode item) {
            ((ImageView) holder.getView(R.id.iv_avatar)).setImageBitmap(null);
            TextView roleView = null;
            // The lookup is wrapped in try because the row layout may not contain tv_role_name; if
            // the lookup throws, roleView stays null and every role step below is skipped.
            try {
                roleView = holder.getView(R.id.tv_role_name);
            } catch (Exception ignored) {}
            final int defaultAvatarId = R.drawable.default_avatar;
            if (roleView != null) {
                holder.setVisible(R.id.tv_role_name, false);
            }
            // The person's fields win. An empty nickname or remark falls back to the group name,
            // and an empty avatar falls back to the group avatar.
            String name = TextUtils.isEmpty(item.getNickNameOrRemark()) ? item.getGroupName() : item.getNickNameOrRemark();
            String iconUrl = TextUtils.isEmpty(item.getAvatar()) ? item.getGroupAvatar() : item.getAvatar();
            String role;
            // Types 1 and 2 always take getRoleName. Type 0 takes it only when the device language
            // is zh and takes getRoleNameEn otherwise. Every other type takes getRoleNameEn.
            switch (languageType) {
                case 1:
                case 2:
                    role = item.getRoleName();
                    break;
                case 0:
                    if ("zh".equals(Locale.getDefault().getLanguage())) {
                        role = item.getRoleName();
                    } else {
                        role = item.getRoleNameEn();
                    }
                    break;
                default:
                    role = item.getRoleNameEn();
                    break;
            }
            // An empty role hides the label again, so a recycled row never keeps another
            // recipient's role.
            if (roleView != null) {
                if (!TextUtils.isEmpty(role)) {
                    holder.setVisible(R.id.tv_role_name, true);
                    holder.setText(R.id.tv_role_name, role);
                } else {
                    holder.setVisible(R.id.tv_role_name, false);
                }
            }

            // A disable status of 4 shows the disabled-contact drawable, and no avatar URL is
            // loaded for that row.
            if (item.getDisableStatus() == 4) {
                ((ImageView) holder.getView(R.id.iv_avatar)).setImageResource(R.drawable.ic_contact_disabled);
            } else {
                ImageLoader.getInstance().loadUrl(iconUrl)
                           .setPlaceholderRes(defaultAvatarId).setErrorRes(defaultAvatarId)
                           .into(holder.getView(R.id.iv_avatar));
            }
            // getViewOrNull returns null instead of throwing, so layouts without a name view just
            // skip the name.
            if (holder.getViewOrNull(R.id.tv_name) != null) {
                holder.setText(R.id.tv_name, name);
            }
        }
    }
}
