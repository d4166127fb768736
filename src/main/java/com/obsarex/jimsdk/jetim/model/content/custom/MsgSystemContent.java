/*
 * Models the content of a system message: an extra string, the users an action applied to, a
 * message auto-delete setting, a changed value and an optional group notice object. Parcelling
 * first hands off to MsgBaseContent and then appends only extra, so operatedUsers, deleteDays,
 * value and extraGroupNotice come back null after a parcel round trip. The path and preview
 * overrides return null and the quote text is an empty string.
 */
package com.obsarex.jimsdk.jetim.model.content.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.owen.im.internal.connect.db.model.GroupEntity;

import java.util.List;

public class MsgSystemContent extends MsgBaseContent implements Parcelable {
    // 消息定时删除天数（"0" 为不删除）与变更后的值（群头像、群名等）
    private String deleteDays;
    private String value;

    private List<UserInfo> operatedUsers;

    private String extra;


    /**
     * The transient modifier keeps this field out of Java serialization. It is also not written to
     * the parcel, so it exists only on the in-memory instance where setExtraGroupNotice assigned
     * it.
     */
    transient private GroupEntity.GroupNoticeDTO extraGroupNotice;


    public MsgSystemContent() {
    }
    public MsgSystemContent(Parcel in) {
        // super must read first because writeToParcel writes the base fields before extra. Reading
        // extra earlier would misalign every following read.
        super(in);
        extra = in.readString();
    }

    public static final Creator<MsgSystemContent> CREATOR = new Creator<MsgSystemContent>() {
        @Override
        public MsgSystemContent createFromParcel(Parcel in) {
            return new MsgSystemContent(in);
        }

        @Override
        public MsgSystemContent[] newArray(int size) {
            return new MsgSystemContent[size];
        }
    };

    @Override
    public String getLocalPath() {
        return null;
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
        // Returns an empty string, not null, unlike the path getters in this class.
        return "";
    }

    @Override
    public String getPreviewPath() {
        return null;
    }

    public String getExtra() {
        return extra;
    }

    public GroupEntity.GroupNoticeDTO getExtraGroupNotice() {
        return extraGroupNotice;
    }

    public List<UserInfo> getOperatedUsers() {
        return operatedUsers;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraGroupNotice(GroupEntity.GroupNoticeDTO extraGroupNotice) {
        this.extraGroupNotice = extraGroupNotice;
    }

    public void setOperatedUsers(List<UserInfo> operatedUsers) {
        this.operatedUsers = operatedUsers;
    }

    @Override
    public String toString() {
        return "SystemMsgContent{" +
                "operatedUsers=" + operatedUsers +
                ", extra='" + extra + '\'' +
                ", extraGroupNotice=" + extraGroupNotice +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.extra);
    }

    /**
     * A read-only pair of uid and name with no setters; toString prints both fields.
     */
    public static class UserInfo {
        private String uid;
        private String name;

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "uid='" + uid + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    public String getDeleteDays() {
        return deleteDays;
    }

    public String getValue() {
        return value;
    }
}
