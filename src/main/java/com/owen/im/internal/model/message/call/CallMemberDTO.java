/*
 * A call member that can travel in a Parcel, written and read as id, name, avatar and status.
 * Since equality and hash look at the id alone, two objects with the same id but a different
 * status count as the same member.
 */
package com.owen.im.internal.model.message.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A member of a call: id, shown name, avatar and call status.
 */
public class CallMemberDTO implements Parcelable {
    public static final Creator<CallMemberDTO> CREATOR = new Creator<CallMemberDTO>() {
        @Override
        public CallMemberDTO createFromParcel(Parcel in) {
            return new CallMemberDTO(in);
        }

        @Override
        public CallMemberDTO[] newArray(int size) {
            return new CallMemberDTO[size];
        }
    };

    public CallMemberDTO() {
    }

    /**
     * Must read the fields in writeToParcel's order; a new field has to go in at the same place in
     * both methods.
     */
    protected CallMemberDTO(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private String id;
    private String name;
    private String avatar;
    private int status;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    /** The same member: the same id (a group chat's call panel finds, adds and removes its members by it). */
    @Override
    public boolean equals(Object o) {
        return o instanceof CallMemberDTO && Objects.equals(((CallMemberDTO) o).id, id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, consistent with equals, where two null ids are equal.
        return Objects.hashCode(id);
    }
}
