/*
 * Single-method listener receiving the ids of deleted group members as an array.
 */
package com.owen.im.internal.listener;

public interface DeleteGroupMemberMessageListener {
    void onGroupMembersDeleted(String[] userIds);
}
