/*
 * Carries a file message's local path and task id across Android Parcel boundaries. The Parcel
 * constructor reads the two strings in the same order writeToParcel writes them, and CREATOR sends
 * all unparcelling through that constructor.
 */
package com.obsarex.jimsdk.jetim.model.content.chat.ext;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageFileExt implements Parcelable {

    private String filePath;
    private String fileTaskId;


    public MessageFileExt(){

    }

    /**
     * Reads filePath and then fileTaskId. If either the read order here or the write order changes
     * on its own, each value lands in the other field.
     */
    public MessageFileExt(Parcel in) {
        filePath = in.readString();
        fileTaskId = in.readString();
    }

    public static final Creator<MessageFileExt> CREATOR = new Creator<MessageFileExt>() {
        @Override
        public MessageFileExt createFromParcel(Parcel in) {
            return new MessageFileExt(in);
        }

        @Override
        public MessageFileExt[] newArray(int size) {
            return new MessageFileExt[size];
        }
    };

    public void setFilePath(String path){
        this.filePath = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeString(this.fileTaskId);
    }
}
