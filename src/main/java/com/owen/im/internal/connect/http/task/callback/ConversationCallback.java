/*
 * Callback contract delivering ConversationEntity lists, separately for an initial load and for
 * later updates.
 */
package com.owen.im.internal.connect.http.task.callback;

import com.owen.im.internal.connect.db.model.ConversationEntity;

import java.util.List;

public interface ConversationCallback {
    void onConversationsLoaded(List<ConversationEntity> conversations);
    void onConversationsUpdated(List<ConversationEntity> conversations);
}
