/*
 * Identity is the uid alone: equals and hashCode ignore the name, so two mentions of one user with
 * different shown text count as one in sets and maps. An AtUser can be passed in a Parcel or by
 * Java serialization.
 */
package com.owen.im.internal.model.message.at;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A user named by an @ mention: uid and the shown text.
 */
public class AtUser implements Parcelable, Serializable {
    private String uid;
    private String name;

    public AtUser(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    /** A mention key for lookups: equal to any AtUser of the same uid. */
    public AtUser(String uid) {
        // name stays null here.
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AtUser && java.util.Objects.equals(uid, ((AtUser) o).uid);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null uid, matching equals, where two null uids are equal.
        return uid == null ? 0 : uid.hashCode();
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public static final Creator<AtUser> CREATOR = new Creator<AtUser>() {
        @Override
        public AtUser createFromParcel(Parcel in) {
            // Reads uid then name, the order writeToParcel writes them, so the two methods must
            // change together.
            return new AtUser(in.readString(), in.readString());
        }

        @Override
        public AtUser[] newArray(int size) {
            return new AtUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
    }
}
