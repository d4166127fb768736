package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both the message and its Builder; an unset gid reads as an empty string, never
 * null.
 */
public interface GroupTipChatMessageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:GroupTipChatMessage)
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string gid = 1;</code>
     * @return The gid.
     */
    String getGid();
    /**
     * <code>string gid = 1;</code>
     * @return The bytes for gid.
     */
    ByteString
    getGidBytes();

    @Override
    boolean isInitialized();
}
