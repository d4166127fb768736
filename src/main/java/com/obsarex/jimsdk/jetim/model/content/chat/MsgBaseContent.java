/*
 * Common base for chat message payloads: it holds an element type, declares the path and
 * quote-text accessors each content kind answers, and writes the first part of the parcel layout
 * that subclasses extend.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public abstract class MsgBaseContent implements Parcelable, Serializable {

    protected int elementType;
    /**
     * 获取原图文件路径
     */
    public abstract String getOriginPath();

    /**
     * 获取缩略图文件路径
     */
    public abstract String getPreviewPath();

    /**
     * 获取原始文件路径
     */
    public abstract String getLocalPath();

    public MsgBaseContent() {

    }

    /**
     * Reads the element type as the first int, so a subclass parcel constructor must call
     * super(in) before reading its own fields.
     */
    public MsgBaseContent(Parcel in) {
        elementType = in.readInt();
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    /**
     * 消息被引用时提示内容
     */
    public abstract String getQuoteText();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.elementType);
    }
}
