/*
 * Holds the data for a recalled-message notice: a message id, whether the recall was a group
 * action, the id and nickname of the member acted on, and flags for whether that member is the
 * current user, whether the user owns the group, and whether the notice is shown. Instances are
 * built with the no-argument constructor and the chained setters, each of which returns this. They
 * cross process boundaries through the Parcel constructor and writeToParcel, which must keep the
 * same field order.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgRecallContent extends MsgBaseContent implements Parcelable {

    /**
     * Stays null until setSMsgId is called, and is written and read as a nullable string.
     */
    private String sMsgId;
    private boolean isGroupOperate;//true 群操作  false 个人操作
    private String groupOperatedId;//被操作者id
    private String groupOperatedNick;//被操作者昵称
    private boolean isSelfBeOperated;//被操作者是自己
    private boolean isSelfRoleOwner;//自己是群主
    private boolean isShow;//是否显示撤回消息


    public MsgRecallContent() {
        setElementType(8);
    }

    /**
     * Reads the base fields first through super(in), then this class's fields in exactly the order
     * writeToParcel writes them. Each boolean travels as one byte, and any nonzero byte is read
     * back as true.
     */
    public MsgRecallContent(Parcel in) {
        super(in);
        sMsgId = in.readString();
        isGroupOperate = in.readByte() != 0;
        groupOperatedId = in.readString();
        groupOperatedNick = in.readString();
        isSelfBeOperated = in.readByte() != 0;
        isSelfRoleOwner = in.readByte() != 0;
        isShow = in.readByte() != 0;
    }

    @Override
    public String getLocalPath() {
        return  null;
    }

    @Override
    public String getOriginPath() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getQuoteText() {
        // A fixed literal label is used when this message is quoted, where the other content types
        // look up a string resource.
        return "撤回";
    }

    @Override
    public String getPreviewPath() {
        return null;
    }

    public static final Creator<MsgRecallContent> CREATOR = new Creator<MsgRecallContent>() {
        @Override
        public MsgRecallContent createFromParcel(Parcel in) {
            return new MsgRecallContent(in);
        }

        @Override
        public MsgRecallContent[] newArray(int size) {
            return new MsgRecallContent[size];
        }
    };

    public String getGroupOperatedId() {
        return groupOperatedId;
    }

    public String getGroupOperatedNick() {
        return groupOperatedNick;
    }

    public String getSMsgId() {
        return sMsgId;
    }

    public boolean isGroupOperate() {
        return isGroupOperate;
    }

    public boolean isSelfBeOperated() {
        return isSelfBeOperated;
    }

    public boolean isSelfRoleOwner() {
        return isSelfRoleOwner;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Setters return this so a notice can be built in one chain, e.g. new
     * MsgRecallContent().setSMsgId(id).setGroupOperate(true).setShow(true).
     */
    public MsgRecallContent setGroupOperate(boolean groupOperate) {
        isGroupOperate = groupOperate;
        return this;
    }

    public MsgRecallContent setGroupOperatedId(String groupOperatedId) {
        this.groupOperatedId = groupOperatedId;
        return this;
    }

    public MsgRecallContent setGroupOperatedNick(String groupOperatedNick) {
        this.groupOperatedNick = groupOperatedNick;
        return this;
    }

    public MsgRecallContent setSelfBeOperated(boolean selfBeOperated) {
        isSelfBeOperated = selfBeOperated;
        return this;
    }

    public MsgRecallContent setSelfRoleOwner(boolean selfRoleOwner) {
        isSelfRoleOwner = selfRoleOwner;
        return this;
    }

    public MsgRecallContent setShow(boolean show) {
        isShow = show;
        return this;
    }

    public MsgRecallContent setSMsgId(String sMsgId){
        this.sMsgId = sMsgId;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data must be written first because the Parcel constructor calls super(in)
        // before it reads these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(sMsgId);
        dest.writeByte((byte) (isGroupOperate ? 1 : 0));
        dest.writeString(groupOperatedId);
        dest.writeString(groupOperatedNick);
        dest.writeByte((byte) (isSelfBeOperated ? 1 : 0));
        dest.writeByte((byte) (isSelfRoleOwner ? 1 : 0));
        dest.writeByte((byte) (isShow ? 1 : 0));
    }
}
