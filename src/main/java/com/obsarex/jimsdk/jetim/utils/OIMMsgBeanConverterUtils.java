/*
 * Converts between the IM SDK's MsgBean and the chat screen's MessageModel. toMessageModel copies
 * the header fields, maps the SDK send status to the chat status, and builds the typed body with
 * toContent, which reads JSON for text, server tips, notices and calls and has the SDK content
 * classes parse the content bytes of the other types. toMsgBean goes the other way: it reuses the
 * bean stored in the model, or builds one through setMediaContent and stores it there, then writes
 * back the fields the screen can change. The list methods apply these to each item.
 */
package com.obsarex.jimsdk.jetim.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBizCallContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgCardContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgFileContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgGameStickersContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgGroupNoticeContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgImageContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgMergeContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgRecallContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgStickersContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVideoContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVoiceContent;
import com.obsarex.jimsdk.jetim.model.content.custom.MsgSystemContent;
import com.owen.im.internal.connect.core.model.MessageType;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.BackMsgContent;
import com.owen.im.internal.model.message.CardMsgContent;
import com.owen.im.internal.model.message.FileMsgContent;
import com.owen.im.internal.model.message.GameStickersMsgContent;
import com.owen.im.internal.model.message.ImageMsgContent;
import com.owen.im.internal.model.message.MergeForwardMessage;
import com.owen.im.internal.model.message.StickersMsgContent;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.model.message.VideoMsgContent;
import com.owen.im.internal.model.message.VoiceMsgContent;
import com.owen.im.proto.message.CardMessage;
import com.owen.im.proto.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 消息（MsgBean）与界面消息（MessageModel）互转；MessageModel 保留其来源 MsgBean
 */
public class OIMMsgBeanConverterUtils {

    /**
     * Returns null for a null bean; otherwise a new model that keeps the bean itself, so a later
     * toMsgBean updates this same bean instead of building another.
     */
    public static MessageModel toMessageModel(MsgBean bean) {
        if (bean == null) {
            return null;
        }
        MessageModel model = new MessageModel();
        model.setMsgBean(bean);
        model.setChatId(bean.getTargetId());
        model.setChatType(bean.getMessage_mode());
        model.setClientSeq(bean.getClientSeq());
        model.setsMsgId(bean.getsMsgId());
        // senderId and fromRealUid both take the real uid; fromUid is copied separately.
        model.setSenderId(bean.getFromRealUid());
        model.setFromUid(bean.getFromUid());
        model.setFromRealUid(bean.getFromRealUid());
        model.setSenderNickName(bean.getFromNickName());
        model.setSenderAvatar(bean.getFromAvatar());
        model.setRoleName(bean.getRoleName());
        model.setRoleNameEn(bean.getRoleNameEn());
        model.setMsgTime(bean.getLocalSendTime());
        // SDK: -1 failed, 1 sending, 2 sent, 3 received, 4 read; chat: 3 failed, 1 sending, 2 sent or received
        model.setMsgStatus(bean.getSendStatus() == -1 ? 3 : Math.min(bean.getSendStatus(), 2));
        model.setMessageType(bean.getMessageType());
        model.setDisplayType(bean.getDisplayType());
        model.setMeSend(bean.isMeSend());
        // read once the peer read my message, or once my read report of another's was acked (SDK status 4 both)
        model.setRead(bean.getSendStatus() == 4);
        model.setHaveReadSMsgId(bean.getsMsgId());   // the id the chat reports read
        model.setTranslateStatus(bean.getTranslateStatus());
        model.setQuoteID(bean.getQuoteID());
        model.setGroupMemberRole(bean.getGroupMemberRole());
        model.setActivityScore(bean.getActivityScore());
        model.setDailyScore(bean.getDailyScore());
        model.setSendReadCount(bean.getSendReadCount());
        model.setSendTotalCount(bean.getSendTotalCount());
        model.setUploadFileStatus(bean.getUploadFileStatus());
        model.setFromStatusDisabled(bean.getFromDisableStatus() == 4);
        // sent or received (2, 3, 4): not failed, sending or a recall notice
        model.setEnableForward(bean.getSendStatus() >= 2 && bean.getMessageType() != MessageType.TYPE_BACK);
        // toContent returns null for types it does not map, for a recall the SDK did not parse,
        // and for text it cannot read, so the model's body may be null.
        model.setMessageTypeBaseModel(toContent(bean));
        // a server tip shows when its SDK content asks for it (SystemMsgContent.needDisplay; a tip without content shows)
        model.setNeedShow(bean.getMessageType() != MessageType.TYPE_SERVER || bean.getContent() == null || !bean.getContent().startsWith("{")
                || com.owen.im.internal.model.message.SystemMsgContent.fromJson(bean.getContent()).isNeedDisplay());
        return model;
    }

    /**
     * A null list gives an empty list, and null beans are skipped, so the result can be shorter
     * than the input and its indexes need not line up with it.
     */
    public static List<MessageModel> toMessageModels(List<MsgBean> beans) {
        List<MessageModel> models = new ArrayList<>();
        if (beans != null) {
            for (MsgBean bean : beans) {
                MessageModel model = toMessageModel(bean);
                if (model != null) {
                    models.add(model);
                }
            }
        }
        return models;
    }

    /**
     * 取消息对应的 MsgBean（没有时按内容新建），并写回界面上会改变的字段
     */
    public static MsgBean toMsgBean(MessageModel model) {
        // Returns null for a null model. A second call on the same model returns the same bean,
        // because the first call stores the bean it builds in the model.
        if (model == null) {
            return null;
        }
        MsgBean bean = model.getMsgBean();
        if (bean == null) {
            MsgBaseContent content = model.getMessageTypeBaseModel();
            // A text body goes through the SDK's text factory together with its mention data;
            // every other type starts from an empty bean of the model's display type and gets its
            // encoded content from setMediaContent.
            if (content instanceof MsgTextContent) {
                MsgTextContent text = (MsgTextContent) content;
                TextMsgContent textMsgContent = TextMsgContent.obtain(text.getContent());
                textMsgContent.setAtInfo(text.getAtInfo());
                textMsgContent.setAtUsers(text.getAtUsers());
                bean = MsgBean.obtainTextMsg(model.getChatId(), model.getChatType(), textMsgContent);
            } else {
                bean = new MsgBean(model.getDisplayType());
                bean.setTargetId(model.getChatId());
                bean.setChatType(model.getChatType());
                // With a null body no local paths are set, and setMediaContent then writes
                // nothing, so the bean has no content.
                if (content != null) {
                    bean.setLocalFilePath(content.getLocalPath());
                    bean.setLocalFileThumbPath(content.getPreviewPath());
                }
                setMediaContent(bean, content);
            }
            // Type and sender fields are copied only when the bean is built here; an existing bean
            // keeps its own values.
            bean.setMessageType(model.getMessageType());
            bean.setMeSend(model.isMeSend());
            bean.setFromUid(model.getFromUid());
            bean.setFromRealUid(model.getSenderId());
            bean.setFromNickName(model.getSenderNickName());
            bean.setFromAvatar(model.getSenderAvatar());
            model.setMsgBean(bean);
        }
        // The model's client sequence wins when it is set; otherwise the model adopts the one the
        // stored or newly built bean already holds.
        if (model.getClientSeq() != null) {
            bean.setClientSeq(model.getClientSeq());
        } else {
            model.setClientSeq(bean.getClientSeq());
        }
        // A time of 0 or less leaves the bean's own send time in place.
        if (model.getMsgTime() > 0) {
            bean.setLocalSendTime(model.getMsgTime());
        }
        MsgBaseContent content = model.getMessageTypeBaseModel();
        // Media bodies are re-encoded on every call, so a remote path set on the model after
        // upload reaches the bean; card, sticker and game bodies of an existing bean are not
        // rewritten.
        if (content instanceof MsgImageContent || content instanceof MsgVideoContent
                || content instanceof MsgVoiceContent || content instanceof MsgFileContent) {
            setMediaContent(bean, content);   // the remote path the upload gave
        }
        bean.setsMsgId(model.getsMsgId());
        // Chat status 3 goes back to the SDK's -1; other values pass through.
        int sendStatus = model.getMsgStatus() == 3 ? -1 : model.getMsgStatus();
        // Worked: model 2 over bean 4 keeps 4, model 2 over bean 1 writes 2, and model 1 or -1 is
        // written whatever the bean holds.
        if (sendStatus != 2 || bean.getSendStatus() < 2) {   // 2 keeps the SDK's sent, received or read
            bean.setSendStatus(sendStatus);
        }
        bean.setRead(model.isMeSend() || model.isRead());   // the SDK keeps my own messages read by me
        bean.setTranslateStatus(model.getTranslateStatus());
        bean.setQuoteID(model.getQuoteID());
        return bean;
    }

    /**
     * Unlike toMessageModels, null models are not skipped: each becomes a null entry, so the
     * result has one entry per input.
     */
    public static List<MsgBean> toMsgBeans(List<MessageModel> models) {
        List<MsgBean> beans = new ArrayList<>();
        if (models != null) {
            for (MessageModel model : models) {
                beans.add(toMsgBean(model));
            }
        }
        return beans;
    }

    /**
     * 消息的内容：文本类为 JSON，其余为 Base64 的 protobuf；本地文件路径取自 MsgBean
     */
    private static MsgBaseContent toContent(MsgBean bean) {
        // The body class is chosen by the bean's message type; any type not listed returns null.
        switch (bean.getMessageType()) {
            case MessageType.TYPE_TEXT:
            case MessageType.TYPE_AT: {
                // Prefers the text content the SDK has already parsed and falls back to parsing
                // the raw content; text and @ messages share one body class.
                TextMsgContent text = bean.getTextMsgContent() != null ? bean.getTextMsgContent() : TextMsgContent.from(bean.getContent());
                if (text == null) {
                    return null;
                }
                MsgTextContent content = new MsgTextContent();
                content.setContent(text.getContent());
                content.setAtInfo(text.getAtInfo());
                content.setAtUsers(text.getAtUsers());
                content.setTranslate(text.getTranslate());
                content.setUrls(text.getUrls());
                return content;
            }
            case MessageType.TYPE_IMAGE: {
                ImageMsgContent image = ImageMsgContent.from(bean.getContentByte());
                MsgImageContent content = new MsgImageContent();
                content.setWidth(image.getWidth());
                content.setHeight(image.getHeight());
                content.setSize(image.getSize());
                content.setOriginPath(image.getNetPath());
                // The thumbnail address comes from the parsed image message when there is one,
                // otherwise it stays null; the local paths come from the bean's local fields, not
                // from the encoded content.
                content.setThumbPath(image.getImageMessage() != null ? image.getImageMessage().getIImg() : null);
                content.setLocalPath(bean.getLocalFilePath());
                content.setThumbLocalPath(bean.getLocalFileThumbPath());
                return content;
            }
            case MessageType.TYPE_VIDEO: {
                VideoMsgContent video = VideoMsgContent.from(bean.getContentByte());
                MsgVideoContent content = new MsgVideoContent();
                content.setWidth(video.getWidth());
                content.setHeight(video.getHeight());
                content.setDuring(video.getLength());
                content.setVideoOriginPath(video.getVideoPath());
                content.setThumbOriginPath(video.getThumbPath());
                content.setVideoLocalPath(bean.getLocalFilePath());
                content.setThumbLocalPath(bean.getLocalFileThumbPath());
                return content;
            }
            case MessageType.TYPE_VOICE: {
                VoiceMsgContent voice = VoiceMsgContent.from(bean.getContentByte());
                MsgVoiceContent content = new MsgVoiceContent();
                content.setDuring(voice.getLength());
                // The voice's name field is stored as its origin path.
                content.setOriginPath(voice.getName());
                content.setLocalPath(bean.getLocalFilePath());
                return content;
            }
            case MessageType.TYPE_FILE: {
                FileMsgContent file = FileMsgContent.from(bean.getContentByte());
                MsgFileContent content = new MsgFileContent();
                content.setName(file.getName());
                content.setNoCacheName(file.getNoCacheName());
                content.setType(file.getType());
                content.setSize(file.getSize());
                content.setOriginPath(file.getPath());
                content.setLocalPath(bean.getLocalFilePath());
                return content;
            }
            case MessageType.TYPE_CARD: {
                CardMsgContent card = CardMsgContent.from(bean.getContentByte());
                MsgCardContent content = new MsgCardContent();
                content.setUserId(card.getId());
                content.setHeadPicUrl(card.getAvatar());
                content.setNickName(card.getNickName());
                return content;
            }
            case MessageType.TYPE_STICKERS: {
                StickersMsgContent sticker = StickersMsgContent.from(bean.getContentByte());
                return MsgStickersContent.create(sticker.getId(), sticker.getName(), sticker.getThumbImg(), sticker.getImg(),
                        sticker.getWidth(), sticker.getHeight(), sticker.getSize(), sticker.isStickersSet());
            }
            case MessageType.TYPE_FORWARD: {
                // Prefers the merged-forward message the SDK has already parsed; otherwise it is
                // parsed from the content bytes.
                MergeForwardMessage merge = bean.getMergeForwardMessage() != null ? bean.getMergeForwardMessage() : MergeForwardMessage.from(bean.getContentByte());
                MsgMergeContent content = new MsgMergeContent().withType(merge.getType()).withMsgBeans(merge.getMsgBeans());
                content.setTitle(merge.getTitle());
                return content;
            }
            case MessageType.TYPE_STICKERS_GAME: {
                GameStickersMsgContent game = GameStickersMsgContent.from(bean.getContentByte());
                return MsgGameStickersContent.create(game.getType(), game.getResult(), game.getExt());
            }
            case MessageType.TYPE_BACK: {
                // the recall the SDK parsed (BackMsgContent): the recalled message's id and how the notice shows
                BackMsgContent back = bean.getBackMsgContent();
                // A recall whose content the SDK did not parse gives a null body.
                return back == null ? null : new MsgRecallContent().setSMsgId(back.getsMsgId()).setGroupOperate(back.isGroupOperate())
                        .setGroupOperatedId(back.getGroupOperatedId()).setGroupOperatedNick(back.getGroupOperatedNick())
                        .setSelfBeOperated(back.isSelfBeOperated()).setSelfRoleOwner(back.isSelfRoleOwner()).setShow(back.isShow());
            }
            case MessageType.TYPE_GROUP_NOTICE: {
                // the notice JSON GroupNoticeParser keeps (text and translations) is what the notice row reads (ext content)
                JsonObject json = new JsonObject();
                // addProperty stores a null content or notice id as JSON null, which leaves that
                // field null; the keys must match MsgGroupNoticeContent's field names or
                // serialized names for Gson to fill them.
                json.addProperty("extContent", bean.getContent());
                json.addProperty("NoticeId", bean.getNoticeID());
                return new Gson().fromJson(json, MsgGroupNoticeContent.class);
            }
            case MessageType.TYPE_NET_CALL:
                // the call event the SDK parsed (BizCallEvent: NetCallMessageParser), or the stored JSON (as SqlMessage parses it); the same fields
                return new Gson().fromJson(bean.getBizCallEvent() != null ? new Gson().toJson(bean.getBizCallEvent()) : bean.getContent(), MsgBizCallContent.class);
            case MessageType.TYPE_SERVER: {
                // a server tip (SystemMsgContent JSON): its users and extra; the new group name or avatar in extra is its value
                if (bean.getContent() == null || !bean.getContent().startsWith("{")) {
                    return new MsgSystemContent();
                }
                // Content that starts with "{" but is not valid JSON makes JsonParser throw, and
                // the exception propagates out of toContent and toMessageModel.
                JsonObject json = JsonParser.parseString(bean.getContent()).getAsJsonObject();
                if (json.has("extra")) {
                    // The extra element is also added under value, so a body field named value
                    // receives it; the extra entry itself is kept.
                    json.add("value", json.get("extra"));
                }
                return new Gson().fromJson(json, MsgSystemContent.class);
            }
            default:
                return null;
        }
    }

    /**
     * 按界面内容写入 MsgBean 的内容（Base64 的 protobuf）；上传前远程地址为空，本地路径在 MsgBean 的本地字段
     */
    private static void setMediaContent(MsgBean bean, MsgBaseContent content) {
        // A null body, or a type not listed here such as text, matches no branch and leaves the
        // bean untouched. Each branch stores the SDK content object and the encoded bytes as
        // content, and media branches also set the file path, which keeps a null origin path while
        // the encoded message gets "".
        if (content instanceof MsgImageContent) {
            MsgImageContent c = (MsgImageContent) content;
            ImageMsgContent image = ImageMsgContent.obtain(c.getWidth(), c.getHeight(), c.getSize(),
                    nonNull(c.getOriginPath()), nonNull(c.getThumbPath()));
            bean.setImageMsgContent(image);
            bean.setFilePath(c.getOriginPath());
            bean.setLocalFileThumbPath(c.getThumbLocalPath());
            bean.setContent(image.getImageMessage().toByteArray());
        } else if (content instanceof MsgVideoContent) {
            MsgVideoContent c = (MsgVideoContent) content;
            VideoMsgContent video = VideoMsgContent.obtain(c.getWidth(), c.getHeight(), c.getDuring(),
                    nonNull(c.getVideoOriginPath()), nonNull(c.getThumbOriginPath()));
            bean.setVideoMsgContent(video);
            bean.setFilePath(c.getVideoOriginPath());
            bean.setLocalFileThumbPath(c.getThumbLocalPath());
            bean.setContent(video.getVideoMessage().toByteArray());
        } else if (content instanceof MsgVoiceContent) {
            MsgVoiceContent c = (MsgVoiceContent) content;
            // Protobuf builder setters reject null strings, which is why every string handed to
            // the voice and card builders goes through nonNull.
            byte[] voice = VoiceMessage.newBuilder().setName(nonNull(c.getOriginPath()))
                    .setLength((int) c.getDuring()).build().toByteArray();
            bean.setVoiceMsgContent(VoiceMsgContent.from(voice));
            bean.setFilePath(c.getOriginPath());
            bean.setContent(voice);
        } else if (content instanceof MsgFileContent) {
            MsgFileContent c = (MsgFileContent) content;
            FileMsgContent file = FileMsgContent.obtain(c.getSize(), nonNull(c.getName()), nonNull(c.getOriginPath()));
            bean.setFileMsgContent(file);
            bean.setFilePath(c.getOriginPath());
            bean.setFileName(c.getName());
            bean.setContent(file.getFileMessage().toByteArray());
        } else if (content instanceof MsgCardContent) {
            MsgCardContent c = (MsgCardContent) content;
            byte[] card = CardMessage.newBuilder().setUserId(nonNull(c.getUserId())).setHeadPicUrl(nonNull(c.getHeadPicUrl()))
                    .setNickName(nonNull(c.getNickName())).build().toByteArray();
            bean.setCardMsgContent(CardMsgContent.from(card));
            bean.setContent(card);
        } else if (content instanceof MsgStickersContent) {
            MsgStickersContent c = (MsgStickersContent) content;
            StickersMsgContent sticker = StickersMsgContent.obtain(c.getId(), c.getName(), c.getThumbImg(), c.getImg(),
                    c.getWidth(), c.getHeight(), c.getSize(), c.isStickersSet());
            bean.setStickersMsgContent(sticker);
            bean.setContent(sticker.getStickersMessage().toByteArray());
        } else if (content instanceof MsgGameStickersContent) {
            MsgGameStickersContent c = (MsgGameStickersContent) content;
            GameStickersMsgContent game = GameStickersMsgContent.obtain(c.getType(), nonNull(c.getResult()), c.getExt());
            bean.setmGameStickersMsgContent(game);
            bean.setContent(game.getGameStickersMessage().toByteArray());
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
