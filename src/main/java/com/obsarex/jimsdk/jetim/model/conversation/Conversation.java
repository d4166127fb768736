/*
 * An immutable key for a chat conversation, made of an int type code and a string id. equals and
 * hashCode both use exactly these two fields, so instances work as map keys and set members:
 * Conversation(1, "a") equals another Conversation(1, "a") but not Conversation(2, "a").
 */
package com.obsarex.jimsdk.jetim.model.conversation;

import androidx.annotation.NonNull;

import java.util.Objects;

public class Conversation {
    private final String mConversationId;
    private final int mConversationType;

    public Conversation(int conversationType, String conversationId) {
        mConversationType = conversationType;
        mConversationId = conversationId;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public int getConversationType() {
        return mConversationType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain Conversation,
        // even with the same fields. Objects.equals lets two null ids match.
        if (o == null || getClass() != o.getClass()) return false;
        Conversation that = (Conversation) o;
        return Objects.equals(mConversationId, that.mConversationId) &&
                mConversationType == that.mConversationType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mConversationId, mConversationType);
    }

    @NonNull
    @Override
    public String toString() {
        return "Conversation{" +
                "mConversationId='" + mConversationId + '\'' +
                ", mConversationType=" + mConversationType +
                '}';
    }
}
