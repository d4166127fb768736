package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both UserInfo and its Builder, whose getters read the instance being built.
 * Strings start as "" and the setters reject null, so the getters never return null. The Bytes
 * getters re-encode the String as UTF-8 on every call.
 */
public interface UserInfoOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     * 用户数字ID
     * </pre>
     *
     * <code>string u_id = 1;</code>
     * @return The uId.
     */
    String getUId();

    /**
     * <pre>
     * 用户数字ID
     * </pre>
     *
     * <code>string u_id = 1;</code>
     * @return The bytes for uId.
     */
    ByteString
    getUIdBytes();

    /**
     * <pre>
     * 用户昵称useNick
     * </pre>
     *
     * <code>string u_nick = 2;</code>
     * @return The uNick.
     */
    String getUNick();

    /**
     * <pre>
     * 用户昵称useNick
     * </pre>
     *
     * <code>string u_nick = 2;</code>
     * @return The bytes for uNick.
     */
    ByteString
    getUNickBytes();

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string u_header = 3;</code>
     * @return The uHeader.
     */
    String getUHeader();

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string u_header = 3;</code>
     * @return The bytes for uHeader.
     */
    ByteString
    getUHeaderBytes();

    /**
     * Always true for UserInfo, which has no required fields.
     */
    @Override
    boolean isInitialized();
}
