/*
 * Forwards each accepted element, cast to GroupMember, to the stored callback's addSelectedUid;
 * any other element type fails the cast with ClassCastException.
 */
package com.obsarex.imsdk.contact.activity;

import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.function.Consumer;

public final class GroupMemberConsumer implements Consumer {
    public final GroupMemberLoadCallback listener;

    public GroupMemberConsumer(GroupMemberLoadCallback groupMemberLoadCallback) {
        this.listener = groupMemberLoadCallback;
    }

    @Override
    public final void accept(Object obj) {
        this.listener.addSelectedUid((GroupMember) obj);
    }
}
