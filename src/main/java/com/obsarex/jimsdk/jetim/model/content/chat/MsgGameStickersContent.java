/*
 * Holds a game sticker message: an int type, a result string and an ext string. The three-argument
 * constructor also builds a GameStickersMessage protobuf from the same values. Only type, result
 * and ext go into the parcel after the base element type. The setters overwrite the same fields
 * the getters and the parcel use.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;
import com.owen.im.proto.message.GameStickersMessage;

public class MsgGameStickersContent extends MsgBaseContent implements Parcelable {
    private int type;
    private String result;
    /**
     * "-1" survives only with the no-argument constructor; the other constructors overwrite it.
     */
    private String ext = "-1";
    private GameStickersMessage mGameStickersMessage;

    public MsgGameStickersContent() {
    }

    public MsgGameStickersContent(int type, String result, String ext) {
        this.type = type;
        this.result = result;
        // A null ext is stored as "0", which is distinct from the "-1" default. Example: create(1,
        // "6", null) gives ext "0" and a protobuf built with type 1, result "6" and ext "0".
        if (ext == null) {
            this.ext = "0";
        } else {
            this.ext = ext;
        }
        // The protobuf is built from the fields after the null check, so it never sees a null ext.
        // Protobuf-java string setters throw NullPointerException on null, so result must not be
        // null here.
        mGameStickersMessage = GameStickersMessage.newBuilder().setType(this.type)
                .setResult(this.result)
                .setExt(this.ext).build();

    }

    public MsgGameStickersContent(Parcel in) {
        super(in);
        // Reads type, result and ext in the order writeToParcel writes them. mGameStickersMessage
        // is not part of the parcel and stays null on this path.
        type = in.readInt();
        result = in.readString();
        ext = in.readString();
    }

    public static MsgGameStickersContent create(int type, String result, String ext) {
        return new MsgGameStickersContent(type, result, ext);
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
        return StringUtils.getString(R.string.chat_quote_content_stickers);
    }

    public String getExt() {
        return ext;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    /**
     * The setExt2, setResult2 and setType2 setters write the same fields as setSendStatus,
     * setDisplayResult and setDisplayType, so whichever runs last wins. The protobuf built in the
     * constructor keeps the values it was built with.
     */
    public void setExt2(String ext) {
        this.ext = ext;
    }

    public void setResult2(String result) {
        this.result = result;
    }

    public void setType2(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "StickersMsgContent{" +
                ", type='" + type + '\'' +
                ", result=" + result +
                ", ext=" + ext +
                ", mGameStickersMessage=" + mGameStickersMessage +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeString(this.result);
        dest.writeString(this.ext);
    }

    public static final Parcelable.Creator<MsgGameStickersContent> CREATOR = new Parcelable.Creator<MsgGameStickersContent>() {
        @Override
        public MsgGameStickersContent createFromParcel(Parcel source) {
            return new MsgGameStickersContent(source);
        }

        @Override
        public MsgGameStickersContent[] newArray(int size) {
            return new MsgGameStickersContent[size];
        }
    };

    /**
     * The played mark ("1": the row shows the result, no roll) is the ext the row reads and the stored
     * content carries; the shown result and type are the sticker's own.
     */
    public void setSendStatus(String sendStatus) {
        this.ext = sendStatus;
    }

    public void setDisplayResult(String displayResult) {
        // Overwrites result, which is the value getResult returns and the parcel carries.
        this.result = displayResult;
    }

    public void setDisplayType(int displayType) {
        this.type = displayType;
    }
}
