/*
 * Represents a shared contact card in chat: user id, user name, nick name and avatar url, plus
 * url, name and ext strings. It has no file paths, always quotes as the same card label, and
 * round-trips through a parcel that starts with the base element type and is followed by seven
 * strings.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;

public class MsgCardContent extends MsgBaseContent implements Parcelable {

    private String url;
    private String name;
    private String userId;
    private String userName;
    private String headPicUrl;
    private String nickName;
    private String ext;

    public MsgCardContent() {

    }

    /**
     * Read order must match writeToParcel: url, name, userId, headPicUrl, nickName, userName, ext.
     * userName comes after nickName here, not in field declaration order.
     */
    public MsgCardContent(Parcel in) {
        super(in);
        url = in.readString();
        name = in.readString();
        userId = in.readString();
        headPicUrl = in.readString();
        nickName = in.readString();
        userName = in.readString();
        ext = in.readString();
    }

    /**
     * A card carries no media, so all three path accessors return null.
     */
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
        // Every card quotes as the same localized label, whatever user it points to.
        return StringUtils.getString(R.string.chat_quote_content_card);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the base element type first keeps the layout aligned with super(in) in the
        // parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.userId);
        dest.writeString(this.headPicUrl);
        dest.writeString(this.nickName);
        dest.writeString(this.userName);
        dest.writeString(this.ext);
    }

    public static final Parcelable.Creator<MsgCardContent> CREATOR = new Parcelable.Creator<MsgCardContent>() {
        @Override
        public MsgCardContent createFromParcel(Parcel source) {
            return new MsgCardContent(source);
        }

        @Override
        public MsgCardContent[] newArray(int size) {
            return new MsgCardContent[size];
        }
    };
}
