package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both the message and its Builder, so readers can take either. An unset string
 * reads as "" and an unset int as 0, never null, and each bytes getter builds fresh UTF-8 bytes
 * from the string.
 */
public interface GroupStatusMessageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:GroupStatusMessage)
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string uid = 1;</code>
     * @return The uid.
     */
    String getUid();
    /**
     * <code>string uid = 1;</code>
     * @return The bytes for uid.
     */
    ByteString
    getUidBytes();

    /**
     * <code>string nick = 2;</code>
     * @return The nick.
     */
    String getNick();
    /**
     * <code>string nick = 2;</code>
     * @return The bytes for nick.
     */
    ByteString
    getNickBytes();

    /**
     * <code>string gid = 3;</code>
     * @return The gid.
     */
    String getGid();
    /**
     * <code>string gid = 3;</code>
     * @return The bytes for gid.
     */
    ByteString
    getGidBytes();

    /**
     * <code>int32 status = 4;</code>
     * @return The status.
     */
    int getStatus();

    /**
     * <code>string reason = 5;</code>
     * @return The reason.
     */
    String getReason();
    /**
     * <code>string reason = 5;</code>
     * @return The bytes for reason.
     */
    ByteString
    getReasonBytes();

    /**
     * <code>int32 type = 6;</code>
     * @return The type.
     */
    int getType();

    /**
     * The message always reports itself initialized, so this holds whatever the field values.
     */
    @Override
    boolean isInitialized();
}
