/*
 * Callback interface with a start signal and a result carrying an error code and
 * ConversationEntity list.
 */
package com.owen.im.callback.interfaces;

import com.owen.im.internal.connect.db.model.ConversationEntity;

import java.util.List;

public interface ConversationGetListener {
    void onStart();

    void onResult(int errCode, List<ConversationEntity> conversations);
}
