/*
 * Describes one package with its id, name, icon and image addresses, title and sticker list. It
 * parcels the list after its five Strings by handing each sticker to StickersBean's own parceling.
 * imageUrl and title have no setters, so only parceling or a field-writing deserializer fills
 * them.
 */
package com.obsarex.im.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A sticker package of the sticker mall, with its stickers.
 */
public class StickersPackageBean implements Serializable, Parcelable {
    private String id;
    private String name;
    private String iconUrl;
    private String imageUrl;
    private String title;
    private List<StickersBean> stickers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public List<StickersBean> getStickers() {
        return stickers;
    }

    public void setStickers(List<StickersBean> stickers) {
        this.stickers = stickers;
    }

    public StickersPackageBean() {
    }

    protected StickersPackageBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        // Reads what writeTypedList wrote at the end of writeToParcel; a list written as null
        // comes back null, and each element is rebuilt through StickersBean.CREATOR.
        stickers = in.createTypedArrayList(StickersBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(imageUrl);
        dest.writeString(title);
        // Must stay after the five Strings to match the constructor's read order.
        dest.writeTypedList(stickers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name by the platform when unparceling.
     */
    public static final Creator<StickersPackageBean> CREATOR = new Creator<StickersPackageBean>() {
        @Override
        public StickersPackageBean createFromParcel(Parcel in) {
            return new StickersPackageBean(in);
        }

        @Override
        public StickersPackageBean[] newArray(int size) {
            return new StickersPackageBean[size];
        }
    };
}
