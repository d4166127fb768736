package com.owen.im.proto.message;

/**
 * Protobuf type {@code com.owen.im.proto.message.JoinConfirmGroupMessage}
 */
public final class JoinConfirmGroupMessage extends
        com.google.protobuf.GeneratedMessageLite<
                JoinConfirmGroupMessage, JoinConfirmGroupMessage.Builder> implements
        // @@protoc_insertion_point(message_implements:com.owen.im.proto.message.JoinConfirmGroupMessage)
        JoinConfirmGroupMessageOrBuilder {
    private JoinConfirmGroupMessage() {
        uid_ = "";
        nick_ = "";
        gid_ = "";
        gName_ = "";
        reason_ = "";
    }

    public static final int UID_FIELD_NUMBER = 1;
    private java.lang.String uid_;
    /**
     * <pre>
     *用户id
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    public java.lang.String getUid() {
        return uid_;
    }

    /**
     * <pre>
     *用户id
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    public com.google.protobuf.ByteString
    getUidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uid_);
    }

    private void setUid(
            java.lang.String value) {
        value.getClass();
        uid_ = value;
    }

    private void clearUid() {
        uid_ = getDefaultInstance().getUid();
    }

    private void setUidBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        uid_ = value.toStringUtf8();
    }

    public static final int NICK_FIELD_NUMBER = 2;
    private java.lang.String nick_;
    /**
     * <pre>
     *用户昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    public java.lang.String getNick() {
        return nick_;
    }

    /**
     * <pre>
     *用户昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    public com.google.protobuf.ByteString
    getNickBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(nick_);
    }

    private void setNick(
            java.lang.String value) {
        value.getClass();
        nick_ = value;
    }

    private void clearNick() {
        nick_ = getDefaultInstance().getNick();
    }

    private void setNickBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        nick_ = value.toStringUtf8();
    }

    public static final int GID_FIELD_NUMBER = 3;
    private java.lang.String gid_;
    /**
     * <pre>
     *群组id
     * </pre>
     *
     * <code>string gid = 3;</code>
     */
    public java.lang.String getGid() {
        return gid_;
    }

    /**
     * <pre>
     *群组id
     * </pre>
     *
     * <code>string gid = 3;</code>
     */
    public com.google.protobuf.ByteString
    getGidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(gid_);
    }

    private void setGid(
            java.lang.String value) {
        value.getClass();
        gid_ = value;
    }

    private void clearGid() {
        gid_ = getDefaultInstance().getGid();
    }

    private void setGidBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        gid_ = value.toStringUtf8();
    }

    public static final int G_NAME_FIELD_NUMBER = 4;
    private java.lang.String gName_;
    /**
     * <pre>
     *群组名称
     * </pre>
     *
     * <code>string g_name = 4;</code>
     */
    public java.lang.String getGName() {
        return gName_;
    }

    /**
     * <pre>
     *群组名称
     * </pre>
     *
     * <code>string g_name = 4;</code>
     */
    public com.google.protobuf.ByteString
    getGNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(gName_);
    }

    private void setGName(
            java.lang.String value) {
        value.getClass();
        gName_ = value;
    }

    private void clearGName() {
        gName_ = getDefaultInstance().getGName();
    }

    private void setGNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        gName_ = value.toStringUtf8();
    }

    public static final int STATUS_FIELD_NUMBER = 5;
    private int status_;
    /**
     * <code>int32 status = 5;</code>
     */
    public int getStatus() {
        return status_;
    }

    private void setStatus(int value) {
        status_ = value;
    }

    private void clearStatus() {
        status_ = 0;
    }

    public static final int REASON_FIELD_NUMBER = 6;
    private java.lang.String reason_;
    /**
     * <code>string reason = 6;</code>
     */
    public java.lang.String getReason() {
        return reason_;
    }

    /**
     * <code>string reason = 6;</code>
     */
    public com.google.protobuf.ByteString
    getReasonBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(reason_);
    }

    private void setReason(
            java.lang.String value) {
        value.getClass();
        reason_ = value;
    }

    private void clearReason() {
        reason_ = getDefaultInstance().getReason();
    }

    private void setReasonBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        reason_ = value.toStringUtf8();
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(com.owen.im.proto.message.JoinConfirmGroupMessage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.owen.im.proto.message.JoinConfirmGroupMessage}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.owen.im.proto.message.JoinConfirmGroupMessage, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.owen.im.proto.message.JoinConfirmGroupMessage)
            com.owen.im.proto.message.JoinConfirmGroupMessageOrBuilder {
        // Construct using com.owen.im.proto.message.JoinConfirmGroupMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string uid = 1;</code>
         */
        public java.lang.String getUid() {
            return instance.getUid();
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string uid = 1;</code>
         */
        public com.google.protobuf.ByteString
        getUidBytes() {
            return instance.getUidBytes();
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string uid = 1;</code>
         */
        public Builder setUid(
                java.lang.String value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string uid = 1;</code>
         */
        public Builder clearUid() {
            copyOnWrite();
            instance.clearUid();
            return this;
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string uid = 1;</code>
         */
        public Builder setUidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUidBytes(value);
            return this;
        }

        /**
         * <pre>
         *用户昵称
         * </pre>
         *
         * <code>string nick = 2;</code>
         */
        public java.lang.String getNick() {
            return instance.getNick();
        }

        /**
         * <pre>
         *用户昵称
         * </pre>
         *
         * <code>string nick = 2;</code>
         */
        public com.google.protobuf.ByteString
        getNickBytes() {
            return instance.getNickBytes();
        }

        /**
         * <pre>
         *用户昵称
         * </pre>
         *
         * <code>string nick = 2;</code>
         */
        public Builder setNick(
                java.lang.String value) {
            copyOnWrite();
            instance.setNick(value);
            return this;
        }

        /**
         * <pre>
         *用户昵称
         * </pre>
         *
         * <code>string nick = 2;</code>
         */
        public Builder clearNick() {
            copyOnWrite();
            instance.clearNick();
            return this;
        }

        /**
         * <pre>
         *用户昵称
         * </pre>
         *
         * <code>string nick = 2;</code>
         */
        public Builder setNickBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNickBytes(value);
            return this;
        }

        /**
         * <pre>
         *群组id
         * </pre>
         *
         * <code>string gid = 3;</code>
         */
        public java.lang.String getGid() {
            return instance.getGid();
        }

        /**
         * <pre>
         *群组id
         * </pre>
         *
         * <code>string gid = 3;</code>
         */
        public com.google.protobuf.ByteString
        getGidBytes() {
            return instance.getGidBytes();
        }

        /**
         * <pre>
         *群组id
         * </pre>
         *
         * <code>string gid = 3;</code>
         */
        public Builder setGid(
                java.lang.String value) {
            copyOnWrite();
            instance.setGid(value);
            return this;
        }

        /**
         * <pre>
         *群组id
         * </pre>
         *
         * <code>string gid = 3;</code>
         */
        public Builder clearGid() {
            copyOnWrite();
            instance.clearGid();
            return this;
        }

        /**
         * <pre>
         *群组id
         * </pre>
         *
         * <code>string gid = 3;</code>
         */
        public Builder setGidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setGidBytes(value);
            return this;
        }

        /**
         * <pre>
         *群组名称
         * </pre>
         *
         * <code>string g_name = 4;</code>
         */
        public java.lang.String getGName() {
            return instance.getGName();
        }

        /**
         * <pre>
         *群组名称
         * </pre>
         *
         * <code>string g_name = 4;</code>
         */
        public com.google.protobuf.ByteString
        getGNameBytes() {
            return instance.getGNameBytes();
        }

        /**
         * <pre>
         *群组名称
         * </pre>
         *
         * <code>string g_name = 4;</code>
         */
        public Builder setGName(
                java.lang.String value) {
            copyOnWrite();
            instance.setGName(value);
            return this;
        }

        /**
         * <pre>
         *群组名称
         * </pre>
         *
         * <code>string g_name = 4;</code>
         */
        public Builder clearGName() {
            copyOnWrite();
            instance.clearGName();
            return this;
        }

        /**
         * <pre>
         *群组名称
         * </pre>
         *
         * <code>string g_name = 4;</code>
         */
        public Builder setGNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setGNameBytes(value);
            return this;
        }

        /**
         * <code>int32 status = 5;</code>
         */
        public int getStatus() {
            return instance.getStatus();
        }

        /**
         * <code>int32 status = 5;</code>
         */
        public Builder setStatus(int value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        /**
         * <code>int32 status = 5;</code>
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }

        /**
         * <code>string reason = 6;</code>
         */
        public java.lang.String getReason() {
            return instance.getReason();
        }

        /**
         * <code>string reason = 6;</code>
         */
        public com.google.protobuf.ByteString
        getReasonBytes() {
            return instance.getReasonBytes();
        }

        /**
         * <code>string reason = 6;</code>
         */
        public Builder setReason(
                java.lang.String value) {
            copyOnWrite();
            instance.setReason(value);
            return this;
        }

        /**
         * <code>string reason = 6;</code>
         */
        public Builder clearReason() {
            copyOnWrite();
            instance.clearReason();
            return this;
        }

        /**
         * <code>string reason = 6;</code>
         */
        public Builder setReasonBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setReasonBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.owen.im.proto.message.JoinConfirmGroupMessage)
    }

    @java.lang.Override
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.owen.im.proto.message.JoinConfirmGroupMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "uid_",
                        "nick_",
                        "gid_",
                        "gName_",
                        "status_",
                        "reason_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
                                "\u0004\u0208\u0005\u0004\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.owen.im.proto.message.JoinConfirmGroupMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (com.owen.im.proto.message.JoinConfirmGroupMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.owen.im.proto.message.JoinConfirmGroupMessage>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:com.owen.im.proto.message.JoinConfirmGroupMessage)
    private static final com.owen.im.proto.message.JoinConfirmGroupMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new JoinConfirmGroupMessage();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                JoinConfirmGroupMessage.class, DEFAULT_INSTANCE);
    }

    public static com.owen.im.proto.message.JoinConfirmGroupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<JoinConfirmGroupMessage> PARSER;

    public static com.google.protobuf.Parser<com.owen.im.proto.message.JoinConfirmGroupMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
