/*
 * Carries one sticker's ids, several image addresses, size and format data, and send fields, and
 * can be passed on either through Java serialization or as a Parcel. Parceling goes through
 * writeToParcel and the Parcel constructor, which must handle the same twenty fields in the same
 * order. CREATOR is the entry point the platform uses to rebuild an instance.
 */
package com.obsarex.im.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A sticker: of a mall package, a collected ("liked") one, or a search result.
 */
public class StickersBean implements Serializable, Parcelable {
    /**
     * Adding a field means adding it to writeToParcel and the Parcel constructor at the same
     * position, or every later value is read into the wrong field.
     */
    private String id;
    private String packageId;
    private String stickerId;
    private String name;
    private String url;
    private String thumbnailUrl;
    private String thumbUrl;
    private String imageUrl;
    private String contentUrl;
    private String stickersKey;
    private String md5;
    private String format;
    private int width;
    private int height;
    private long size;
    private String emojiText;
    private int stickerType;
    private String sendContent;
    private String sendUrl;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getStickersKey() {
        return stickersKey;
    }

    public void setStickersKey(String stickersKey) {
        this.stickersKey = stickersKey;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public String getSendUrl() {
        return sendUrl;
    }

    public void setSendUrl(String sendUrl) {
        this.sendUrl = sendUrl;
    }
    /**
     * content has a getter but no setter; it is set only through the Parcel constructor or by a
     * deserializer that writes private fields.
     */
    public String getContent() {
        return content;
    }

    /**
     * Leaves every String null and every number 0; callers fill the bean through the setters.
     */
    public StickersBean() {
    }

    /**
     * Reads back in writeToParcel's order: twelve Strings, then width and height as ints, size as
     * a long, emojiText, stickerType as an int and the last three as Strings. Reading size with
     * readInt instead would leave four bytes unread and shift every later field.
     */
    protected StickersBean(Parcel in) {
        id = in.readString();
        packageId = in.readString();
        stickerId = in.readString();
        name = in.readString();
        url = in.readString();
        thumbnailUrl = in.readString();
        thumbUrl = in.readString();
        imageUrl = in.readString();
        contentUrl = in.readString();
        stickersKey = in.readString();
        md5 = in.readString();
        format = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        emojiText = in.readString();
        stickerType = in.readInt();
        sendContent = in.readString();
        sendUrl = in.readString();
        content = in.readString();
    }

    /**
     * flags is not used, because no field is itself a Parcelable that would need it; null Strings
     * are written and later read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(packageId);
        dest.writeString(stickerId);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
        dest.writeString(thumbUrl);
        dest.writeString(imageUrl);
        dest.writeString(contentUrl);
        dest.writeString(stickersKey);
        dest.writeString(md5);
        dest.writeString(format);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(emojiText);
        dest.writeInt(stickerType);
        dest.writeString(sendContent);
        dest.writeString(sendUrl);
        dest.writeString(content);
    }

    /**
     * 0 says that none of the contents is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this public static field by the name CREATOR when it unparcels a
     * StickersBean, including each element of StickersPackageBean's sticker list.
     */
    public static final Creator<StickersBean> CREATOR = new Creator<StickersBean>() {
        @Override
        public StickersBean createFromParcel(Parcel in) {
            return new StickersBean(in);
        }

        @Override
        public StickersBean[] newArray(int size) {
            return new StickersBean[size];
        }
    };
}
