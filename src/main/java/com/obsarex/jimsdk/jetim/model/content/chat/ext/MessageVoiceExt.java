/*
 * Stores a voice message's local sound path and task id and parcels them as two strings.
 * writeToParcel writes soundPath and then soundTaskId, and the Parcel constructor behind CREATOR
 * reads them in that order, so both sides must change together.
 */
package com.obsarex.jimsdk.jetim.model.content.chat.ext;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageVoiceExt implements Parcelable {

    private String soundPath;
    private String soundTaskId;

    public MessageVoiceExt() {

    }


    /**
     * A null path written by writeToParcel comes back here as null, not as an empty string.
     */
    public MessageVoiceExt(Parcel in) {
        soundPath = in.readString();
        soundTaskId = in.readString();
    }

    public static final Creator<MessageVoiceExt> CREATOR = new Creator<MessageVoiceExt>() {

        @Override
        public MessageVoiceExt createFromParcel(Parcel in) {
            return new MessageVoiceExt(in);
        }

        @Override
        public MessageVoiceExt[] newArray(int size) {
            return new MessageVoiceExt[size];
        }
    };

    public void setSoundPath(String soundPath){
        this.soundPath = soundPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.soundPath);
        dest.writeString(this.soundTaskId);
    }
}
