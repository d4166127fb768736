package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by DelGroupMessage and its Builder, so code that only reads fields can accept
 * either. No getter returns null; an unset field reads as the empty string. DelGroupMessage builds
 * a new UTF-8 ByteString on every *Bytes call, so the String getters are cheaper when text is
 * enough.
 */
public interface DelGroupMessageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:DelGroupMessage)
        MessageLiteOrBuilder {

    /**
     * <pre>
     *  被操作人
     * </pre>
     *
     * <code>string uid = 1;</code>
     * @return The uid.
     */
    String getUid();
    /**
     * <pre>
     *  被操作人
     * </pre>
     *
     * <code>string uid = 1;</code>
     * @return The bytes for uid.
     */
    ByteString
    getUidBytes();

    /**
     * <pre>
     *  被操作人昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     * @return The nick.
     */
    String getNick();
    /**
     * <pre>
     *  被操作人昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     * @return The bytes for nick.
     */
    ByteString
    getNickBytes();

    /**
     * <pre>
     *  群ID
     * </pre>
     *
     * <code>string gid = 3;</code>
     * @return The gid.
     */
    String getGid();
    /**
     * <pre>
     *  群ID
     * </pre>
     *
     * <code>string gid = 3;</code>
     * @return The bytes for gid.
     */
    ByteString
    getGidBytes();

    /**
     * <pre>
     *  群名称
     * </pre>
     *
     * <code>string g_name = 4;</code>
     * @return The gName.
     */
    String getGName();
    /**
     * <pre>
     *  群名称
     * </pre>
     *
     * <code>string g_name = 4;</code>
     * @return The bytes for gName.
     */
    ByteString
    getGNameBytes();

    /**
     * <pre>
     *  理由
     * </pre>
     *
     * <code>string reason = 5;</code>
     * @return The reason.
     */
    String getReason();
    /**
     * <pre>
     *  理由
     * </pre>
     *
     * <code>string reason = 5;</code>
     * @return The bytes for reason.
     */
    ByteString
    getReasonBytes();
}
