/*
 * Wraps a CardMessage protobuf and exposes its user id, avatar URL and nickname as plain fields.
 * The byte constructor, also reached through from, fills all four from the parsed payload. The
 * empty constructor leaves them null so the setters can fill them. Setters change only their own
 * field, so the plain fields and the stored CardMessage can drift apart.
 */
package com.owen.im.internal.model.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.proto.message.CardMessage;

public class CardMsgContent {
    private String id;
    private String avatar;
    private String nickName;

    private CardMessage mCardMessage;
    public CardMsgContent() {

    }

    /**
     * A payload that fails to parse is only logged, leaving every field null rather than throwing.
     */
    public CardMsgContent(byte[] payload) {
        try {
            mCardMessage = CardMessage.parseFrom(payload);
            id = mCardMessage.getUserId();
            avatar = mCardMessage.getHeadPicUrl();
            nickName = mCardMessage.getNickName();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
    public static CardMsgContent from(byte[] payload){
        return new CardMsgContent(payload);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public CardMessage getmCardMessage() {
        return mCardMessage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setmCardMessage(CardMessage mCardMessage) {
        this.mCardMessage = mCardMessage;
    }

    @Override
    public String toString() {
        return "CardMsgContent{" +
                "id='" + id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", mCardMessage=" + mCardMessage +
                '}';
    }
}
