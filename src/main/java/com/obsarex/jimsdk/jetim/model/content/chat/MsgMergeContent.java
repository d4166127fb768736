/*
 * Represents several messages merged into one forwarded message: a title, an int type and the list
 * of MsgBean entries. withMsgBeans and withType return this so calls can be chained. The parcel
 * carries the base element type, then the title, the type and the typed MsgBean list.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.proto.message.ForwardMessage;

import java.util.List;

public class MsgMergeContent extends MsgBaseContent implements Parcelable {

    private String title;
    private int type;
    private List<MsgBean> mMsgBeans;
    private ForwardMessage mForwardMessage;

    public MsgMergeContent() {
        // Tags the content with element type 18; instances built from a parcel take their type
        // from the parcel.
        setElementType(18);
    }

    public MsgMergeContent(Parcel in) {
        super(in);
        title = in.readString();
        type = in.readInt();
        // The list is rebuilt through MsgBean.CREATOR, and a list written as null comes back null,
        // not empty.
        mMsgBeans = in.createTypedArrayList(MsgBean.CREATOR);
    }

    @Override
    public String getOriginPath() {
        return null;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public String getPreviewPath() {
        return null;
    }

    @Override
    public String getQuoteText() {
        // Every merged message quotes as the same forward label, whatever it contains.
        return StringUtils.getString(R.string.chat_quote_content_forward);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<MsgBean> getMsgBeans() {
        return mMsgBeans;
    }

    public String getTitle() {
        return title;
    }

    public MsgMergeContent withMsgBeans(List<MsgBean> msgBeans) {
        // Stores the given list itself rather than a copy, so later changes the caller makes to it
        // show up here.
        mMsgBeans = msgBeans;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MsgMergeContent withType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeTypedList(this.mMsgBeans);
    }

    public static final Parcelable.Creator<MsgMergeContent> CREATOR = new Parcelable.Creator<MsgMergeContent>() {
        @Override
        public MsgMergeContent createFromParcel(Parcel source) {
            return new MsgMergeContent(source);
        }

        @Override
        public MsgMergeContent[] newArray(int size) {
            return new MsgMergeContent[size];
        }
    };
}
