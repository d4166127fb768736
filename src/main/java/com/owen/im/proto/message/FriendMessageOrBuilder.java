/*
 * Read-only contract shared by FriendMessage and its Builder; the four string fields each come as
 * a String or a UTF-8 ByteString.
 */
package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface FriendMessageOrBuilder extends MessageLiteOrBuilder {
    String getFUid();

    ByteString getFUidBytes();

    String getMsgId();

    ByteString getMsgIdBytes();

    /**
     * Field 4; it is an empty string unless it has been set.
     */
    String getReason();

    ByteString getReasonBytes();

    String getSMsgId();

    ByteString getSMsgIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
