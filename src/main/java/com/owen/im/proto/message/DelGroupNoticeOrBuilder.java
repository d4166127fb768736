package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by DelGroupNotice and its Builder, so callers can read the five string fields
 * from either without building first.
 */
public interface DelGroupNoticeOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string gid = 1;</code>
     *
     * @return The gid.
     */
    String getGid();

    /**
     * <code>string gid = 1;</code>
     *
     * @return The bytes for gid.
     */
    ByteString
    getGidBytes();

    /**
     * <code>string noticeId = 2;</code>
     *
     * @return The noticeId.
     */
    String getNoticeId();

    /**
     * <code>string noticeId = 2;</code>
     *
     * @return The bytes for noticeId.
     */
    ByteString
    getNoticeIdBytes();

    /**
     * <code>string reason = 3;</code>
     *
     * @return The reason.
     */
    String getReason();

    /**
     * <code>string reason = 3;</code>
     *
     * @return The bytes for reason.
     */
    ByteString
    getReasonBytes();

    /**
     * <code>string uid = 4;</code>
     *
     * @return The uid.
     */
    String getUid();

    /**
     * <code>string uid = 4;</code>
     *
     * @return The bytes for uid.
     */
    ByteString
    getUidBytes();

    /**
     * <code>string nick = 5;</code>
     *
     * @return The nick.
     */
    String getNick();

    /**
     * <code>string nick = 5;</code>
     *
     * @return The bytes for nick.
     */
    ByteString
    getNickBytes();

    /**
     * DelGroupNotice reports a memoized check of 1 for every instance, so this holds for any
     * message or builder state.
     */
    @Override
    boolean isInitialized();
}
