/*
 * Holds the names, local paths and task ids of an image message's thumbnail and of its original
 * file, and carries them across Parcel boundaries. writeToParcel writes the six strings in a fixed
 * order, thumbnail fields first, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The setters fill in names and paths, while the two task ids in this
 * class are assigned only when read from a parcel.
 */
package com.obsarex.jimsdk.jetim.model.content.chat.ext;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageImageExt implements Parcelable {

    /**
     * 缩略图文件名称
     */
    private String  thumbnailFileName;
    /**
     * 缩略图本地路径
     */
    private String  thumbnailFilePath;
    /**
     * 缩略图taskId
     */
    private String  thumbnailTaskId;
    /**
     * 原图文件名称
     */
    private String  originFileName;
    /**
     * 原图本地路径
     */
    private String  originFilePath;
    /**
     * 原图taskId
     */
    private String  originTaskId;

    public MessageImageExt(){

    }

    /**
     * The read order must mirror writeToParcel exactly. A new field has to go at the same position
     * in both methods, or every later string shifts into the wrong field.
     */
    public MessageImageExt(Parcel in) {
        thumbnailFileName = in.readString();
        thumbnailFilePath = in.readString();
        thumbnailTaskId = in.readString();
        originFileName = in.readString();
        originFilePath = in.readString();
        originTaskId = in.readString();
    }

    public static final Creator<MessageImageExt> CREATOR = new Creator<MessageImageExt>() {
        @Override
        public MessageImageExt createFromParcel(Parcel in) {
            return new MessageImageExt(in);
        }

        @Override
        public MessageImageExt[] newArray(int size) {
            return new MessageImageExt[size];
        }
    };

    public void setOriginFileName(String originFileName){
        this.originFileName = originFileName;
    }

    public void setOriginFilePath(String originFilePath){
        this.originFilePath = originFilePath;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setThumbnailFileName(String thumbnailFileName){
        this.thumbnailFileName = thumbnailFileName;
    }

    public void setThumbnailFilePath(String thumbnailFilePath) {
        this.thumbnailFilePath = thumbnailFilePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnailFileName);
        dest.writeString(this.thumbnailFilePath);
        dest.writeString(this.thumbnailTaskId);
        dest.writeString(this.originFileName);
        dest.writeString(this.originFilePath);
        dest.writeString(this.originTaskId);
    }
}
