/*
 * Represents a location message: latitude, longitude, place name, details and a snapshot image
 * path with its pixel size, mirrored in a GEOMessage protobuf. obtain reads the image's bounds
 * from disk to fill width and height before building the protobuf. from parses a received payload,
 * and setNetPath rebuilds the protobuf around a remote image path. The class is also Parcelable,
 * but only the plain fields cross a Parcel, not the protobuf.
 */
package com.owen.im.internal.model.message;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.proto.message.GEOMessage;

/**
 * 地理位置消息类
 */
public class GeoMsgContent extends MsgContent implements Parcelable {

    private String lat;
    private String lng;
    private String name;
    private String details;
    private int width;
    private int height;
    private String path;

    private GEOMessage mGEOMessage;

    @SuppressWarnings("ConstantConditions")
    private GeoMsgContent(String lat, String lng, String name, String details, String path) {
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.details = details;
        this.path = path;
        // inJustDecodeBounds makes decodeFile read only the image header into outWidth and
        // outHeight without allocating pixels. If the file cannot be decoded, both come back as
        // -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = options.outWidth;
        height = options.outHeight;
        // Every string must be non-null because protobuf builder setters reject null, so a null
        // lat, lng, name, details or path throws here.
        mGEOMessage = GEOMessage.newBuilder()
                .setLat(lat)
                .setCImg(path)
                .setCHeight(height)
                .setCWidth(width)
                .setLng(lng)
                .setName(name)
                .setDetails(details)
                .build();
    }

    /**
     * A parse failure is only logged, leaving the protobuf and all strings null and both sizes 0.
     */
    private GeoMsgContent(byte[] payload) {
        try {
            mGEOMessage = GEOMessage.parseFrom(payload);
            lat = mGEOMessage.getLat();
            lng = mGEOMessage.getLng();
            name = mGEOMessage.getName();
            details = mGEOMessage.getDetails();
            width = mGEOMessage.getCWidth();
            height = mGEOMessage.getCHeight();
            path = mGEOMessage.getCImg();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public static GeoMsgContent from(byte[] payload) {
        return new GeoMsgContent(payload);
    }

    public static GeoMsgContent obtain(String lat, String lng, String name, String details, String path) {
        return new GeoMsgContent(lat, lng, name, details, path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDetails() {
        return details;
    }

    public GEOMessage getGEOMessage() {
        return mGEOMessage;
    }

    public int getHeight() {
        return height;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Only the protobuf's image path changes. The path field keeps the local file, so getPath and
     * getGEOMessage().getCImg() then differ.
     */
    public void setNetPath(String netPath) {
        mGEOMessage = GEOMessage.newBuilder()
                .setLat(lat)
                .setCImg(netPath)
                .setCHeight(height)
                .setCWidth(width)
                .setLng(lng)
                .setName(name)
                .setDetails(details)
                .build();
    }

    /**
     * Must read in exactly the order writeToParcel writes: lat, lng, name, details, width, height,
     * path. mGEOMessage is not restored, so getGEOMessage returns null after unparcelling.
     */
    public GeoMsgContent(Parcel in) {
        lat = in.readString();
        lng = in.readString();
        name = in.readString();
        details = in.readString();
        width = in.readInt();
        height = in.readInt();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(lat);
        parcel.writeString(lng);
        parcel.writeString(name);
        parcel.writeString(details);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(path);
    }

    public static final Creator<GeoMsgContent> CREATOR = new Creator<GeoMsgContent>() {
        @Override
        public GeoMsgContent createFromParcel(Parcel in) {
            return new GeoMsgContent(in);
        }

        @Override
        public GeoMsgContent[] newArray(int size) {
            return new GeoMsgContent[size];
        }
    };

    @Override
    public String toString() {
        return "GeoMsgContent{" +
                "lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", name='" + name + '\'' +
                ", details='" + details + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", path='" + path + '\'' +
                ", mGEOMessage=" + mGEOMessage +
                '}';
    }
}
