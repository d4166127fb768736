package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserInfo extends
        GeneratedMessageLite<
                UserInfo, UserInfo.Builder> implements
        UserInfoOrBuilder {
    private static final UserInfo DEFAULT_INSTANCE;
    public static final int U_ID_FIELD_NUMBER = 1;
    public static final int U_NICK_FIELD_NUMBER = 2;
    public static final int U_HEADER_FIELD_NUMBER = 3;
    private static volatile Parser<UserInfo> PARSER;

    static {
        UserInfo defaultInstance = new UserInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UserInfo.class, defaultInstance);
    }

    private String uId_ = "";
    private String uNick_ = "";
    private String uHeader_ = "";

    private UserInfo() {
    }

    /**
     * <pre>
     * 用户数字ID
     * </pre>
     *
     * <code>string u_id = 1;</code>
     * @return The uId.
     */
    @Override
    public String getUId() {
        return uId_;
    }

    /**
     * <pre>
     * 用户数字ID
     * </pre>
     *
     * <code>string u_id = 1;</code>
     * @return The bytes for uId.
     */
    @Override
    public ByteString
    getUIdBytes() {
        return ByteString.copyFromUtf8(uId_);
    }

    /**
     * <pre>
     * 用户数字ID
     * </pre>
     *
     * <code>string u_id = 1;</code>
     * @param value The uId to set.
     */
    private void setUId(String value) {
        value.getClass();

        uId_ = value;
    }

    /**
     * <pre>
     * 用户数字ID
     * </pre>
     *
     * <code>string u_id = 1;</code>
     */
    private void clearUId() {

        uId_ = getDefaultInstance().getUId();
    }

    /**
     * <pre>
     * 用户数字ID
     * </pre>
     *
     * <code>string u_id = 1;</code>
     * @param value The bytes for uId to set.
     */
    private void setUIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        uId_ = value.toStringUtf8();

    }

    /**
     * <pre>
     * 用户昵称useNick
     * </pre>
     *
     * <code>string u_nick = 2;</code>
     * @return The uNick.
     */
    @Override
    public String getUNick() {
        return uNick_;
    }

    /**
     * <pre>
     * 用户昵称useNick
     * </pre>
     *
     * <code>string u_nick = 2;</code>
     * @return The bytes for uNick.
     */
    @Override
    public ByteString
    getUNickBytes() {
        return ByteString.copyFromUtf8(uNick_);
    }

    /**
     * <pre>
     * 用户昵称useNick
     * </pre>
     *
     * <code>string u_nick = 2;</code>
     * @param value The uNick to set.
     */
    private void setUNick(String value) {
        value.getClass();

        uNick_ = value;
    }

    /**
     * <pre>
     * 用户昵称useNick
     * </pre>
     *
     * <code>string u_nick = 2;</code>
     */
    private void clearUNick() {

        uNick_ = getDefaultInstance().getUNick();
    }

    /**
     * <pre>
     * 用户昵称useNick
     * </pre>
     *
     * <code>string u_nick = 2;</code>
     * @param value The bytes for uNick to set.
     */
    private void setUNickBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        uNick_ = value.toStringUtf8();

    }

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string u_header = 3;</code>
     * @return The uHeader.
     */
    @Override
    public String getUHeader() {
        return uHeader_;
    }

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string u_header = 3;</code>
     * @return The bytes for uHeader.
     */
    @Override
    public ByteString
    getUHeaderBytes() {
        return ByteString.copyFromUtf8(uHeader_);
    }

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string u_header = 3;</code>
     * @param value The uHeader to set.
     */
    private void setUHeader(
            String value) {
        value.getClass();

        uHeader_ = value;
    }

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string u_header = 3;</code>
     */
    private void clearUHeader() {

        uHeader_ = getDefaultInstance().getUHeader();
    }

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string u_header = 3;</code>
     * @param value The bytes for uHeader to set.
     */
    private void setUHeaderBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        uHeader_ = value.toStringUtf8();

    }

    public static UserInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<UserInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                java.lang.Object[] objects = new java.lang.Object[] {
                        "uId_",
                        "uNick_",
                        "uHeader_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                                "\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (UserInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserInfo>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UserInfo, Builder> implements
            UserInfoOrBuilder {
        // Construct using com.owen.im.proto.message.UserInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * 用户数字ID
         * </pre>
         *
         * <code>string u_id = 1;</code>
         * @return The uId.
         */
        @Override
        public String getUId() {
            return instance.getUId();
        }

        /**
         * <pre>
         * 用户数字ID
         * </pre>
         *
         * <code>string u_id = 1;</code>
         * @return The bytes for uId.
         */
        @Override
        public ByteString
        getUIdBytes() {
            return instance.getUIdBytes();
        }

        /**
         * <pre>
         * 用户数字ID
         * </pre>
         *
         * <code>string u_id = 1;</code>
         * @param value The uId to set.
         */
        public Builder setUId(
                String value) {
            copyOnWrite();
            instance.setUId(value);
            return this;
        }

        /**
         * <pre>
         * 用户数字ID
         * </pre>
         *
         * <code>string u_id = 1;</code>
         */
        public Builder clearUId() {
            copyOnWrite();
            instance.clearUId();
            return this;
        }

        /**
         * <pre>
         * 用户数字ID
         * </pre>
         *
         * <code>string u_id = 1;</code>
         * @param value The bytes for uId to set.
         */
        public Builder setUIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 用户昵称useNick
         * </pre>
         *
         * <code>string u_nick = 2;</code>
         * @return The uNick.
         */
        @Override
        public String getUNick() {
            return instance.getUNick();
        }

        /**
         * <pre>
         * 用户昵称useNick
         * </pre>
         *
         * <code>string u_nick = 2;</code>
         * @return The bytes for uNick.
         */
        @Override
        public ByteString
        getUNickBytes() {
            return instance.getUNickBytes();
        }

        /**
         * <pre>
         * 用户昵称useNick
         * </pre>
         *
         * <code>string u_nick = 2;</code>
         * @param value The uNick to set.
         */
        public Builder setUNick(
                String value) {
            copyOnWrite();
            instance.setUNick(value);
            return this;
        }

        /**
         * <pre>
         * 用户昵称useNick
         * </pre>
         *
         * <code>string u_nick = 2;</code>
         */
        public Builder clearUNick() {
            copyOnWrite();
            instance.clearUNick();
            return this;
        }

        /**
         * <pre>
         * 用户昵称useNick
         * </pre>
         *
         * <code>string u_nick = 2;</code>
         * @param value The bytes for uNick to set.
         */
        public Builder setUNickBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUNickBytes(value);
            return this;
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string u_header = 3;</code>
         * @return The uHeader.
         */
        @Override
        public String getUHeader() {
            return instance.getUHeader();
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string u_header = 3;</code>
         * @return The bytes for uHeader.
         */
        @Override
        public ByteString
        getUHeaderBytes() {
            return instance.getUHeaderBytes();
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string u_header = 3;</code>
         * @param value The uHeader to set.
         */
        public Builder setUHeader(
                String value) {
            copyOnWrite();
            instance.setUHeader(value);
            return this;
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string u_header = 3;</code>
         */
        public Builder clearUHeader() {
            copyOnWrite();
            instance.clearUHeader();
            return this;
        }

        /**
         * <pre>
         * 用户头像
         * </pre>
         *
         * <code>string u_header = 3;</code>
         * @param value The bytes for uHeader to set.
         */
        public Builder setUHeaderBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUHeaderBytes(value);
            return this;
        }
    }
}
