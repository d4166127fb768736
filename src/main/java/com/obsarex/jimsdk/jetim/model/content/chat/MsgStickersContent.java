/*
 * Holds one sticker message: its id, name, preview and full image addresses, pixel size, byte
 * size, and whether it belongs to a sticker set. The value constructor, reached directly or
 * through create, swaps null strings for empty ones and builds a StickersMessage from the same
 * values. The Parcel constructor and writeToParcel move the plain fields in matching order.
 * getOriginPath and getPreviewPath map the full image and the thumbnail onto the base class's path
 * methods, while getLocalPath returns null.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;
import com.owen.im.proto.message.StickersMessage;

public class MsgStickersContent extends MsgBaseContent implements Parcelable {
    // 表情包 id 与图片格式
    private String packageId;
    private String format;

    private int width;//宽
    private int height;//高
    private long size;//图片大小
    private String id;//贴纸标识
    private String name;//贴纸名称
    private String thumbImg;//预览图
    private String img;//原图
    private boolean isStickersSet;//是否显示在贴纸集合中

    /**
     * Built once in the value constructor. Later setter calls change the fields but not this
     * message, so it keeps the values passed at construction.
     */
    private StickersMessage mStickersMessage;

    /**
     * Field order here must mirror writeToParcel: width, height, size, then the four strings, then
     * one byte for the set flag.
     */
    public MsgStickersContent(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        this.id = in.readString();
        this.name = in.readString();
        this.thumbImg = in.readString();
        this.img = in.readString();
        this.isStickersSet = in.readByte() != 0;
    }

    public MsgStickersContent(String id, String name, String thumbImg, String img, int width, int height, long size, boolean isStickersSet) {
        this.width = width;
        this.height = height;
        this.size = size;
        // Null inputs become empty strings, so both the fields and the built message hold ""
        // instead of null; for example, a null name gives name "".
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
        this.thumbImg = thumbImg == null ? "" : thumbImg;
        this.img = img == null ? "" : img;
        this.isStickersSet = isStickersSet;

        // The builder reads the already-normalised fields rather than the raw arguments, so it
        // never receives a null string for these four values.
        mStickersMessage = StickersMessage.newBuilder()
                .setId(this.id)
                .setName(this.name)
                .setThumbImg(this.thumbImg)
                .setImg(this.img)
                .setWidth(this.width)
                .setHeight(this.height)
                .setSize(this.size)
                .setIsStickersSet(this.isStickersSet)
                .build();
    }

    /**
     * A thin factory that takes the same arguments as the value constructor.
     */
    public static MsgStickersContent create(String id, String name, String thumbImg, String img, int width, int height, long size, boolean isStickersSet) {
        MsgStickersContent msgStickersContent = new MsgStickersContent(id, name, thumbImg, img, width, height, size, isStickersSet);
        return msgStickersContent;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public String getOriginPath() {
        return getImg();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgStickersContent> CREATOR = new Creator<MsgStickersContent>() {
        @Override
        public MsgStickersContent createFromParcel(Parcel in) {
            return new MsgStickersContent(in);
        }

        @Override
        public MsgStickersContent[] newArray(int size) {
            return new MsgStickersContent[size];
        }
    };

    @Override
    public String getQuoteText() {
        // A quoted sticker shows a localized label from string resources rather than the sticker's
        // own name.
        return StringUtils.getString(R.string.chat_quote_content_stickers);
    }

    @Override
    public String getPreviewPath() {
        return getThumbImg();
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

    @Override
    public String toString() {
        // The label printed is StickersMsgContent, not the class name, which matters when
        // searching logs for this type.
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

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStickersSet(boolean stickersSet) {
        isStickersSet = stickersSet;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data goes first because the Parcel constructor reads it through super(in)
        // before these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.thumbImg);
        dest.writeString(this.img);
        dest.writeByte((byte) (isStickersSet ? 1 : 0));
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public MsgStickersContent() {
    }

    public String getPackageId() {
        return packageId;
    }

    public String getFormat() {
        return format;
    }
}
