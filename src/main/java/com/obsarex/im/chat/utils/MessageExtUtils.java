/*
 * Turns chat messages into what the chat screen shows: display text with clickable links, system
 * and call tips chosen from string resources, local-or-remote media paths, file, card and
 * merged-forward summaries, sized image loading, a read-progress ring bitmap and truncation that
 * keeps a suffix. Text starts in getDisplayContent, which formatText, formatReceivedText and
 * getForwardInfo build on, and ends in linkify for link spans. System messages go through
 * getSystemText, which maps the display type to a resource in systemTextRes. Media helpers share
 * choose, which prefers an existing local file. The image loaders funnel into loadImage, the name
 * setters into ellipsize, and the class holds no state.
 */
package com.obsarex.im.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.im.chat.R;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.imageloader.LoaderOptions;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBizCallContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgCardContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgFileContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgMergeContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgRecallContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.obsarex.jimsdk.jetim.model.content.custom.MsgSystemContent;
import com.obsarex.jimsdk.utils.NetFilePathConvertor;
import com.obsarex.jimsdk.utils.StringUtils;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.call.SingleCallEvent;
import com.owen.im.internal.tool.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息显示工具：文本与链接、媒体路径、文件/名片/通话/合并转发摘要、图片加载与省略显示
 */
public class MessageExtUtils {

    /** 合并转发摘要最多显示的行数 */
    private static final int FORWARD_LINES = 4;

    /**
     * 消息中的链接被点击
     */
    public interface OnUrlMsgSpanClickListener {
        /**
         * Receives the URL as extractUrls returned it; linkify only makes it clickable where that
         * exact text is found in the message.
         */
        void onUrlClick(String url);
    }

    // ---------- 文本 ----------

    /**
     * 显示的文字：文本消息取内容（translated 为真且有译文时取译文），其他消息取其引用提示
     */
    public static String getDisplayContent(MessageModel message, boolean translated) {
        // A null message or null content yields an empty string. A text message uses its
        // translation only when one is asked for and is non-empty, otherwise its original content.
        // Any other content type gives its quote text.
        MsgBaseContent content = message == null ? null : message.getMessageTypeBaseModel();
        if (content instanceof MsgTextContent) {
            MsgTextContent text = (MsgTextContent) content;
            if (translated && !TextUtils.isEmpty(text.getTranslate())) {
                return text.getTranslate();
            }
            return text.getContent() == null ? "" : text.getContent();
        }
        return content == null ? "" : content.getQuoteText();
    }

    /**
     * 显示的文字，其中的链接可点击；translated 为假时文本消息先取本机的译文（收到的消息自动翻译后存于 translateLocal）
     */
    public static CharSequence formatText(MessageModel message, OnUrlMsgSpanClickListener listener, boolean translated) {
        MsgBaseContent content = message == null ? null : message.getMessageTypeBaseModel();
        // When translated is false, a non-empty local translation wins over the original text.
        // When translated is true, the call falls through and getDisplayContent picks the other
        // translation field instead, so the flag selects between two different translation
        // sources.
        if (!translated && content instanceof MsgTextContent && !TextUtils.isEmpty(((MsgTextContent) content).getTranslateLocal())) {
            return linkify(((MsgTextContent) content).getTranslateLocal(), listener);
        }
        return formatReceivedText(message, listener, translated);
    }

    /**
     * 收到的消息的正文：显示的文字，其中的链接可点击
     */
    public static CharSequence formatReceivedText(MessageModel message, OnUrlMsgSpanClickListener listener, boolean translated) {
        return linkify(getDisplayContent(message, translated), listener);
    }

    /**
     * 文本中的链接可点击（不回调）
     */
    public static CharSequence convertUrl(String text) {
        return linkify(text, null);
    }

    private static CharSequence linkify(String text, OnUrlMsgSpanClickListener listener) {
        // A null text becomes an empty spannable, so neither extractUrls nor setSpan ever receives
        // null.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // from moves past each matched link, so a URL that appears twice gets a span on each
        // occurrence in order rather than on the first one twice. For example, if extractUrls
        // returns "a.com" twice for "a.com a.com", the spans cover 0-5 and then 6-11.
        int from = 0;
        for (String url : StringUtils.extractUrls(spannable.toString())) {
            int start = spannable.toString().indexOf(url, from);
            // A URL that is not found after from is skipped without a span instead of failing.
            if (start < 0) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Links made through convertUrl have a null listener, so they look clickable
                    // but a tap does nothing.
                    if (listener != null) {
                        listener.onUrlClick(url);
                    }
                }
            }, start, start + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + url.length();
        }
        return spannable;
    }

    /**
     * The prefix is joined in front of the text. A null text shows only the prefix, and lines caps
     * the number of visible lines.
     */
    public static void setEmojiText(TextView textView, String text, String prefix, int lines) {
        textView.setMaxLines(lines);
        textView.setText(prefix + (text == null ? "" : text));
    }

    /**
     * 发送者的显示名（备注优先）与 id
     */
    public static Pair<String, String> getSenderInfo(MessageModel message, boolean useRemark) {
        // The message must not be null. The name starts as the sender's real show name and is
        // replaced by the contact's remark only when useRemark is set, the contact manager exists
        // and the remark is non-empty. The id is always the sender id.
        String uid = message.getSenderId();
        String name = message.getSenderRealShowName();
        if (useRemark && DbManager.getInstance().getContactManager() != null) {
            ContactEntity contact = DbManager.getInstance().getContactManager().getContact(uid);
            if (contact != null && !TextUtils.isEmpty(contact.getRemarks())) {
                name = contact.getRemarks();
            }
        }
        return new Pair<>(name, uid);
    }

    /**
     * 系统消息文字：按显示类型取其文字，%1$s 操作者，%2$s 涉及的用户，%3$s 附加值（群名、天数等）
     */
    public static String getSystemText(MessageModel message, boolean group, boolean translated) {
        // Recall messages are handled first with their own strings. Any other content that is not
        // MsgSystemContent falls back to getDisplayContent, and only MsgSystemContent goes through
        // the display-type table.
        MsgBaseContent content = message == null ? null : message.getMessageTypeBaseModel();
        if (content instanceof MsgRecallContent) {
            // 撤回提示：%1$s 撤回者，%2$s 被撤回消息的成员（群内代撤回时）
            MsgRecallContent recall = (MsgRecallContent) content;
            // A recall that is not a group operation uses the plain recall string. A group
            // operation on the current user uses the member-me string, and one on someone else
            // uses the member string. In every case the operated nick is the second format
            // argument.
            int res = !recall.isGroupOperate() ? R.string.chat_system_recall
                    : recall.isSelfBeOperated() ? R.string.chat_system_recall_member_me : R.string.chat_system_recall_member;
            return Utils.getApp().getString(res, message.getSenderRealShowName(), recall.getGroupOperatedNick());
        }
        if (!(content instanceof MsgSystemContent)) {
            return getDisplayContent(message, translated);
        }
        MsgSystemContent system = (MsgSystemContent) content;
        int res = systemTextRes(message.getDisplayType(), system.getValue());
        // A display type with no mapping gives an empty string, so unknown system messages show no
        // text rather than a raw value.
        if (res == 0) {
            return "";
        }
        List<String> users = new ArrayList<>();
        if (system.getOperatedUsers() != null) {
            for (MsgSystemContent.UserInfo user : system.getOperatedUsers()) {
                // Each operated user is shown by name, or by uid when the name is empty. The list
                // is later joined with ", " into the second format argument, so names A and B give
                // "A, B".
                users.add(TextUtils.isEmpty(user.getName()) ? user.getUid() : user.getName());
            }
        }
        // 入群申请的发送者昵称是群名，申请人在 fromRealName；单聊的操作者按通讯录的名字（备注或昵称），自己按自己的昵称
        String operator = message.getDisplayType() == DisplayType.TYPE_GROUP_INVITE_JOIN_REP && message.getMsgBean() != null
                ? message.getMsgBean().getFromRealName() : message.getSenderRealShowName();
        // In one-to-one chats the operator name is replaced. If the sender id equals the core's
        // access token, the core's host value is used; otherwise the contact manager's display
        // name is used. In groups, or without a contact manager, contactName stays empty and the
        // operator chosen above is kept.
        String contactName = group || DbManager.getInstance().getContactManager() == null ? ""
                : TextUtils.equals(message.getSenderId(), OIM.getInstance().imCore.getAccessToken()) ? OIM.getInstance().imCore.getHost() : DbManager.getInstance().getContactManager().getDisplayName(message.getSenderId());
        if (!TextUtils.isEmpty(contactName)) {
            operator = contactName;
        }
        // Every resource receives the same three arguments (operator, joined users and the raw
        // value), so a string may use any of them; strings that use fewer simply ignore the rest.
        return Utils.getApp().getString(res, operator, TextUtils.join(", ", users), system.getValue());
    }

    /**
     * Maps a display type to a string resource and returns 0 for any type not listed. The value is
     * consulted only for the schedule-delete setting and the call discard.
     */
    private static int systemTextRes(int displayType, String value) {
        switch (displayType) {
            case DisplayType.TYPE_CLEAR_CHAT: return R.string.chat_system_clear_chat;
            case DisplayType.TYPE_SINGLE_NOT_FRIEND: return R.string.chat_system_not_friend;
            case DisplayType.TYPE_SINGLE_BLACK_BY_SELF: return R.string.chat_system_black_by_self;
            case DisplayType.TYPE_SINGLE_BLACK_BY_OTHER: return R.string.chat_system_black_by_other;
            case DisplayType.TYPE_USER_ACCOUNT_CLOSE: return R.string.chat_system_account_close;
            case DisplayType.TYPE_GROUP_ME_ENTER: return R.string.chat_system_group_me_enter;
            case DisplayType.TYPE_GROUP_ME_CREATE: return R.string.chat_system_group_me_create;
            case DisplayType.TYPE_GROUP_OUT_PERSON:
            case DisplayType.TYPE_GROUP_OUT_SYSTEM_VIRTUAL: return R.string.chat_system_group_out;
            case DisplayType.TYPE_GROUP_OUT_ME: return R.string.chat_system_group_out_me;
            case DisplayType.TYPE_GROUP_KICK_OUT_PERSON:
            case DisplayType.TYPE_GROUP_KICK_OUT_SYSTEM_VIRTUAL:
            case DisplayType.TYPE_GROUP_KICK_OUT_PERSON_AND_CLEAR_MESSAGE: return R.string.chat_system_group_kick;
            case DisplayType.TYPE_GROUP_KICK_OUT_ME: return R.string.chat_system_group_kick_me;
            case 205: return R.string.chat_system_group_dissolve;   // DelGroupMessageHandler: the group dissolved
            case DisplayType.TYPE_GROUP_KING_CHANGE: return R.string.chat_system_group_owner;
            case DisplayType.TYPE_GROUP_KING_CHANGE_ME: return R.string.chat_system_group_owner_me;
            case DisplayType.TYPE_GROUP_ESTOPPEL_OPEN: return R.string.chat_system_group_mute_all;
            case DisplayType.TYPE_GROUP_ESTOPPEL_CLOSE: return R.string.chat_system_group_unmute_all;
            case DisplayType.TYPE_GROUP_NOTICE_MODIFY: return R.string.chat_system_group_notice;
            case DisplayType.TYPE_GROUP_NOTICE_DELETE: return R.string.chat_system_group_notice_delete;
            case DisplayType.TYPE_GROUP_LOCK_OPEN: return R.string.chat_system_group_lock;
            case DisplayType.TYPE_GROUP_LOCK_CLOSE: return R.string.chat_system_group_unlock;
            case DisplayType.TYPE_GROUP_CHANGE_NAME: return R.string.chat_system_group_name;
            case DisplayType.TYPE_GROUP_CHANGE_AVATAR: return R.string.chat_system_group_avatar;
            case DisplayType.TYPE_GROUP_MANAGER_ADD_PERSON: return R.string.chat_system_group_admin_add;
            case DisplayType.TYPE_GROUP_MANAGER_DEL_PERSON: return R.string.chat_system_group_admin_remove;
            case DisplayType.TYPE_GROUP_PRIVATE_CHAT_OPEN: return R.string.chat_system_group_private_on;
            case DisplayType.TYPE_GROUP_PRIVATE_CHAT_CLOSE: return R.string.chat_system_group_private_off;
            case DisplayType.TYPE_GROUP_JOIN_VERIFY_OPEN: return R.string.chat_system_group_verify_on;
            case DisplayType.TYPE_GROUP_JOIN_VERIFY_CLOSE: return R.string.chat_system_group_verify_off;
            case DisplayType.TYPE_GROUP_INVITE_JOIN_REP: return R.string.chat_system_group_invite_request;
            case DisplayType.TYPE_GROUP_COME_IN_PERSON:
            case DisplayType.TYPE_GROUP_COME_IN_INVITE: return R.string.chat_system_group_invite;
            case DisplayType.TYPE_GROUP_COME_IN_JOIN_QR: return R.string.chat_system_group_join_qr;
            case DisplayType.TYPE_GROUP_COME_IN_JOIN_LINK: return R.string.chat_system_group_join_link;
            case DisplayType.TYPE_GROUP_COME_IN_JOIN_FACE: return R.string.chat_system_group_join_face;
            case DisplayType.TYPE_GROUP_COME_IN_JOIN_SYSTEM_VIRTUAL_INVITE: return R.string.chat_system_group_join;
            case DisplayType.TYPE_GROUP_QUIT_ALREADY: return R.string.chat_system_group_quit_already;
            case DisplayType.TYPE_GROUP_DEL_ALREADY: return R.string.chat_system_group_del_already;
            case DisplayType.TYPE_GROUP_ESTOPPEL_ALREADY: return R.string.chat_system_group_muted_already;
            case DisplayType.TYPE_GROUP_SHOW_HISTORY: return R.string.chat_system_group_history_on;
            case DisplayType.TYPE_GROUP_NOT_SHOW_HISTORY: return R.string.chat_system_group_history_off;
            case DisplayType.TYPE_GROUP_ESTOPPEL_SINGLE_OPEN: return R.string.chat_system_group_mute;
            case DisplayType.TYPE_GROUP_ESTOPPEL_SINGLE_CLOSE: return R.string.chat_system_group_unmute;
            case DisplayType.TYPE_GROUP_ESTOPPEL_SINGLE_SELF_OPEN: return R.string.chat_system_group_mute_me;
            case DisplayType.TYPE_GROUP_ESTOPPEL_SINGLE_SELF_CLOSE: return R.string.chat_system_group_unmute_me;
            case DisplayType.TYPE_GROUP_INVITE_JOINED_NOT_FRIEND: return R.string.chat_system_group_invite_not_friend;
            case DisplayType.TYPE_GROUP_MESSAGE_INVITE_JOIN_GROUP_BLACK_FRIEND: return R.string.chat_system_group_invite_black;
            case DisplayType.TYPE_SCHEDULE_DELETE_SET:
                // Only a value of exactly "0" selects the off text; any other value, including
                // null, selects the on text.
                return "0".equals(value) ? R.string.chat_system_schedule_delete_off : R.string.chat_system_schedule_delete_on;
            case DisplayType.TYPE_SCHEDULE_DELETE_EXECUTE: return R.string.chat_system_schedule_delete_done;
            case DisplayType.TYPE_GROUP_NET_CALL_OPEN: return R.string.chat_system_group_call_on;
            case DisplayType.TYPE_GROUP_NET_CALL_CLOSE: return R.string.chat_system_group_call_off;
            case DisplayType.TYPE_GROUP_MESSAGE_INFORM_OPEN: return R.string.chat_system_group_message_inform_on;
            case DisplayType.TYPE_GROUP_MESSAGE_INFORM_CLOSE: return R.string.chat_system_group_message_inform_off;
            case DisplayType.TYPE_GROUP_INFORM_STATUS_OPEN: return R.string.chat_system_group_inform_on;
            case DisplayType.TYPE_GROUP_INFORM_STATUS_CLOSE: return R.string.chat_system_group_inform_off;
            case DisplayType.TYPE_SIGN_IN_REMINDER: return R.string.chat_system_value;
            // the call tips of CustomEventHandler: the value is the call's event, the operator its user
            case DisplayType.TYPE_CALL_REQUEST: return R.string.chat_system_call_request;
            case DisplayType.TYPE_CALL_DISCARD:   // a one-to-one call's discard gives its reason ("accept": answered); a group call's has none
                // A null value skips JSON parsing and falls through to the ended text.
                return value != null && "accept".equals(GsonUtils.fromJson(value, SingleCallEvent.class).getDiscard_reason())
                        ? R.string.chat_system_call_answered : R.string.chat_system_call_ended;
            case DisplayType.TYPE_CALL_JOIN: return R.string.chat_system_call_join;
            case DisplayType.TYPE_CALL_LEAVE: return R.string.chat_system_call_leave;
            default: return 0;
        }
    }

    /**
     * 系统消息文字；不是好友的提示（105）其后加上可点击的“发送好友申请”
     */
    public static CharSequence getSystemSpanText(MessageModel message, boolean group, boolean translated, ClickableSpan span) {
        // The system text is built first, and the friend-apply label is appended after it with the
        // given span covering only that appended part, so only the label is clickable.
        SpannableStringBuilder text = new SpannableStringBuilder(getSystemText(message, group, translated));
        if (message.getDisplayType() == DisplayType.TYPE_SINGLE_NOT_FRIEND) {
            text.append(Utils.getApp().getString(R.string.chat_system_send_friend_apply), span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    // ---------- 媒体与文件 ----------

    /**
     * 服务器文件路径转完整地址
     */
    public static String getFullUrl(String path) {
        return NetFilePathConvertor.getInstance().convert(path);
    }

    /**
     * 媒体文件：本地文件存在时为 (true, 本地路径)，否则为 (false, 原文件地址)
     */
    public static Pair<Boolean, String> getMediaInfo(MessageModel message) {
        // Compares the content's local path with its origin path; a null content gives (false,
        // "").
        MsgBaseContent content = message.getMessageTypeBaseModel();
        return choose(content == null ? null : content.getLocalPath(), content == null ? null : content.getOriginPath());
    }

    /**
     * 图片/视频的显示图（缩略图）：本地存在时为 (true, 本地路径)，否则为 (false, 地址)
     */
    public static Pair<Boolean, String> getMediaInfo(MessageModel message, boolean isVideo) {
        // Unlike the one-argument overload, this compares the preview path with the origin, so a
        // local thumbnail is preferred and the origin address is the fallback.
        MsgBaseContent content = message.getMessageTypeBaseModel();
        if (content == null) {
            return new Pair<>(false, "");
        }
        return choose(content.getPreviewPath(), content.getOriginPath());
    }

    /**
     * 语音：(本地路径, 原文件地址)
     */
    public static Pair<String, String> getVoicePathPair(MessageModel message) {
        MsgBaseContent content = message.getMessageTypeBaseModel();
        // Paths are returned as stored, without the null-to-empty replacement or the
        // file-existence check that choose applies.
        return content == null ? new Pair<>("", "") : new Pair<>(content.getLocalPath(), content.getOriginPath());
    }

    private static Pair<Boolean, String> choose(String local, String origin) {
        // The local path wins only when it is non-empty and the file exists on disk. Otherwise the
        // origin is returned, with null turned into an empty string, so callers never receive a
        // null path.
        if (!TextUtils.isEmpty(local) && FileUtils.isFileExists(local)) {
            return new Pair<>(true, local);
        }
        return new Pair<>(false, origin == null ? "" : origin);
    }

    /**
     * 文件名与大小
     */
    public static Pair<String, Long> getFileInfo(MessageModel message) {
        MsgBaseContent content = message.getMessageTypeBaseModel();
        // Content that is not a file yields an empty name and size 0, so a caller cannot tell it
        // apart from an empty file by size alone.
        if (content instanceof MsgFileContent) {
            return new Pair<>(((MsgFileContent) content).getName(), ((MsgFileContent) content).getSize());
        }
        return new Pair<>("", 0L);
    }

    /**
     * 名片：(头像, 昵称)
     */
    public static Pair<String, String> getCardInfo(MessageModel message, boolean withPrefix) {
        MsgBaseContent content = message.getMessageTypeBaseModel();
        if (content instanceof MsgCardContent) {
            MsgCardContent card = (MsgCardContent) content;
            // With withPrefix, the card's quote text is placed directly before the nickname with
            // no separator.
            return new Pair<>(card.getHeadPicUrl(), withPrefix ? card.getQuoteText() + card.getNickName() : card.getNickName());
        }
        return new Pair<>("", "");
    }

    /**
     * 通话：(是否视频, 提示文字)；文字按通话的结果（状态、时长），一对一通话中 isMeSend 为发起方
     */
    public static Pair<Boolean, String> getCallInfo(MessageModel message, boolean group, boolean translated) {
        MsgBaseContent content = message.getMessageTypeBaseModel();
        if (content instanceof MsgBizCallContent) {
            MsgBizCallContent call = (MsgBizCallContent) content;
            // The flag is the call's own video flag; the text comes from callText, which picks
            // group or one-to-one wording.
            return new Pair<>(call.isVideoCall(), callText(message, call, group));
        }
        return new Pair<>(false, "");
    }

    private static String callText(MessageModel message, MsgBizCallContent call, boolean group) {
        Context app = Utils.getApp();
        // Group calls use the system call strings. Status 1 names the sender in the request text,
        // status 11 gives the ended text, and any other status falls back to the call's quote
        // text.
        if (group) {
            switch (call.getStatus()) {
                case 1: return app.getString(R.string.chat_system_call_request, message.getSenderRealShowName());
                case 11: return app.getString(R.string.chat_system_call_ended);
                default: return call.getQuoteText();
            }
        }
        switch (call.getStatus()) {
            // In one-to-one calls, isMeSend flips the wording for statuses 3, 4 and 8, so the same
            // status reads differently for the two sides. Statuses 5 and 7 read the same for both.
            case 3: return app.getString(message.isMeSend() ? R.string.call_tips_refused_other : R.string.call_tips_refused_self);
            case 4: return app.getString(message.isMeSend() ? R.string.call_tips_cancel : R.string.call_tips_cancel_other);
            // Status 5 appends the call duration, formatted by TimeUtils, after a space.
            case 5: return app.getString(R.string.call_tips_hangup_self) + " " + TimeUtils.formatDuration(call.getDuration());
            case 7: return app.getString(R.string.call_tips_no_answer);
            case 8: return app.getString(message.isMeSend() ? R.string.call_tips_busy : R.string.call_tips_no_answer);   // the callee was in another call
            default: return call.getQuoteText();
        }
    }

    /**
     * 合并转发：(标题, 前几条的“昵称: 内容”)
     */
    public static Pair<String, List<String>> getForwardInfo(MessageModel message) {
        // Content that is not a merge returns an empty title and an empty list, never null.
        List<String> lines = new ArrayList<>();
        MsgBaseContent content = message.getMessageTypeBaseModel();
        if (!(content instanceof MsgMergeContent)) {
            return new Pair<>("", lines);
        }
        MsgMergeContent merge = (MsgMergeContent) content;
        if (merge.getMsgBeans() != null) {
            for (MsgBean bean : merge.getMsgBeans()) {
                // Stops after FORWARD_LINES entries, so a merge of ten messages yields four lines.
                if (lines.size() >= FORWARD_LINES) {
                    break;
                }
                MessageModel model = OIMMsgBeanConverterUtils.toMessageModel(bean);
                // Each merged bean is converted to a MessageModel so the usual display text
                // applies; translation is never used here.
                lines.add(model.getSenderRealShowName() + ": " + getDisplayContent(model, false));
            }
        }
        // The title is returned as stored, and with a null bean list the lines stay empty.
        return new Pair<>(merge.getTitle(), lines);
    }

    // ---------- 图片 ----------

    public static void loadMediaImage(ImageView imageView, View backView, String url, float width, float height, boolean isDefault) {
        // These public loaders all end in loadImage. Those without a radius parameter pass 0, so
        // setThumbnailRatio is never called for them.
        loadImage(imageView, backView, url, width, height, 0);
    }

    public static void loadBubbleImage(ImageView imageView, View playView, String url, float width, float height, boolean isDefault, float radius) {
        loadImage(imageView, playView, url, width, height, radius);
    }

    public static void loadMessageImage(ImageView imageView, View backView, String source, float width, float height, boolean isDefault, float radius) {
        loadImage(imageView, backView, source, width, height, radius);
    }

    public static void loadImageBubble(ImageView imageView, View backView, String source, float width, float height, boolean isDefault) {
        loadImage(imageView, backView, source, width, height, 0);
    }

    public static void loadScaledImage(ImageView imageView, View backView, String url, float width, float height, boolean isDefault) {
        loadImage(imageView, backView, url, width, height, 0);
    }

    /**
     * 按给定宽高（与圆角）加载：本地路径按文件加载，其余按地址加载
     */
    private static void loadImage(ImageView imageView, View backView, String source, float width, float height, float radius) {
        // Only a positive width and height resize the view and the load request; a zero or
        // negative size leaves both the layout and the options untouched. The float-to-int cast
        // truncates, so 120.9 becomes 120.
        if (width > 0 && height > 0) {
            imageView.getLayoutParams().width = (int) width;
            imageView.getLayoutParams().height = (int) height;
            imageView.requestLayout();
        }
        // The back view is made visible before the load starts, and nothing here hides it again.
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
        // A source that names an existing file loads from disk. Anything else, including an empty
        // or null source, is handed to the loader as a URL.
        LoaderOptions options = !TextUtils.isEmpty(source) && FileUtils.isFileExists(source)
                ? ImageLoader.getInstance().loadFile(FileUtils.getFileByPath(source))
                : ImageLoader.getInstance().loadUrl(source);
        if (width > 0 && height > 0) {
            options.setSize((int) width, (int) height);
        }
        if (radius > 0) {
            options.setThumbnailRatio(radius);
        }
        options.into(imageView);
    }

    /**
     * 已读进度圆环：灰色底环，已读部分为蓝色
     */
    public static Bitmap createReadProgressBitmap(Context context, long total, long read) {
        // The bitmap is 16 dp square, so at density 3 it is 48 pixels with a stroke of 6.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        float stroke = size / 8f;
        paint.setStrokeWidth(stroke);
        // The oval is inset by a full stroke width on every side so the stroke, which is centred
        // on the oval's edge, is not clipped by the bitmap.
        RectF oval = new RectF(stroke, stroke, size - stroke, size - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#3A7BF6"));
        // Read is capped at total, and a non-positive total draws no arc. Starting at -90 degrees,
        // the arc grows clockwise from the top, so 3 of 12 read sweeps 90 degrees.
        float sweep = total <= 0 ? 0 : 360f * Math.min(read, total) / total;
        canvas.drawArc(oval, -90, sweep, false, paint);
        return bitmap;
    }

    // ---------- 省略显示 ----------

    /**
     * 名称放不下 maxLines 行时，截短名称并加“…”，保留后缀：(是否截短, 显示文字)
     */
    public static Pair<Boolean, String> ellipsizeFileName(TextView textView, String name, String suffix, int maxLines) {
        // Returns whether truncation happened along with the text. The setters below discard that
        // flag and differ only in whether a reserved width is subtracted.
        return ellipsize(textView, name, suffix, maxLines, 0);
    }

    public static void setEllipsizedFileName(TextView textView, String name, String suffix, int maxLines) {
        textView.setText(ellipsize(textView, name, suffix, maxLines, 0).second);
    }

    public static void setTextKeepSuffix(TextView textView, String name, String suffix, int maxLines) {
        textView.setText(ellipsize(textView, name, suffix, maxLines, 0).second);
    }

    public static void setEllipsizedName(TextView textView, String name, String suffix, int maxLines) {
        textView.setText(ellipsize(textView, name, suffix, maxLines, 0).second);
    }

    /**
     * reservedWidth pixels are subtracted from the usable width before measuring.
     */
    public static void setEllipsizeTextWithSuffix(TextView textView, String name, String suffix, int maxLines, int reservedWidth) {
        textView.setText(ellipsize(textView, name, suffix, maxLines, reservedWidth).second);
    }

    private static Pair<Boolean, String> ellipsize(TextView textView, String name, String suffix, int maxLines, int reservedWidth) {
        String n = name == null ? "" : name;
        String s = suffix == null ? "" : suffix;
        // Before layout the view's width is 0, so the text is returned untruncated; truncation
        // only takes effect once the view has been measured.
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight() - reservedWidth;
        if (width <= 0) {
            return new Pair<>(false, n + s);
        }
        TextPaint paint = textView.getPaint();
        // Treats the lines as one long line of width times maxLines, with maxLines below 1 counted
        // as 1. For example, 200 px and 2 lines allow 400 px of text, ignoring where the line
        // breaks actually fall.
        float available = (float) width * Math.max(1, maxLines);
        if (paint.measureText(n + s) <= available) {
            return new Pair<>(false, n + s);
        }
        // The suffix's width is held back from the budget so that name, ellipsis and suffix fit
        // together. For example, 400 px minus a 40 px suffix leaves 360 px for the name and the
        // ellipsis.
        CharSequence cut = TextUtils.ellipsize(n, paint, available - paint.measureText(s), TextUtils.TruncateAt.END);
        return new Pair<>(true, new SpannableStringBuilder(cut).append(s).toString());
    }
}
