/*
 * Sticker message payload kept both as plain fields and as a StickersMessage protobuf. One
 * constructor takes the values, replaces null strings with empty ones and builds the protobuf from
 * them; the other parses received bytes and copies each protobuf field back out. Fields and
 * protobuf agree only right after construction: every setter changes one field alone, and
 * setStickersMessage swaps the protobuf without refreshing the fields.
 */
package com.owen.im.internal.model.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.proto.message.StickersMessage;

public class StickersMsgContent extends MsgContent {
    private StickersMessage mStickersMessage;
    private int width;
    private int height;
    private long size;
    private String id;
    private String name;
    private String thumbImg;//缩略图
    private String img;//原图
    private boolean isStickersSet;//是否隶属于表情包

    public StickersMsgContent(String id, String name, String thumbImg, String img, int width, int height, long size, boolean isStickersSet) {
        this.width = width;
        this.height = height;
        this.size = size;
        // Null strings become empty because protobuf builder setters throw NullPointerException on
        // null, and the protobuf below is built from these normalised fields.
        this.id = (id == null) ? "" : id;
        this.name = (name == null) ? "" : name;
        this.thumbImg = (thumbImg == null) ? "" : thumbImg;
        this.img = (img == null) ? "" : img;
        this.isStickersSet = isStickersSet;
        // All eight values are copied into the protobuf once here; later field setters do not
        // reach it.
        this.mStickersMessage = StickersMessage.newBuilder()
                .setId(this.id)
                .setName(this.name)
                .setThumbImg(this.thumbImg)
                .setImg(this.img)
                .setWidth(this.width)
                .setHeight(this.height)
                .setSize(this.size)
                .setIsStickersSet(this.isStickersSet).build();
    }

    public StickersMsgContent(byte[] bytes) {
        try {
            // The protobuf's string getters return an empty string for unset fields, so after a
            // successful parse none of the string fields is null.
            mStickersMessage = StickersMessage.parseFrom(bytes);
            this.width = mStickersMessage.getWidth();
            this.height = mStickersMessage.getHeight();
            this.size = mStickersMessage.getSize();
            this.id = mStickersMessage.getId();
            this.name = mStickersMessage.getName();
            this.thumbImg = mStickersMessage.getThumbImg();
            this.img = mStickersMessage.getImg();
            this.isStickersSet = mStickersMessage.getIsStickersSet();
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure the exception is only printed: mStickersMessage and the string
            // fields stay null, the numbers 0 and isStickersSet false.
            e.printStackTrace();
        }
    }

    public static StickersMsgContent from(byte[] bytes) {
        return new StickersMsgContent(bytes);
    }

    public static StickersMsgContent obtain(String id, String name, String thumbImg, String img, int width, int height, long size, boolean isStickersSet) {
        return new StickersMsgContent(id, name, thumbImg, img, width, height, size, isStickersSet);
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    /**
     * Returns the protobuf as built in the constructor or last passed to setStickersMessage, even
     * if setWidth or the other setters have changed the fields since.
     */
    public StickersMessage getStickersMessage() {
        return mStickersMessage;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public int getWidth() {
        return width;
    }

    public boolean isStickersSet() {
        return isStickersSet;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Only the protobuf is swapped; width, id and the other fields keep their old values.
     */
    public void setStickersMessage(StickersMessage stickersMessage) {
        mStickersMessage = stickersMessage;
    }

    public void setStickersSet(boolean stickersSet) {
        isStickersSet = stickersSet;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "StickersMsgContent{" +
                "width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", thumbImg='" + thumbImg + '\'' +
                ", img='" + img + '\'' +
                ", isStickersSet=" + isStickersSet +
                ", mStickersMessage=" + mStickersMessage +
                '}';
    }
}
