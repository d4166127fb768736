/*
 * Pairs a message's original text with its translated text for passing through a Parcel.
 * writeToParcel writes origin and then translate, and the Parcel constructor behind CREATOR reads
 * them back in that order; a null string survives the round trip as null.
 */
package com.obsarex.jimsdk.jetim.model.content.chat.ext;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageTranslateExt implements Parcelable {

    private String origin; //原始文本
    private String translate; //翻译文本


    public MessageTranslateExt() {

    }

    public MessageTranslateExt(Parcel in) {
        origin = in.readString();
        translate = in.readString();
    }

    public static final Creator<MessageTranslateExt> CREATOR = new Creator<MessageTranslateExt>() {
        @Override
        public MessageTranslateExt createFromParcel(Parcel in) {
            return new MessageTranslateExt(in);
        }

        @Override
        public MessageTranslateExt[] newArray(int size) {
            return new MessageTranslateExt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.origin);
        dest.writeString(this.translate);
    }
}
