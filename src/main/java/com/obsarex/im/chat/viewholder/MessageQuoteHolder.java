/*
 * Shows a reply message: the user's own text in contentView, above a compact preview of the quoted
 * message and a translation strip. bindQuote finds the quoted message through the OIM message
 * manager and sets the sender label. It then routes to one preview mode, either text, image, video
 * or game sticker. Each show or bind method makes exactly one of quoteTextView, quoteImageView and
 * quoteVideoArea visible. setTranslateState drives the translation strip by setting every strip
 * view's visibility at once and starting or stopping the loading spin through setTranslateLoading.
 */
package com.obsarex.im.chat.viewholder;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.base.view.custom.LinkMovementCustomMethod;
import com.obsarex.base.view.roundedimageview.RoundedImageView;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ChatListExtAdapter;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.handler.MessageQuoteHandler;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgGameStickersContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgImageContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgStickersContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVideoContent;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.owen.im.OIM;

public class MessageQuoteHolder extends BaseMessageHolder {
    /**
     * Tap and long-press target for the bubble, bound together with contentView in bindListeners.
     */
    public View longClickArea;
    public TextView contentView;
    public TextView quoteNameView;
    public TextView quoteTextView;
    /**
     * Shared by the image, sticker and game sticker previews; video previews use quoteVideoView
     * inside quoteVideoArea instead.
     */
    public ImageView quoteImageView;
    public RoundedImageView quoteVideoView;
    /**
     * Passed to setImageBubble as the view that sits with the video image inside quoteVideoArea.
     */
    public View quoteVideoMask;
    /**
     * Shown or hidden as a whole for video previews, so the video image and its mask always change
     * visibility together.
     */
    public View quoteVideoArea;
    //翻译结果
    public TextView translateView;
    /**
     * Holds the translation strip, and is hidden only by the default branch of setTranslateState.
     */
    public View translateContainer;
    public View translateLoadingView;
    public View translateReloadButton;
    public View translateFailedButton;
    /**
     * Registered for action clicks, but every branch of setTranslateState sets it to GONE.
     */
    public View translateMenuButton;
    /**
     * Built on the first loading request and reused after that, so repeated state changes share
     * one animation instance.
     */
    public RotateAnimation loadingAnimation;


    public MessageQuoteHolder(@NonNull View itemView, boolean self,int type,boolean isGroup) {
        super(itemView,self);
        this.selectable = isGroup;
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        dateText = itemView.findViewById(R.id.tv_time);
        subText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleText = itemView.findViewById(R.id.item_message_text_role);
        bannerText = itemView.findViewById(R.id.tv_role_name);
        contentView = itemView.findViewById(R.id.item_message_text_content_tv);
        avatarImage = itemView.findViewById(R.id.item_message_text_avatar);
        statusImage = itemView.findViewById(R.id.item_message_text_status_iv);
        quoteNameView = itemView.findViewById(R.id.tv_quote_name);
        quoteTextView = itemView.findViewById(R.id.tv_quote_text);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        quoteImageView = itemView.findViewById(R.id.iv_quote_image);
        quoteVideoView = itemView.findViewById(R.id.iv_quote_video);
        quoteVideoMask = itemView.findViewById(R.id.iv_quote_video_mask);
        quoteVideoArea = itemView.findViewById(R.id.area_quote_video);
        longClickArea =  itemView.findViewById(R.id.area_long_click);

        // The quote preview, the user's own text and the translation each get an EmojiInputFilter
        // with the same arguments, so emoji are handled the same way in all three.
        quoteTextView.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});
        contentView.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});
        // The custom movement method is set so that link spans in the reply text can receive
        // touches.
        contentView.setMovementMethod(LinkMovementCustomMethod.getInstance());

        //翻译
        translateView = itemView.findViewById(R.id.tv_translate);
        translateView.setFilters(new InputFilter[]{new EmojiInputFilter(itemView.getContext(), 22)});
        translateContainer = itemView.findViewById(R.id.ll_content_translation);
        translateLoadingView = itemView.findViewById(R.id.iv_translate_loading);
        translateReloadButton = itemView.findViewById(R.id.bt_translate_reload);
        translateFailedButton = itemView.findViewById(R.id.bt_translate_failed);
        translateMenuButton = itemView.findViewById(R.id.bt_translate_menu);

        // Registration is keyed by type and isGroup, so the handler is created at most once for
        // each pair.
        if (!MessageHandlerUtils.containsHandler(type, isGroup)){
            MessageHandlerUtils.registerHandler(type,new MessageQuoteHandler(type), isGroup);
        }
    }
    /**
     * Text preview mode, used both for real quoted text and for the placeholder strings that
     * bindQuote shows.
     */
    public final void showQuoteText(String quoteText) {
        quoteTextView.setVisibility(View.VISIBLE);
        quoteImageView.setVisibility(View.GONE);
        quoteVideoArea.setVisibility(View.GONE);
        quoteTextView.setText(quoteText);
    }
    /**
     * Game sticker preview. For type 1, results "1" to "3" load jsb_s, jsb_j and jsb_b; for type
     * 2, results "1" to "6" load the matching dice drawable. Any other type or result loads
     * nothing, though quoteImageView is still made visible. The cast relies on bindQuote calling
     * this only after its instanceof check.
     */
    public final void bindGameStickers(MessageModel messageModel){
        quoteTextView.setVisibility(View.GONE);
        quoteImageView.setVisibility(View.VISIBLE);
        quoteVideoArea.setVisibility(View.GONE);
        MsgGameStickersContent notice = (MsgGameStickersContent) messageModel.getMessageTypeBaseModel();
        switch (notice.getType()){
            case 1:
                switch (notice.getResult()){
                    case "1":
                        ImageLoader.getInstance().loadRes(R.drawable.jsb_s).setThumbnailRatio(ConvertUtils.dp2px(6)).setCenterCrop(true).into(quoteImageView);
                        break;
                    case "2":
                        ImageLoader.getInstance().loadRes(R.drawable.jsb_j).setThumbnailRatio(ConvertUtils.dp2px(6)).setCenterCrop(true).into(quoteImageView);
                        break;
                    case "3":
                        ImageLoader.getInstance().loadRes(R.drawable.jsb_b).setThumbnailRatio(ConvertUtils.dp2px(6)).setCenterCrop(true).into(quoteImageView);
                        break;
                }
                break;
            case 2:
                switch (notice.getResult()){
                    case "1":
                        ImageLoader.getInstance().loadRes(R.drawable.dice_1).setThumbnailRatio(ConvertUtils.dp2px(6)).setCenterCrop(true).into(quoteImageView);
                        break;
                    case "2":
                        ImageLoader.getInstance().loadRes(R.drawable.dice_2).setThumbnailRatio(ConvertUtils.dp2px(6)).setCenterCrop(true).into(quoteImageView);
                        break;
                    case "3":
                        ImageLoader.getInstance().loadRes(R.drawable.dice_3).setThumbnailRatio(ConvertUtils.dp2px(6)).setCenterCrop(true).into(quoteImageView);
                        break;
                    case "4":
                        ImageLoader.getInstance().loadRes(R.drawable.dice_4).setThumbnailRatio(ConvertUtils.dp2px(6)).setCenterCrop(true).into(quoteImageView);
                        break;
                    case "5":
                        ImageLoader.getInstance().loadRes(R.drawable.dice_5).setThumbnailRatio(ConvertUtils.dp2px(6)).setCenterCrop(true).into(quoteImageView);
                        break;
                    case "6":
                        ImageLoader.getInstance().loadRes(R.drawable.dice_6).setThumbnailRatio(ConvertUtils.dp2px(6)).setCenterCrop(true).into(quoteImageView);
                        break;
                }
                break;
        }
    }
    public void setContentText(String text) {
        if (contentView == null) {
            return;
        }
        contentView.setText(text);
    }
    /**
     * This only sets the text; translateView becomes visible only through state 2 of
     * setTranslateState.
     */
    public void setTranslatedText(CharSequence text) {
        if (translateView == null) {
            return;
        }
        translateView.setText(text);
    }
    /**
     * This CharSequence variant keeps spans such as links or emoji images, which a String passed
     * to setContentText cannot carry.
     */
    public void setContentSequence(CharSequence charSequences) {
        if (contentView == null) {
            return;
        }
        contentView.setText(charSequences);
    }
    public void setQuoteName(String name) {
        // A null or empty name gives an empty label; otherwise ": " is appended, so "Team" becomes
        // "Team: ".
        quoteNameView.setText(TextUtils.isEmpty(name) ? "" : name + ": ");
    }
    /**
     * Runs on every bind, and findMessageByMsgId returns its result directly, so the lookup runs
     * on the binding thread. Steps in order: a missing sender or message shows the not-exists
     * placeholder with an empty name, then the name is set, then the deleted and withdrawn
     * statuses each show their notice. Only after that is the content type checked.
     */
    public void bindQuote(String messageId,String senderId,boolean isGroup) {
        // With no quote ID the quoted message cannot be looked up, so a "content does not exist"
        // placeholder is shown.
        if (TextUtils.isEmpty(senderId)) {
            setQuoteName("");
            showQuoteText(StringUtils.getString(R.string.chat_quote_content_non_existent));
            return;
        }
        // The quoted message is fetched by chat ID and its server message ID on every bind; a null
        // result means it is gone and gets the same placeholder.
        MessageModel quoteMessage = OIMMsgBeanConverterUtils.toMessageModel(OIM.getInstance().getMessageManager().findMessageByMsgId(messageId,senderId));
        if (quoteMessage == null) {
            setQuoteName("");
            showQuoteText(StringUtils.getString(R.string.chat_quote_content_non_existent));
            return;
        }

        // When roles are shown and the adapter is a ChatListExtAdapter, the nickname is replaced.
        // For the user's own quoted messages it takes adapter.getKeyword(); for others it takes
        // adapter.getUserId(); each replacement happens only when that value is non-empty.
        if (!roleHidden){
            if (quoteMessage.isMeSend()){
                if (getBindingAdapter() != null && getBindingAdapter() instanceof ChatListExtAdapter){
                    ChatListExtAdapter adapter = (ChatListExtAdapter) getBindingAdapter();
                    if (!TextUtils.isEmpty(adapter.getKeyword())){
                        quoteMessage.setSenderNickName(adapter.getKeyword());
                    }
                }
            }else {
                if (getBindingAdapter() != null && getBindingAdapter() instanceof ChatListExtAdapter){
                    ChatListExtAdapter adapter = (ChatListExtAdapter) getBindingAdapter();
                    if (!TextUtils.isEmpty(adapter.getUserId())){
                        quoteMessage.setSenderNickName(adapter.getUserId());
                    }
                }
            }
        }

        // getSenderRealShowName reads from the model whose nickname may have been replaced just
        // above.
        setQuoteName(quoteMessage.getSenderRealShowName());

        //已删除
        if (quoteMessage.getMsgStatus() == 6) {
            showQuoteText(StringUtils.getString(R.string.chat_quote_content_delete));
            return;
        }

        //已撤回
        if (quoteMessage.getMsgStatus() == 5) {
            showQuoteText(StringUtils.getString(R.string.chat_quote_content_withdraw));
            return;
        }

        // preview is worked out for every content type, but only the final else branch uses it.
        MsgBaseContent quote = quoteMessage.getMessageTypeBaseModel();
        // The summary is the preview for any content type; text messages replace it with
        // MessageExtUtils.getDisplayContent.
        String preview = quote.getQuoteText();
        if (quote instanceof MsgTextContent){
            preview = MessageExtUtils.getDisplayContent(quoteMessage,true);
        }

        // The order of the instanceof checks picks the mode; any type not listed, text included,
        // falls through to the text preview.
        if (quote instanceof MsgImageContent) {
            bindImage(quoteMessage);
        } else if (quote instanceof MsgVideoContent) {
            bindVideo(quoteMessage);
        } else if (quote instanceof MsgStickersContent) {
            bindStickers(quoteMessage);
        } else if (quote instanceof MsgGameStickersContent) {
            bindGameStickers(quoteMessage);
        } else {
            showQuoteText(preview);
        }
    }
    public final void bindImage(MessageModel quoteMessage) {
        quoteTextView.setVisibility(View.GONE);
        quoteImageView.setVisibility(View.VISIBLE);
        quoteVideoArea.setVisibility(View.GONE);
        MsgImageContent imagePayload = (MsgImageContent) quoteMessage.getMessageTypeBaseModel();
        // getMediaInfo with false is the image lookup; pair.second is the source handed to
        // setBubbleImage and pair.first its boolean flag.
        Pair<Boolean, String> pair = MessageExtUtils.getMediaInfo(quoteMessage, false);
        float width = imagePayload.getWidth();
        float height = imagePayload.getHeight();
        // A non-positive width or height falls back to minBubbleWidth; quoted images use the smaller
        // dp_6 corner radius.
        setBubbleImage(pair.second, quoteImageView, null,
                width > 0 ? width : minBubbleWidth, height > 0 ? height : minBubbleWidth, pair.first,
                Utils.getApp().getResources().getDimension(R.dimen.dp_6));
    }
    public final void bindStickers(MessageModel quoteMessage) {
        quoteTextView.setVisibility(View.GONE);
        quoteImageView.setVisibility(View.VISIBLE);
        quoteVideoArea.setVisibility(View.GONE);
        MsgStickersContent stickersPayload = (MsgStickersContent) quoteMessage.getMessageTypeBaseModel();
        // Stickers skip the width and height fallback and go straight to loadImage with the flag
        // false.
        loadImage(stickersPayload.getImg(), quoteImageView,false);
    }

    public final void bindVideo(MessageModel quoteMessage) {
        quoteTextView.setVisibility(View.GONE);
        quoteImageView.setVisibility(View.GONE);
        quoteVideoArea.setVisibility(View.VISIBLE);
        MsgVideoContent videoContent = (MsgVideoContent) quoteMessage.getMessageTypeBaseModel();

        // Passing true makes getMediaInfo do the video lookup; the source is drawn into
        // quoteVideoView, with quoteVideoMask passed along as its mask view.
        Pair<Boolean, String> pair = MessageExtUtils.getMediaInfo(quoteMessage, true);
        float width = videoContent.getWidth();
        float height = videoContent.getHeight();
        // Uses the same minBubbleWidth fallback as images, so a video with height 0 is drawn at
        // its width by minBubbleWidth. Unlike bindImage, no corner radius is passed.
        setImageBubble(pair.second, quoteVideoView, quoteVideoMask,
                width > 0 ? width : minBubbleWidth, height > 0 ? height : minBubbleWidth,
                pair.first);
    }

    /**
     * 绑定位置
     */
    @Override
    public void bindListeners(int position) {
        // contentView and longClickArea both get a tap and a long press, so either surface reports
        // the same position. The two translate buttons use bindItemActionClick, which takes no
        // position.
        super.bindListeners(position);
        bindItemLongClick(contentView, position);
        bindItemLongClick(longClickArea, position);
        bindItemClick(contentView, position);
        bindItemClick(longClickArea, position);
        bindItemActionClick(translateMenuButton);
        bindItemActionClick(translateReloadButton);
    }
    /**
     * Starting reuses the lazily built animation, and stopping only clears it from the view,
     * keeping the object for the next start.
     */
    public final void setTranslateLoading(boolean isLoading) {
        if (translateLoadingView == null) {
            return;
        }
        if (isLoading) {
            if (loadingAnimation == null) {
                // The pivot at half the view's own width and height makes it spin in place, one
                // full turn every 500 ms at a steady linear speed.
                loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                loadingAnimation.setDuration(500);
                loadingAnimation.setInterpolator(new LinearInterpolator());
                loadingAnimation.setRepeatCount(-1); // 设置无限重复
                loadingAnimation.setRepeatMode(Animation.RESTART); // 设置为RESTART模式
            }
            translateLoadingView.startAnimation(loadingAnimation);
        } else {
            translateLoadingView.clearAnimation();
        }
    }
    /**
     * Each branch writes all six strip views, so nothing carries over from a previous bind of a
     * recycled row. States 1 to 4 keep the container visible and show exactly one of loading,
     * result, reload or failed. translateMenuButton is hidden in every branch, and the spin runs
     * only in state 1.
     */
    public void setTranslateState(int state) {
        switch (state) {
            case 1: //翻译中
                setTranslateLoading(true);
                if (translateContainer != null) {
                    translateContainer.setVisibility(View.VISIBLE);
                }
                if (translateLoadingView != null) {
                    translateLoadingView.setVisibility(View.VISIBLE);
                }
                if (translateView != null) {
                    translateView.setVisibility(View.GONE);
                }
                if (translateReloadButton != null) {
                    translateReloadButton.setVisibility(View.GONE);
                }
                if (translateFailedButton != null) {
                    translateFailedButton.setVisibility(View.GONE);
                }
                if (translateMenuButton != null) {
                    translateMenuButton.setVisibility(View.GONE);
                }
                break;
            case 2: //显示翻译结果
                setTranslateLoading(false);
                if (translateContainer != null) {
                    translateContainer.setVisibility(View.VISIBLE);
                }
                if (translateLoadingView != null) {
                    translateLoadingView.setVisibility(View.GONE);
                }
                if (translateView != null) {
                    translateView.setVisibility(View.VISIBLE);
                }
                if (translateReloadButton != null) {
                    translateReloadButton.setVisibility(View.GONE);
                }
                if (translateFailedButton != null) {
                    translateFailedButton.setVisibility(View.GONE);
                }
                if (translateMenuButton != null) {
                    translateMenuButton.setVisibility(View.GONE);
                }
                break;
            case 3: //显示重新翻译按钮
                setTranslateLoading(false);
                if (translateContainer != null) {
                    translateContainer.setVisibility(View.VISIBLE);
                }
                if (translateLoadingView != null) {
                    translateLoadingView.setVisibility(View.GONE);
                }
                if (translateView != null) {
                    translateView.setVisibility(View.GONE);
                }
                if (translateReloadButton != null) {
                    translateReloadButton.setVisibility(View.VISIBLE);
                }
                if (translateFailedButton != null) {
                    translateFailedButton.setVisibility(View.GONE);
                }
                if (translateMenuButton != null) {
                    translateMenuButton.setVisibility(View.GONE);
                }
                break;
            case 4: //显示翻译失败按钮
                setTranslateLoading(false);
                if (translateContainer != null) {
                    translateContainer.setVisibility(View.VISIBLE);
                }
                if (translateLoadingView != null) {
                    translateLoadingView.setVisibility(View.GONE);
                }
                if (translateView != null) {
                    translateView.setVisibility(View.GONE);
                }
                if (translateReloadButton != null) {
                    translateReloadButton.setVisibility(View.GONE);
                }
                if (translateFailedButton != null) {
                    translateFailedButton.setVisibility(View.VISIBLE);
                }
                if (translateMenuButton != null) {
                    translateMenuButton.setVisibility(View.GONE);
                }
                break;
            // Any value outside 1 to 4, including 0, lands here, stops the spin and collapses the
            // whole strip.
            default:
                setTranslateLoading(false);
                if (translateContainer != null) {
                    translateContainer.setVisibility(View.GONE);
                }
                if (translateLoadingView != null) {
                    translateLoadingView.setVisibility(View.GONE);
                }
                if (translateView != null) {
                    translateView.setVisibility(View.GONE);
                }
                if (translateReloadButton != null) {
                    translateReloadButton.setVisibility(View.GONE);
                }
                if (translateFailedButton != null) {
                    translateFailedButton.setVisibility(View.GONE);
                }
                if (translateMenuButton != null) {
                    translateMenuButton.setVisibility(View.GONE);
                }
                break;
        }
    }
}
