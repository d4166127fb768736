/*
 * Describes an image message: pixel width and height, byte size, local original and thumbnail
 * paths, remote thumbnail and original addresses, and a MessageImageExt holding file paths and
 * names. createFromFiles fills in the local side from files on disk, and the remote addresses are
 * set later through setters. A parcel carries the base element type and then every field in a
 * fixed order.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;
import com.obsarex.jimsdk.jetim.model.content.chat.ext.MessageImageExt;

import java.io.File;

public class MsgImageContent extends MsgBaseContent implements Parcelable {

    private int width;      //原图宽度
    private int height;     //原图高度
    private long size;       //原图大小
    private String localPath; //原图地址
    private String thumbLocalPath;//缩略图本地路径
    private String thumbPath; //缩略图地址
    private String originPath;//原图地址
    private MessageImageExt ext;

    public MsgImageContent() {
        // Tags the content with element type 1. The parcel constructor instead takes the type from
        // the parcel.
        setElementType(1);
    }

    public MsgImageContent(Parcel in) {
        super(in);
        // Reads fields in the same order writeToParcel writes them: two ints, a long, four
        // strings, then the ext.
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        localPath = in.readString();
        thumbLocalPath = in.readString();
        thumbPath = in.readString();
        originPath = in.readString();
        ext = in.readParcelable(MessageImageExt.class.getClassLoader());
    }

    @Override
    public String getOriginPath() {
        return originPath;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public String getPreviewPath() {
        // Returns the remote thumbnail address, not thumbLocalPath, so the result is null until
        // setThumbPath runs.
        return getThumbPath();
    }

    @Override
    public String getQuoteText() {
        return StringUtils.getString(R.string.chat_quote_content_image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public String getLocalPath2() {
        return localPath;
    }

    public String getOriginPath2() {
        return originPath;
    }

    public String getThumbLocalPath() {
        return thumbLocalPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public int getWidth() {
        return width;
    }

    public static MsgImageContent createFromFiles(File file, File thumbFile) {
        // Returns null when the original file does not exist. The thumbnail is optional: a null
        // thumbFile leaves the thumbnail path and name null in both the image and its ext.
        if (!FileUtils.isFileExists(file)) {
            return null;
        }
        MsgImageContent image = new MsgImageContent();
        image.setLocalPath(file.getPath());
        image.setThumbLocalPath(thumbFile != null ? thumbFile.getPath() : null);
        // The size is the original file's byte count, not the thumbnail's.
        image.setSize(file.length());
        BitmapFactory.Options ops = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the image header and report its dimensions
        // without allocating pixels, so decodeFile returns null and the size lands in ops. If the
        // file cannot be decoded, outWidth and outHeight are -1, and width and height are stored
        // as -1.
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), ops);
        image.setWidth(ops.outWidth);
        image.setHeight(ops.outHeight);
        MessageImageExt ext = new MessageImageExt();
        ext.setOriginFilePath(file.getPath());
        ext.setOriginFileName(file.getName());
        ext.setThumbnailFilePath(thumbFile != null ? thumbFile.getPath() : null);
        ext.setThumbnailFileName(thumbFile != null ? thumbFile.getName() : null);
        image.ext = ext;
        return image;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbLocalPath(String thumbLocalPath) {
        this.thumbLocalPath = thumbLocalPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.size);
        dest.writeString(this.localPath);
        dest.writeString(this.thumbLocalPath);
        dest.writeString(this.thumbPath);
        dest.writeString(this.originPath);
        dest.writeParcelable(this.ext, flags);
    }

    public static final Parcelable.Creator<MsgImageContent> CREATOR = new Parcelable.Creator<MsgImageContent>() {
        @Override
        public MsgImageContent createFromParcel(Parcel source) {
            return new MsgImageContent(source);
        }

        @Override
        public MsgImageContent[] newArray(int size) {
            return new MsgImageContent[size];
        }
    };
}
