/*
 * Holds a game sticker's type, result and ext string next to a GameStickersMessage protobuf. The
 * value constructor builds the protobuf from the fields; the byte constructor parses one and
 * copies its fields back. Setters touch only their own field and never rebuild the protobuf.
 */
package com.owen.im.internal.model.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.proto.message.GameStickersMessage;

public class GameStickersMsgContent extends MsgContent {
    /**
     * 表情包结果
     */
    private String result;
    /**
     * 表情包类型
     */
    private int type;
    /**
     * 扩展
     */
    private String ext = "-1";
    private GameStickersMessage mGameStickersMessage;

    /**
     * A null ext becomes "0", overriding the "-1" field default. result must be non-null, because
     * protobuf builder setters reject null with a NullPointerException.
     */
    public GameStickersMsgContent(int type,String result,String ext) {
        this.type = type;
        this.result = result;
        this.ext = ext == null ? "0" : ext;
        mGameStickersMessage = GameStickersMessage.newBuilder()
                .setType(this.type)
                .setResult(this.result)
                .setExt(this.ext)
                .build();
    }
    /**
     * The "-1" ext default survives only when parsing fails, because a parsed protobuf returns an
     * empty string, never null, for an unset ext. On failure the protobuf stays null, type stays 0
     * and result stays null.
     */
    public GameStickersMsgContent(byte[] payload) {
        try {
            mGameStickersMessage = GameStickersMessage.parseFrom(payload);
            type = mGameStickersMessage.getType();
            result = mGameStickersMessage.getResult();
            ext = mGameStickersMessage.getExt();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public static GameStickersMsgContent from(byte[] payload) {
        return new GameStickersMsgContent(payload);
    }

    public static GameStickersMsgContent obtain(int type, String result, String ext) {
        return new GameStickersMsgContent(type, result, ext);
    }

    public String getExt() {
        return ext;
    }

    public GameStickersMessage getGameStickersMessage() {
        return mGameStickersMessage;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGameStickersMessage(GameStickersMessage mGameStickersMessage) {
        this.mGameStickersMessage = mGameStickersMessage;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "StickersMsgContent{" +
                ", type='" + type + '\'' +
                ", result=" + result +
                ", ext=" + ext +
                ", mGameStickersMessage=" + mGameStickersMessage +
                '}';
    }
}
