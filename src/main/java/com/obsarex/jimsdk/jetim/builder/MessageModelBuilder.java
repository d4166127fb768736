/*
 * Creates outgoing MessageModel objects: each public method picks a message type, builds the
 * matching content and passes both to build. build stamps the sender id, nickname and avatar from
 * JIMSdk's Config, a client sequence from MsgBean.getFpMsgId and the current time, and marks the
 * message as sent by me. Config is read at build time, so it must already hold the signed-in user
 * or the sender fields come out null. The builder has no state, and one shared instance serves
 * every caller.
 */
package com.obsarex.jimsdk.jetim.builder;

import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgFileContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgGameStickersContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgImageContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgStickersContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVideoContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVoiceContent;
import com.owen.im.internal.connect.core.model.MessageType;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 构建待发送的消息：当前用户发出、新的客户端消息 id、当前时间；会话由调用方设置
 */
public class MessageModelBuilder {

    private static final MessageModelBuilder INSTANCE = new MessageModelBuilder();

    public static MessageModelBuilder getInstance() {
        return INSTANCE;
    }

    public MessageModel buildText(String text, ArrayList<HashMap<String, Object>> atInfo) {
        // A non-empty mention list makes the type TYPE_AT, while null or empty gives TYPE_TEXT;
        // text and atInfo go to MsgTextContent.create either way.
        return build(atInfo == null || atInfo.isEmpty() ? MessageType.TYPE_TEXT : MessageType.TYPE_AT,
                MsgTextContent.create(text, atInfo));
    }

    public MessageModel buildFile(String name, String path) {
        return build(MessageType.TYPE_FILE, MsgFileContent.createFromPath(name, path));
    }

    public MessageModel buildImage(File file, File thumbFile) {
        return build(MessageType.TYPE_IMAGE, MsgImageContent.createFromFiles(file, thumbFile));
    }

    public MessageModel buildVideo(File video, File cover) {
        return build(MessageType.TYPE_VIDEO, MsgVideoContent.create(video, cover));
    }

    public MessageModel buildVoice(String path) {
        return build(MessageType.TYPE_VOICE, MsgVoiceContent.create(path));
    }

    public MessageModel buildStickers(String id, String name, String img, String thumbImg, int width, int height, String format, long size) {
        return build(MessageType.TYPE_STICKERS, MsgStickersContent.create(id, name, thumbImg, img, width, height, size, false));
    }

    public MessageModel buildGameStickers(int type, String result, String ext) {
        return build(MessageType.TYPE_STICKERS_GAME, MsgGameStickersContent.create(type, result, ext));
    }

    private MessageModel build(int messageType, MsgBaseContent content) {
        // Read on each call, so a change of user applies from the next message built.
        JIMSdk.Config me = JIMSdk.getInstance().getConfig();
        MessageModel model = new MessageModel();
        model.setMessageType(messageType);
        model.setMessageTypeBaseModel(content);
        // Each message gets a fresh client sequence from MsgBean.getFpMsgId.
        model.setClientSeq(MsgBean.getFpMsgId());
        model.setMeSend(true);
        model.setSenderId(me.getUserUid());
        model.setSenderNickName(me.getNickname());
        model.setSenderAvatar(me.getAvatar());
        // Device clock in epoch milliseconds.
        model.setMsgTime(System.currentTimeMillis());
        return model;
    }
}
