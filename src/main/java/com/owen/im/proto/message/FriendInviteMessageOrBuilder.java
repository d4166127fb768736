/*
 * Declares the read-only accessors of a protobuf-lite friend-invite message. Each of its six text
 * fields can be read as a String or as a ByteString.
 */
package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface FriendInviteMessageOrBuilder extends MessageLiteOrBuilder {
    String getFHeader();

    ByteString getFHeaderBytes();

    String getFNick();

    ByteString getFNickBytes();

    String getFUid();

    ByteString getFUidBytes();

    String getHashKey();

    ByteString getHashKeyBytes();

    String getReason();

    ByteString getReasonBytes();

    String getUid();

    ByteString getUidBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
