/*
 * Single-method listener receiving the new total unread count as an int.
 */
package com.owen.im.internal.listener;

public  interface ConversationGeAllUnReadCountListener {
    /**
     * 所有消息的未读总数
     *
     * @param count
     */
    void onAllUnReadCountChanged(int count);
}
