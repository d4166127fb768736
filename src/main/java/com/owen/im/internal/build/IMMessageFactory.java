/*
 * Converts between the stored MsgBean form and the protobuf IMChatMessage sent over the
 * connection. createChatMessageBuilder copies the header fields, then fills the body by type: text
 * and @ bodies come from TextMsgContent JSON, read receipts from a JSON array, other types from
 * the bean's stored proto bytes. createMsgBean does the reverse, storing text and @ bodies as JSON
 * and the rest as proto bytes.
 */
package com.owen.im.internal.build;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.core.model.MessageType;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.MergeForwardMessage;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.AtInfo;
import com.owen.im.proto.message.AtMessage;
import com.owen.im.proto.message.CardMessage;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.FileMessage;
import com.owen.im.proto.message.ForwardMessage;
import com.owen.im.proto.message.GEOMessage;
import com.owen.im.proto.message.GameStickersMessage;
import com.owen.im.proto.message.GroupNotice;
import com.owen.im.proto.message.HaveReadMessage;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.ImageMessage;
import com.owen.im.proto.message.NetCallMessage;
import com.owen.im.proto.message.StickersMessage;
import com.owen.im.proto.message.TextMessage;
import com.owen.im.proto.message.VideoMessage;
import com.owen.im.proto.message.VoiceMessage;

import java.util.Map;

/**
 * Turns a stored MsgBean into the wire IMChatMessage and back. Text and @ bodies travel as their
 * proto messages and are kept as TextMsgContent JSON; every other body is kept as its proto bytes.
 */
public class IMMessageFactory {
    /**
     * Set by init and read only by createMsgBean; while it is null, no incoming message is marked
     * as sent by this side.
     */
    private static IMCore core;

    public static void init(IMCore imCore) {
        core = imCore;
    }

    public static IMMessage createMessage(MsgBean msgBean) {
        // Marks the envelope's data type as chat message, matching the chat payload set beside it.
        return IMMessage.newBuilder()
                .setDataType(IMMessage.DataType.IMChatMessage)
                .setChatMessage(createChatMessageBuilder(msgBean))
                .build();
    }

    public static IMChatMessage.Builder createChatMessageBuilder(MsgBean msgBean) {
        // Header strings go through nonNull because protobuf setters reject null; the target id
        // fills both to and toUid, and message_mode 1 selects group chat, any other value single
        // chat.
        IMChatMessage.Builder builder = IMChatMessage.newBuilder()
                .setMsgId(nonNull(msgBean.getClientSeq()))
                .setFrom(nonNull(msgBean.getFromRealUid()))
                .setNick(nonNull(msgBean.getFromNickName()))
                .setIcon(nonNull(msgBean.getFromAvatar()))
                .setTo(nonNull(msgBean.getTargetId()))
                .setToUid(nonNull(msgBean.getTargetId()))
                .setCType(msgBean.getMessage_mode() == 1 ? ChatType.GroupChat : ChatType.SingleChat)
                .setSendTime(msgBean.getLocalSendTime())
                .setSnapchat((int) msgBean.getExpireTime())
                .setReferenceMsgId(nonNull(msgBean.getQuoteID()));
        // The server id is set only when present and otherwise stays at the proto default.
        if (!TextUtils.isEmpty(msgBean.getsMsgId())) builder.setSMsgId(msgBean.getsMsgId());
        // forNumber gives null for a number the proto enum lacks, leaving the type unset; the text
        // and @ branch below overrides it anyway.
        IMChatMessage.MessageType type = IMChatMessage.MessageType.forNumber(msgBean.getMessageType());
        if (type != null) builder.setMType(type);
        try {
            // Text, @ and read-receipt bodies are JSON, not Base64 protobuf.
            int mt = msgBean.getMessageType();
            // These three types keep JSON in content, so no bytes are read for them; for the rest,
            // the bytes feed the parseFrom calls below.
            byte[] bytes = mt == MessageType.TYPE_TEXT || mt == MessageType.TYPE_AT || mt == MessageType.TYPE_HAVE_READ ? null : msgBean.getContentByte();
            switch (msgBean.getMessageType()) {
                case MessageType.TYPE_TEXT:
                case MessageType.TYPE_AT: {
                    // A parsed TextMsgContent already on the bean is preferred; otherwise the raw
                    // content JSON is parsed.
                    TextMsgContent text = msgBean.getTextMsgContent() != null ? msgBean.getTextMsgContent() : TextMsgContent.from(msgBean.getContent());
                    // At-info longer than 2 characters holds at least one entry: "{}" has length 2
                    // and goes out as plain text, while {"u1":"n1"} becomes an @ message with one
                    // AtInfo of id u1 and nick n1.
                    if (text.getAtInfo() != null && text.getAtInfo().length() > 2) {
                        AtMessage.Builder at = AtMessage.newBuilder().setContent(nonNull(text.getContent()));
                        JsonObject atInfo = new Gson().fromJson(text.getAtInfo(), JsonObject.class);
                        for (Map.Entry<String, com.google.gson.JsonElement> e : atInfo.entrySet()) {
                            // Each JSON key is a user id and its value the nickname; getAsString
                            // throws for a non-string value, which ends in the catch below.
                            at.addAtInfo(AtInfo.newBuilder().setUId(e.getKey()).setUNick(e.getValue().getAsString()));
                        }
                        builder.setMType(IMChatMessage.MessageType.AtMessage).setAtMessage(at);
                    } else {
                        builder.setMType(IMChatMessage.MessageType.TextMessage).setTextMessage(TextMessage.newBuilder().setContent(nonNull(text.getContent())));
                    }
                    break;
                }
                case MessageType.TYPE_IMAGE: builder.setImageMessage(ImageMessage.parseFrom(bytes)); break;
                case MessageType.TYPE_VIDEO: builder.setVideoMessage(VideoMessage.parseFrom(bytes)); break;
                case MessageType.TYPE_GEO: builder.setGeoMessage(GEOMessage.parseFrom(bytes)); break;
                case MessageType.TYPE_VOICE: builder.setVoiceMessage(VoiceMessage.parseFrom(bytes)); break;
                case MessageType.TYPE_FILE: builder.setFileMessage(FileMessage.parseFrom(bytes)); break;
                case MessageType.TYPE_CARD: builder.setCardMessage(CardMessage.parseFrom(bytes)); break;
                case MessageType.TYPE_STICKERS: builder.setStickersMessage(StickersMessage.parseFrom(bytes)); break;
                // Read receipts store a JSON array of server message ids, such as ["a","b"], each
                // added to the HaveReadMessage.
                case MessageType.TYPE_HAVE_READ: builder.setHaveReadMessage(HaveReadMessage.newBuilder().addAllSMsgId(java.util.Arrays.asList(new Gson().fromJson(msgBean.getContent(), String[].class)))); break;
                case MessageType.TYPE_GROUP_NOTICE: builder.setGroupNotice(GroupNotice.parseFrom(bytes)); break;
                case MessageType.TYPE_FORWARD: builder.setForwardMessage(ForwardMessage.parseFrom(bytes)); break;
                case MessageType.TYPE_NET_CALL: builder.setNetCallMessage(NetCallMessage.parseFrom(bytes)); break;
                case MessageType.TYPE_STICKERS_GAME: builder.setGameStickersMessage(GameStickersMessage.parseFrom(bytes)); break;
                // Other type numbers leave the body empty but keep the header fields.
                default: break;
            }
        } catch (Exception e) {
            // A failure is logged and the builder is still returned with whatever fields were set
            // before the error.
            SDKLogger.e("createChatMessageBuilder error, e= " + e);
        }
        return builder;
    }

    public static MsgBean createMsgBean(IMChatMessage im) {
        return createMsgBean(im, 0);
    }

    /**
     * level is the nesting depth of a merged forward being read (0 at the top).
     */
    public static MsgBean createMsgBean(IMChatMessage im, int level) {
        MsgBean bean = new MsgBean(0);
        bean.setClientSeq(im.getMsgId());
        bean.setsMsgId(im.getSMsgId());
        bean.setFromRealUid(im.getFrom());
        bean.setFromUid(im.getFrom());
        bean.setFromNickName(im.getNick());
        bean.setFromRealName(im.getNick());
        bean.setFromAvatar(im.getIcon());
        bean.setTargetId(im.getTo());
        bean.setMessage_mode(im.getCType() == ChatType.GroupChat ? 1 : 0);
        bean.setLocalSendTime(im.getSendTime());
        bean.setExpireTime(im.getSnapchat());
        bean.setQuoteID(im.getReferenceMsgId());
        // A message counts as sent by this side only when a core is set and its sender equals the
        // core's access token.
        bean.setMeSend(core != null && im.getFrom().equals(core.getAccessToken()));
        bean.setMessageType(im.getMTypeValue());
        // Status 3 and read flag 1 are fixed for every bean built here.
        bean.setSendStatus(3);
        bean.setIsRead(1);
        switch (im.getMType()) {
            case TextMessage: {
                TextMsgContent text = new TextMsgContent();
                text.setContent(im.getTextMessage().getContent());
                // Plain text gets the empty at-info "{}", which the forward direction reads as no
                // mentions, so a round trip keeps it a text message.
                text.setAtInfo("{}");
                bean.setContent(new Gson().toJson(text));
                bean.setTextMsgContent(TextMsgContent.from(bean.getContent()));
                break;
            }
            case AtMessage: {
                TextMsgContent text = new TextMsgContent();
                text.setContent(im.getAtMessage().getContent());
                JsonObject atInfo = new JsonObject();
                for (AtInfo info : im.getAtMessage().getAtInfoList()) atInfo.addProperty(info.getUId(), info.getUNick());
                text.setAtInfo(atInfo.toString());
                // @ messages are stored under the text type; their non-empty at-info JSON is what
                // turns them back into an AtMessage on the way out.
                bean.setMessageType(MessageType.TYPE_TEXT);
                bean.setContent(new Gson().toJson(text));
                bean.setTextMsgContent(TextMsgContent.from(bean.getContent()));
                break;
            }
            // Other bodies are kept as serialized proto bytes, which the parseFrom calls in
            // createChatMessageBuilder read back.
            case ImageMessage: bean.setContent(im.getImageMessage().toByteArray()); break;
            case VideoMessage: bean.setContent(im.getVideoMessage().toByteArray()); break;
            case GEOMessage: bean.setContent(im.getGeoMessage().toByteArray()); break;
            case VoiceMessage: bean.setContent(im.getVoiceMessage().toByteArray()); break;
            case FileMessage: bean.setContent(im.getFileMessage().toByteArray()); break;
            case CardMessage: bean.setContent(im.getCardMessage().toByteArray()); break;
            case StickersMessage: bean.setContent(im.getStickersMessage().toByteArray()); break;
            case GroupNotice: bean.setContent(im.getGroupNotice().toByteArray()); break;
            case NetCallMessage: bean.setContent(im.getNetCallMessage().toByteArray()); break;
            case GameStickersMessage: bean.setContent(im.getGameStickersMessage().toByteArray()); break;
            case ForwardMessage:
                bean.setContent(im.getForwardMessage().toByteArray());
                // Forwards also get a merged view parsed from the same bytes, with the current
                // nesting level passed along.
                bean.setMergeForwardMessage(MergeForwardMessage.from(bean.getContentByte(), level));
                break;
            default:
                break;
        }
        return bean;
    }

    private static String nonNull(String s) {
        // Maps null to the empty string so it can go into a protobuf setter.
        return s == null ? "" : s;
    }
}
