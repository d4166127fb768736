package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by RedPacketMessage and its Builder. String getters never return null:
 * fields start as "" and setters reject null.
 */
public interface RedPacketMessageOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * Declared as MessageLite, so callers need a cast to get RedPacketMessage.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string sendUserId = 1;</code>
     */
    String getSendUserId();
    /**
     * <code>string sendUserId = 1;</code>
     */
    ByteString
    getSendUserIdBytes();

    /**
     * <code>string sendUserName = 2;</code>
     */
    String getSendUserName();
    /**
     * <code>string sendUserName = 2;</code>
     */
    ByteString
    getSendUserNameBytes();

    /**
     * <code>int32 type = 3;</code>
     */
    int getType();

    /**
     * <code>string redPacketRemark = 4;</code>
     */
    String getRedPacketRemark();
    /**
     * <code>string redPacketRemark = 4;</code>
     */
    ByteString
    getRedPacketRemarkBytes();

    /**
     * <code>string exclusiveUserId = 5;</code>
     */
    String getExclusiveUserId();
    /**
     * <code>string exclusiveUserId = 5;</code>
     */
    ByteString
    getExclusiveUserIdBytes();

    /**
     * <code>string exclusiveUserName = 6;</code>
     */
    String getExclusiveUserName();
    /**
     * <code>string exclusiveUserName = 6;</code>
     */
    ByteString
    getExclusiveUserNameBytes();

    /**
     * <code>string redPacketId = 7;</code>
     */
    String getRedPacketId();
    /**
     * <code>string redPacketId = 7;</code>
     */
    ByteString
    getRedPacketIdBytes();

    /**
     * For RedPacketMessage this always reports true, because its memoized initialized flag is
     * fixed at 1 and it declares no required fields.
     */
    @Override
    boolean isInitialized();
}
