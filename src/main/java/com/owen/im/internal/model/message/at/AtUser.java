package com.owen.im.internal.model.message.at;

/**
 * A user named by an @ mention: uid and the shown text.
 */
public class AtUser {
    private String uid;
    private String name;

    public AtUser(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    /** A mention key for lookups: equal to any AtUser of the same uid. */
    public AtUser(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AtUser && java.util.Objects.equals(uid, ((AtUser) o).uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
