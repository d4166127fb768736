package com.owen.im.proto.message;

/**
 * Shared by FriendDelMessage and its Builder, so callers can read uid, f_uid and reason without
 * building; unset fields read as empty strings.
 */
public interface FriendDelMessageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:FriendDelMessage)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string uid = 1;</code>
     */
    String getUid();
    /**
     * <code>string uid = 1;</code>
     */
    com.google.protobuf.ByteString
    getUidBytes();

    /**
     * <code>string f_uid = 2;</code>
     */
    String getFUid();
    /**
     * <code>string f_uid = 2;</code>
     */
    com.google.protobuf.ByteString
    getFUidBytes();

    /**
     * <code>string reason = 3;</code>
     */
    String getReason();
    /**
     * <code>string reason = 3;</code>
     */
    com.google.protobuf.ByteString
    getReasonBytes();
}
