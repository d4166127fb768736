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

/**
 * <pre>
 * 用户操作状态实体
 * </pre>
 */
public final class UserOperationStatus extends
        GeneratedMessageLite<
                UserOperationStatus, UserOperationStatus.Builder> implements
        UserOperationStatusOrBuilder {
    public static final int USERID_FIELD_NUMBER = 1;
    public static final int OPERATIONTYPE_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 3;
    public static final int EXT_FIELD_NUMBER = 4;
    private static final UserOperationStatus DEFAULT_INSTANCE;
    private static volatile Parser<UserOperationStatus> PARSER;

    static {
        UserOperationStatus defaultInstance = new UserOperationStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UserOperationStatus.class, defaultInstance);
    }

    private String userId_ = "";
    private String operationType_ = "";
    private int status_;
    private String ext_ = "";

    private UserOperationStatus() {
    }

    /**
     * <pre>
     *  操作类型
     * </pre>
     *
     * <code>string operationType = 2;</code>
     * @return The operationType.
     */
    public String getOperationType() {
        return operationType_;
    }

    /**
     * <pre>
     *  操作类型
     * </pre>
     *
     * <code>string operationType = 2;</code>
     * @return The bytes for operationType.
     */
    public ByteString
    getOperationTypeBytes() {
        return ByteString.copyFromUtf8(operationType_);
    }

    /**
     * <pre>
     *  操作类型
     * </pre>
     *
     * <code>string operationType = 2;</code>
     * @param value The operationType to set.
     */
    private void setOperationType(
            String value) {
        value.getClass();

        operationType_ = value;
    }

    /**
     * <pre>
     *  操作类型
     * </pre>
     *
     * <code>string operationType = 2;</code>
     */
    private void clearOperationType() {

        operationType_ = getDefaultInstance().getOperationType();
    }

    /**
     * <pre>
     *  操作类型
     * </pre>
     *
     * <code>string operationType = 2;</code>
     * @param value The bytes for operationType to set.
     */
    private void setOperationTypeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        operationType_ = value.toStringUtf8();

    }

    /**
     * <pre>
     * 操作状态
     * </pre>
     *
     * <code>int32 status = 3;</code>
     * @return The status.
     */
    public int getStatus() {
        return status_;
    }

    /**
     * <pre>
     * 操作状态
     * </pre>
     *
     * <code>int32 status = 3;</code>
     * @param value The status to set.
     */
    private void setStatus(int value) {

        status_ = value;
    }

    /**
     * <pre>
     * 操作状态
     * </pre>
     *
     * <code>int32 status = 3;</code>
     */
    private void clearStatus() {

        status_ = 0;
    }

    /**
     * <code>string userId = 1;</code>
     * @return The userId.
     */
    @Override
    public String getUserId() {
        return userId_;
    }

    /**
     * <code>string userId = 1;</code>
     * @return The bytes for userId.
     */
    @Override
    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }

    /**
     * <code>string userId = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(
            String value) {
        value.getClass();

        userId_ = value;
    }

    /**
     * <code>string userId = 1;</code>
     */
    private void clearUserId() {

        userId_ = getDefaultInstance().getUserId();
    }

    /**
     * <code>string userId = 1;</code>
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();

    }

    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>string ext = 4;</code>
     * @return The ext.
     */
    public String getExt() {
        return ext_;
    }

    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>string ext = 4;</code>
     * @return The bytes for ext.
     */
    public ByteString
    getExtBytes() {
        return ByteString.copyFromUtf8(ext_);
    }

    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>string ext = 4;</code>
     * @param value The ext to set.
     */
    private void setExt(
            String value) {
        value.getClass();

        ext_ = value;
    }

    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>string ext = 4;</code>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }

    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>string ext = 4;</code>
     * @param value The bytes for ext to set.
     */
    private void setExtBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();

    }

    public static UserOperationStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserOperationStatus prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserOperationStatus parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserOperationStatus parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserOperationStatus parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserOperationStatus parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserOperationStatus parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserOperationStatus parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserOperationStatus parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserOperationStatus parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserOperationStatus parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserOperationStatus parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserOperationStatus parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserOperationStatus parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<UserOperationStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserOperationStatus();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                java.lang.Object[] objects = new java.lang.Object[] {
                        "userId_",
                        "operationType_",
                        "status_",
                        "ext_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                                "\u0003\u0004\u0004\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserOperationStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (UserOperationStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserOperationStatus>(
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
                    UserOperationStatus, Builder> implements
            UserOperationStatusOrBuilder {
        // Construct using com.owen.im.proto.message.UserOperationStatus.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * <code>string ext = 4;</code>
         * @return The ext.
         */
        @Override
        public String getExt() {
            return instance.getExt();
        }

        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * <code>string ext = 4;</code>
         * @return The bytes for ext.
         */
        @Override
        public ByteString getExtBytes() {
            return instance.getExtBytes();
        }

        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * <code>string ext = 4;</code>
         * @param value The ext to set.
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }

        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * <code>string ext = 4;</code>
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }

        /**
         * <pre>
         *  扩展字段
         * </pre>
         *
         * <code>string ext = 4;</code>
         * @param value The bytes for ext to set.
         */
        public Builder setExtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }

        /**
         * <code>string userId = 1;</code>
         * @return The userId.
         */
        public String getUserId() {
            return instance.getUserId();
        }

        /**
         * <code>string userId = 1;</code>
         * @return The bytes for userId.
         */
        public ByteString
        getUserIdBytes() {
            return instance.getUserIdBytes();
        }

        /**
         * <code>string userId = 1;</code>
         * @param value The userId to set.
         */
        public Builder setUserId(
                String value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }

        /**
         * <code>string userId = 1;</code>
         */
        public Builder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
        }

        /**
         * <code>string userId = 1;</code>
         * @param value The bytes for userId to set.
         */
        public Builder setUserIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUserIdBytes(value);
            return this;
        }

        /**
         * <pre>
         *  操作类型
         * </pre>
         *
         * <code>string operationType = 2;</code>
         * @return The operationType.
         */
        public String getOperationType() {
            return instance.getOperationType();
        }

        /**
         * <pre>
         *  操作类型
         * </pre>
         *
         * <code>string operationType = 2;</code>
         * @return The bytes for operationType.
         */
        public ByteString
        getOperationTypeBytes() {
            return instance.getOperationTypeBytes();
        }

        /**
         * <pre>
         *  操作类型
         * </pre>
         *
         * <code>string operationType = 2;</code>
         * @param value The operationType to set.
         */
        public Builder setOperationType(
                String value) {
            copyOnWrite();
            instance.setOperationType(value);
            return this;
        }

        /**
         * <pre>
         *  操作类型
         * </pre>
         *
         * <code>string operationType = 2;</code>
         */
        public Builder clearOperationType() {
            copyOnWrite();
            instance.clearOperationType();
            return this;
        }

        /**
         * <pre>
         *  操作类型
         * </pre>
         *
         * <code>string operationType = 2;</code>
         * @param value The bytes for operationType to set.
         */
        public Builder setOperationTypeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setOperationTypeBytes(value);
            return this;
        }

        /**
         * <pre>
         * 操作状态
         * </pre>
         *
         * <code>int32 status = 3;</code>
         * @return The status.
         */
        public int getStatus() {
            return instance.getStatus();
        }

        /**
         * <pre>
         * 操作状态
         * </pre>
         *
         * <code>int32 status = 3;</code>
         * @param value The status to set.
         */
        public Builder setStatus(int value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        /**
         * <pre>
         * 操作状态
         * </pre>
         *
         * <code>int32 status = 3;</code>
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }
    }
}
