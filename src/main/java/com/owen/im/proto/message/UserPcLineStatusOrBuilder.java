package com.owen.im.proto.message;

/**
 * Read-only view shared by UserPcLineStatus and its Builder, so uid, status, source and ext can be
 * read from either. Each Bytes getter re-encodes the string as UTF-8 on every call.
 */
public interface UserPcLineStatusOrBuilder extends
        // @@protoc_insertion_point(interface_extends:UserPcLineStatus)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string uid = 1;</code>
     * @return The uid.
     */
    java.lang.String getUid();
    /**
     * <code>string uid = 1;</code>
     * @return The bytes for uid.
     */
    com.google.protobuf.ByteString
    getUidBytes();

    /**
     * <code>int32 status = 2;</code>
     * @return The status.
     */
    int getStatus();

    /**
     * <code>string source = 3;</code>
     * @return The source.
     */
    java.lang.String getSource();
    /**
     * <code>string source = 3;</code>
     * @return The bytes for source.
     */
    com.google.protobuf.ByteString
    getSourceBytes();

    /**
     * <pre>
     * 额外字段
     * </pre>
     *
     * <code>string ext = 4;</code>
     * @return The ext.
     */
    java.lang.String getExt();
    /**
     * <pre>
     * 额外字段
     * </pre>
     *
     * <code>string ext = 4;</code>
     * @return The bytes for ext.
     */
    com.google.protobuf.ByteString
    getExtBytes();
}
