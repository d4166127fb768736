/*
 * Parses a voice message's protobuf bytes once in the constructor and keeps name, length and ext
 * as plain fields; from is the same as calling the constructor.
 */
package com.owen.im.internal.model.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.proto.message.VoiceMessage;

/**
 * 语音消息内容，包装 VoiceMessage（名称即网络路径，时长）
 */
public class VoiceMsgContent extends MsgContent {
    private VoiceMessage mVoiceMessage;
    private String name;
    private int length;
    private String ext;

    public VoiceMsgContent(byte[] bytes) {
        try {
            mVoiceMessage = VoiceMessage.parseFrom(bytes);
            this.name = mVoiceMessage.getName();
            this.length = mVoiceMessage.getLength();
            this.ext = mVoiceMessage.getExt();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public static VoiceMsgContent from(byte[] bytes) {
        return new VoiceMsgContent(bytes);
    }

    public VoiceMessage getVoiceMessage() {
        return mVoiceMessage;
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    public String getExt() {
        return ext;
    }
}
