package com.owen.im.proto.message;

/**
 * Read accessors implemented by the message and by its builder. getChatTypeValue gives the raw
 * wire number, which can be a number that getChatType has no constant for.
 */
public interface ScheduleDeleteMessageOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return The type.
     */
    int getType();

    /**
     * @return The userId.
     */
    String getUserId();

    /**
     * @return The bytes for userId.
     */
    com.google.protobuf.ByteString
    getUserIdBytes();

    /**
     * @return The userNick.
     */
    String getUserNick();

    /**
     * @return The bytes for userNick.
     */
    com.google.protobuf.ByteString
    getUserNickBytes();

    /**
     * @return The peerUid.
     */
    String getPeerUid();

    /**
     * @return The bytes for peerUid.
     */
    com.google.protobuf.ByteString
    getPeerUidBytes();

    /**
     * @return The enum numeric value on the wire for chatType.
     */
    int getChatTypeValue();

    /**
     * @return The chatType.
     */
    ChatType getChatType();

    /**
     * @return The freq.
     */
    int getFreq();
}
