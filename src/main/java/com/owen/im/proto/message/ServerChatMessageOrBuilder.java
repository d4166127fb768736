package com.owen.im.proto.message;

/**
 * Read accessors shared by ServerChatMessage and its Builder, which only forwards to its instance.
 * String getters never return null: fields start as "" and setters reject null. For unlisted
 * numbers, getCType and getMType return UNRECOGNIZED while getCTypeValue and getMTypeValue keep
 * the raw number, so read the Value form to keep an unknown type.
 */
public interface ServerChatMessageOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string fromUid = 1;</code>
     *
     * @return The fromUid.
     */
    String getFromUid();

    /**
     * <code>string fromUid = 1;</code>
     *
     * @return The bytes for fromUid.
     */
    com.google.protobuf.ByteString
    getFromUidBytes();

    /**
     * <code>string fromNick = 2;</code>
     *
     * @return The fromNick.
     */
    String getFromNick();

    /**
     * <code>string fromNick = 2;</code>
     *
     * @return The bytes for fromNick.
     */
    com.google.protobuf.ByteString
    getFromNickBytes();

    /**
     * <code>string fromIcon = 3;</code>
     *
     * @return The fromIcon.
     */
    String getFromIcon();

    /**
     * <code>string fromIcon = 3;</code>
     *
     * @return The bytes for fromIcon.
     */
    com.google.protobuf.ByteString
    getFromIconBytes();

    /**
     * <code>string toUid = 4;</code>
     *
     * @return The toUid.
     */
    String getToUid();

    /**
     * <code>string toUid = 4;</code>
     *
     * @return The bytes for toUid.
     */
    com.google.protobuf.ByteString
    getToUidBytes();

    /**
     * <code>string content = 5;</code>
     *
     * @return The content.
     */
    String getContent();

    /**
     * <code>string content = 5;</code>
     *
     * @return The bytes for content.
     */
    com.google.protobuf.ByteString
    getContentBytes();

    /**
     * <code>.ChatType cType = 6;</code>
     *
     * @return The enum numeric value on the wire for cType.
     */
    int getCTypeValue();

    /**
     * <code>.ChatType cType = 6;</code>
     *
     * @return The cType.
     */
    ChatType getCType();

    /**
     * <code>.ServerChatMessage.MessageType mType = 7;</code>
     *
     * @return The enum numeric value on the wire for mType.
     */
    int getMTypeValue();

    /**
     * <code>.ServerChatMessage.MessageType mType = 7;</code>
     *
     * @return The mType.
     */
    ServerChatMessage.MessageType getMType();

    /**
     * <code>int32 width = 8;</code>
     *
     * @return The width.
     */
    int getWidth();

    /**
     * <code>int32 high = 9;</code>
     *
     * @return The high.
     */
    int getHigh();
}
