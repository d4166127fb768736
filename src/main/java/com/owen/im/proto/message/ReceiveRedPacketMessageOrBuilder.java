package com.owen.im.proto.message;

import com.google.protobuf.MessageLite;

/**
 * Read-only view shared by the message and its Builder, so callers can read either one. An unset
 * string field reads as "", not null, and an unset number or flag reads as 0 or false. Empty and
 * unset therefore cannot be told apart.
 */
public interface ReceiveRedPacketMessageOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string receiveUserId = 1;</code>
     * @return The receiveUserId.
     */
    String getReceiveUserId();
    /**
     * <code>string receiveUserId = 1;</code>
     * @return The bytes for receiveUserId.
     */
    com.google.protobuf.ByteString
        getReceiveUserIdBytes();

    /**
     * <code>string receiveUserName = 2;</code>
     * @return The receiveUserName.
     */
    String getReceiveUserName();
    /**
     * <code>string receiveUserName = 2;</code>
     * @return The bytes for receiveUserName.
     */
    com.google.protobuf.ByteString
        getReceiveUserNameBytes();

    /**
     * <code>string sendUserId = 3;</code>
     * @return The sendUserId.
     */
    String getSendUserId();
    /**
     * <code>string sendUserId = 3;</code>
     * @return The bytes for sendUserId.
     */
    com.google.protobuf.ByteString
        getSendUserIdBytes();

    /**
     * <code>string sendUserName = 4;</code>
     * @return The sendUserName.
     */
    String getSendUserName();
    /**
     * <code>string sendUserName = 4;</code>
     * @return The bytes for sendUserName.
     */
    com.google.protobuf.ByteString
        getSendUserNameBytes();

    /**
     * <code>string redPacketId = 5;</code>
     * @return The redPacketId.
     */
    String getRedPacketId();
    /**
     * <code>string redPacketId = 5;</code>
     * @return The bytes for redPacketId.
     */
    com.google.protobuf.ByteString
        getRedPacketIdBytes();

    /**
     * <code>int32 targetType = 6;</code>
     * @return The targetType.
     */
    int getTargetType();

    /**
     * <code>string targetId = 7;</code>
     * @return The targetId.
     */
    String getTargetId();
    /**
     * <code>string targetId = 7;</code>
     * @return The bytes for targetId.
     */
    com.google.protobuf.ByteString
        getTargetIdBytes();

    /**
     * <pre>
     *是否抢完的标记
     * </pre>
     *
     * <code>bool allReceiveFlag = 8;</code>
     * @return The allReceiveFlag.
     */
    boolean getAllReceiveFlag();

    /**
     * <code>int32 redPacketType = 9;</code>
     * @return The redPacketType.
     */
    int getRedPacketType();

    /**
     * The default instance holds "" in every string, 0 in both ints and false in allReceiveFlag.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * Always true for this message, because its GET_MEMOIZED_IS_INITIALIZED branch returns 1 and
     * no field is checked.
     */
    @Override
    boolean isInitialized();
}
