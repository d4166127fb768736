/*
 * Listener with one method each for a friend added, removed or blocked, keyed by user id.
 */
package com.owen.im.internal.listener;

public interface FriendStatusChangeListener {
    void onFriendAdded(String updateUserId);
    void onFriendRemoved(String updateUserId);
    void onFriendBlocked(String updateUserId);
}
