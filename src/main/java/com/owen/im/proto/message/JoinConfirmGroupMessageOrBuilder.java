package com.owen.im.proto.message;

/**
 * Implemented by both the message and its Builder, so readers need not know which they hold.
 * String getters return "" when unset, because fields start as "" and setters reject null;
 * getStatus returns 0 when unset. Each *Bytes getter re-encodes its string as UTF-8 on every call.
 */
public interface JoinConfirmGroupMessageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.owen.im.proto.message.JoinConfirmGroupMessage)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *用户id
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    java.lang.String getUid();
    /**
     * <pre>
     *用户id
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    com.google.protobuf.ByteString
    getUidBytes();

    /**
     * <pre>
     *用户昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    java.lang.String getNick();
    /**
     * <pre>
     *用户昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    com.google.protobuf.ByteString
    getNickBytes();

    /**
     * <pre>
     *群组id
     * </pre>
     *
     * <code>string gid = 3;</code>
     */
    java.lang.String getGid();
    /**
     * <pre>
     *群组id
     * </pre>
     *
     * <code>string gid = 3;</code>
     */
    com.google.protobuf.ByteString
    getGidBytes();

    /**
     * <pre>
     *群组名称
     * </pre>
     *
     * <code>string g_name = 4;</code>
     */
    java.lang.String getGName();
    /**
     * <pre>
     *群组名称
     * </pre>
     *
     * <code>string g_name = 4;</code>
     */
    com.google.protobuf.ByteString
    getGNameBytes();

    /**
     * <code>int32 status = 5;</code>
     */
    int getStatus();

    /**
     * <code>string reason = 6;</code>
     */
    java.lang.String getReason();
    /**
     * <code>string reason = 6;</code>
     */
    com.google.protobuf.ByteString
    getReasonBytes();
}
