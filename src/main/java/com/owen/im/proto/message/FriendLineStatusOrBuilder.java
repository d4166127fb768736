/*
 * Read-only accessor contract that both FriendLineStatus and its Builder implement, so callers can
 * read fields from either one.
 */
package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface FriendLineStatusOrBuilder extends MessageLiteOrBuilder {
    /**
     * In FriendLineStatus, each Bytes getter UTF-8 encodes the stored String into a new ByteString
     * on every call.
     */
    String getExt();

    ByteString getExtBytes();

    String getFriendId();

    ByteString getFriendIdBytes();

    String getSource();

    ByteString getSourceBytes();

    /**
     * The only numeric field (int32, field 3), defaulting to 0 when unset or cleared.
     */
    int getStatus();

    String getUserId();

    ByteString getUserIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
