/*
 * Adds reply-to data to a text message: a QuoteInfo holding the quoted message id, and the quoted
 * MessageModel itself. The parcel appends those two objects after everything the parent text
 * content writes, so reading must also go parent first.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.obsarex.jimsdk.jetim.model.MessageModel;

public class MsgQuoteContent extends MsgTextContent {

    private QuoteInfo quotedInfo;
    private MessageModel quotedMessage;

    public MsgQuoteContent() {
        // Set after the parent constructor runs, so 500 is the element type left on a newly built
        // quote.
        setElementType(500);
    }

    public MsgQuoteContent(Parcel in) {
        super(in);
        // readParcelable returns null when null was written, so a quote without info or a quoted
        // message comes back with null fields after a parcel round trip.
        this.quotedInfo = in.readParcelable(QuoteInfo.class.getClassLoader());
        this.quotedMessage = in.readParcelable(MessageModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.quotedInfo, flags);
        dest.writeParcelable(this.quotedMessage, flags);
    }

    public static final Parcelable.Creator<MsgQuoteContent> CREATOR = new Parcelable.Creator<MsgQuoteContent>() {
        @Override
        public MsgQuoteContent createFromParcel(Parcel source) {
            return new MsgQuoteContent(source);
        }

        @Override
        public MsgQuoteContent[] newArray(int size) {
            return new MsgQuoteContent[size];
        }
    };

    /**
     * Nested holder for the quoted message's id; its parcel consists of that one string.
     */
    public static class QuoteInfo implements Parcelable {
        private String messageId;

        public QuoteInfo() {

        }

        public QuoteInfo(Parcel in) {
            this.messageId = in.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.messageId);
        }

        public static final Parcelable.Creator<QuoteInfo> CREATOR = new Parcelable.Creator<QuoteInfo>() {
            @Override
            public QuoteInfo createFromParcel(Parcel source) {
                return new QuoteInfo(source);
            }

            @Override
            public QuoteInfo[] newArray(int size) {
                return new QuoteInfo[size];
            }
        };
    }
}
