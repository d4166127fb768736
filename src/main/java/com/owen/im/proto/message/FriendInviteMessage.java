package com.owen.im.proto.message;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protobuf type {@code FriendInviteMessage}
 */
@SuppressWarnings("deprecation")
public  final class FriendInviteMessage extends
        com.google.protobuf.GeneratedMessageLite<
                FriendInviteMessage, FriendInviteMessage.Builder> implements
        // @@protoc_insertion_point(message_implements:FriendInviteMessage)
                FriendInviteMessageOrBuilder {
    private FriendInviteMessage() {
        uid_ = "";
        fUid_ = "";
        fNick_ = "";
        fHeader_ = "";
        reason_ = "";
        hashKey_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
    private String uid_;
    /**
     * <pre>
     * 自己的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    public String getUid() {
        return uid_;
    }
    /**
     * <pre>
     * 自己的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    public com.google.protobuf.ByteString
    getUidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uid_);
    }
    /**
     * <pre>
     * 自己的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    private void setUid(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        uid_ = value;
    }
    /**
     * <pre>
     * 自己的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    private void clearUid() {

        uid_ = getDefaultInstance().getUid();
    }
    /**
     * <pre>
     * 自己的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    private void setUidBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        uid_ = value.toStringUtf8();
    }

    public static final int F_UID_FIELD_NUMBER = 2;
    private String fUid_;
    /**
     * <pre>
     * 好友uid
     * </pre>
     *
     * <code>string f_uid = 2;</code>
     */
    public String getFUid() {
        return fUid_;
    }
    /**
     * <pre>
     * 好友uid
     * </pre>
     *
     * <code>string f_uid = 2;</code>
     */
    public com.google.protobuf.ByteString
    getFUidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(fUid_);
    }
    /**
     * <pre>
     * 好友uid
     * </pre>
     *
     * <code>string f_uid = 2;</code>
     */
    private void setFUid(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        fUid_ = value;
    }
    /**
     * <pre>
     * 好友uid
     * </pre>
     *
     * <code>string f_uid = 2;</code>
     */
    private void clearFUid() {

        fUid_ = getDefaultInstance().getFUid();
    }
    /**
     * <pre>
     * 好友uid
     * </pre>
     *
     * <code>string f_uid = 2;</code>
     */
    private void setFUidBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        fUid_ = value.toStringUtf8();
    }

    public static final int F_NICK_FIELD_NUMBER = 3;
    private String fNick_;
    /**
     * <pre>
     * 好友昵称
     * </pre>
     *
     * <code>string f_nick = 3;</code>
     */
    public String getFNick() {
        return fNick_;
    }
    /**
     * <pre>
     * 好友昵称
     * </pre>
     *
     * <code>string f_nick = 3;</code>
     */
    public com.google.protobuf.ByteString
    getFNickBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(fNick_);
    }
    /**
     * <pre>
     * 好友昵称
     * </pre>
     *
     * <code>string f_nick = 3;</code>
     */
    private void setFNick(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        fNick_ = value;
    }
    /**
     * <pre>
     * 好友昵称
     * </pre>
     *
     * <code>string f_nick = 3;</code>
     */
    private void clearFNick() {

        fNick_ = getDefaultInstance().getFNick();
    }
    /**
     * <pre>
     * 好友昵称
     * </pre>
     *
     * <code>string f_nick = 3;</code>
     */
    private void setFNickBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        fNick_ = value.toStringUtf8();
    }

    public static final int F_HEADER_FIELD_NUMBER = 4;
    private String fHeader_;
    /**
     * <pre>
     * 好友头像地址
     * </pre>
     *
     * <code>string f_header = 4;</code>
     */
    public String getFHeader() {
        return fHeader_;
    }
    /**
     * <pre>
     * 好友头像地址
     * </pre>
     *
     * <code>string f_header = 4;</code>
     */
    public com.google.protobuf.ByteString
    getFHeaderBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(fHeader_);
    }
    /**
     * <pre>
     * 好友头像地址
     * </pre>
     *
     * <code>string f_header = 4;</code>
     */
    private void setFHeader(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        fHeader_ = value;
    }
    /**
     * <pre>
     * 好友头像地址
     * </pre>
     *
     * <code>string f_header = 4;</code>
     */
    private void clearFHeader() {

        fHeader_ = getDefaultInstance().getFHeader();
    }
    /**
     * <pre>
     * 好友头像地址
     * </pre>
     *
     * <code>string f_header = 4;</code>
     */
    private void setFHeaderBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        fHeader_ = value.toStringUtf8();
    }

    public static final int REASON_FIELD_NUMBER = 5;
    private String reason_;
    /**
     * <pre>
     * 请求理由
     * </pre>
     *
     * <code>string reason = 5;</code>
     */
    public String getReason() {
        return reason_;
    }
    /**
     * <pre>
     * 请求理由
     * </pre>
     *
     * <code>string reason = 5;</code>
     */
    public com.google.protobuf.ByteString
    getReasonBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(reason_);
    }
    /**
     * <pre>
     * 请求理由
     * </pre>
     *
     * <code>string reason = 5;</code>
     */
    private void setReason(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        reason_ = value;
    }
    /**
     * <pre>
     * 请求理由
     * </pre>
     *
     * <code>string reason = 5;</code>
     */
    private void clearReason() {

        reason_ = getDefaultInstance().getReason();
    }
    /**
     * <pre>
     * 请求理由
     * </pre>
     *
     * <code>string reason = 5;</code>
     */
    private void setReasonBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        reason_ = value.toStringUtf8();
    }

    public static final int HASH_KEY_FIELD_NUMBER = 6;
    private String hashKey_;
    /**
     * <pre>
     * 信息的msgid
     * </pre>
     *
     * <code>string hash_key = 6;</code>
     */
    public String getHashKey() {
        return hashKey_;
    }
    /**
     * <pre>
     * 信息的msgid
     * </pre>
     *
     * <code>string hash_key = 6;</code>
     */
    public com.google.protobuf.ByteString
    getHashKeyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(hashKey_);
    }
    /**
     * <pre>
     * 信息的msgid
     * </pre>
     *
     * <code>string hash_key = 6;</code>
     */
    private void setHashKey(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        hashKey_ = value;
    }
    /**
     * <pre>
     * 信息的msgid
     * </pre>
     *
     * <code>string hash_key = 6;</code>
     */
    private void clearHashKey() {

        hashKey_ = getDefaultInstance().getHashKey();
    }
    /**
     * <pre>
     * 信息的msgid
     * </pre>
     *
     * <code>string hash_key = 6;</code>
     */
    private void setHashKeyBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        hashKey_ = value.toStringUtf8();
    }

    public static FriendInviteMessage parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static FriendInviteMessage parseFrom(
            java.nio.ByteBuffer data ,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FriendInviteMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static FriendInviteMessage parseFrom(
            com.google.protobuf.ByteString data ,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FriendInviteMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static FriendInviteMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FriendInviteMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static FriendInviteMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FriendInviteMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FriendInviteMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FriendInviteMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static FriendInviteMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FriendInviteMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code FriendInviteMessage}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    FriendInviteMessage, Builder> implements
            // @@protoc_insertion_point(builder_implements:FriendInviteMessage)
            FriendInviteMessageOrBuilder {
        // Construct using FriendInviteMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * 自己的uid
         * </pre>
         *
         * <code>string uid = 1;</code>
         */
        public String getUid() {
            return instance.getUid();
        }
        /**
         * <pre>
         * 自己的uid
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
         * 自己的uid
         * </pre>
         *
         * <code>string uid = 1;</code>
         */
        public Builder setUid(
                String value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }
        /**
         * <pre>
         * 自己的uid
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
         * 自己的uid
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
         * 好友uid
         * </pre>
         *
         * <code>string f_uid = 2;</code>
         */
        public String getFUid() {
            return instance.getFUid();
        }
        /**
         * <pre>
         * 好友uid
         * </pre>
         *
         * <code>string f_uid = 2;</code>
         */
        public com.google.protobuf.ByteString
        getFUidBytes() {
            return instance.getFUidBytes();
        }
        /**
         * <pre>
         * 好友uid
         * </pre>
         *
         * <code>string f_uid = 2;</code>
         */
        public Builder setFUid(
                String value) {
            copyOnWrite();
            instance.setFUid(value);
            return this;
        }
        /**
         * <pre>
         * 好友uid
         * </pre>
         *
         * <code>string f_uid = 2;</code>
         */
        public Builder clearFUid() {
            copyOnWrite();
            instance.clearFUid();
            return this;
        }
        /**
         * <pre>
         * 好友uid
         * </pre>
         *
         * <code>string f_uid = 2;</code>
         */
        public Builder setFUidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setFUidBytes(value);
            return this;
        }

        /**
         * <pre>
         * 好友昵称
         * </pre>
         *
         * <code>string f_nick = 3;</code>
         */
        public String getFNick() {
            return instance.getFNick();
        }
        /**
         * <pre>
         * 好友昵称
         * </pre>
         *
         * <code>string f_nick = 3;</code>
         */
        public com.google.protobuf.ByteString
        getFNickBytes() {
            return instance.getFNickBytes();
        }
        /**
         * <pre>
         * 好友昵称
         * </pre>
         *
         * <code>string f_nick = 3;</code>
         */
        public Builder setFNick(
                String value) {
            copyOnWrite();
            instance.setFNick(value);
            return this;
        }
        /**
         * <pre>
         * 好友昵称
         * </pre>
         *
         * <code>string f_nick = 3;</code>
         */
        public Builder clearFNick() {
            copyOnWrite();
            instance.clearFNick();
            return this;
        }
        /**
         * <pre>
         * 好友昵称
         * </pre>
         *
         * <code>string f_nick = 3;</code>
         */
        public Builder setFNickBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setFNickBytes(value);
            return this;
        }

        /**
         * <pre>
         * 好友头像地址
         * </pre>
         *
         * <code>string f_header = 4;</code>
         */
        public String getFHeader() {
            return instance.getFHeader();
        }
        /**
         * <pre>
         * 好友头像地址
         * </pre>
         *
         * <code>string f_header = 4;</code>
         */
        public com.google.protobuf.ByteString
        getFHeaderBytes() {
            return instance.getFHeaderBytes();
        }
        /**
         * <pre>
         * 好友头像地址
         * </pre>
         *
         * <code>string f_header = 4;</code>
         */
        public Builder setFHeader(
                String value) {
            copyOnWrite();
            instance.setFHeader(value);
            return this;
        }
        /**
         * <pre>
         * 好友头像地址
         * </pre>
         *
         * <code>string f_header = 4;</code>
         */
        public Builder clearFHeader() {
            copyOnWrite();
            instance.clearFHeader();
            return this;
        }
        /**
         * <pre>
         * 好友头像地址
         * </pre>
         *
         * <code>string f_header = 4;</code>
         */
        public Builder setFHeaderBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setFHeaderBytes(value);
            return this;
        }

        /**
         * <pre>
         * 请求理由
         * </pre>
         *
         * <code>string reason = 5;</code>
         */
        public String getReason() {
            return instance.getReason();
        }
        /**
         * <pre>
         * 请求理由
         * </pre>
         *
         * <code>string reason = 5;</code>
         */
        public com.google.protobuf.ByteString
        getReasonBytes() {
            return instance.getReasonBytes();
        }
        /**
         * <pre>
         * 请求理由
         * </pre>
         *
         * <code>string reason = 5;</code>
         */
        public Builder setReason(
                String value) {
            copyOnWrite();
            instance.setReason(value);
            return this;
        }
        /**
         * <pre>
         * 请求理由
         * </pre>
         *
         * <code>string reason = 5;</code>
         */
        public Builder clearReason() {
            copyOnWrite();
            instance.clearReason();
            return this;
        }
        /**
         * <pre>
         * 请求理由
         * </pre>
         *
         * <code>string reason = 5;</code>
         */
        public Builder setReasonBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setReasonBytes(value);
            return this;
        }

        /**
         * <pre>
         * 信息的msgid
         * </pre>
         *
         * <code>string hash_key = 6;</code>
         */
        public String getHashKey() {
            return instance.getHashKey();
        }
        /**
         * <pre>
         * 信息的msgid
         * </pre>
         *
         * <code>string hash_key = 6;</code>
         */
        public com.google.protobuf.ByteString
        getHashKeyBytes() {
            return instance.getHashKeyBytes();
        }
        /**
         * <pre>
         * 信息的msgid
         * </pre>
         *
         * <code>string hash_key = 6;</code>
         */
        public Builder setHashKey(
                String value) {
            copyOnWrite();
            instance.setHashKey(value);
            return this;
        }
        /**
         * <pre>
         * 信息的msgid
         * </pre>
         *
         * <code>string hash_key = 6;</code>
         */
        public Builder clearHashKey() {
            copyOnWrite();
            instance.clearHashKey();
            return this;
        }
        /**
         * <pre>
         * 信息的msgid
         * </pre>
         *
         * <code>string hash_key = 6;</code>
         */
        public Builder setHashKeyBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setHashKeyBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:FriendInviteMessage)
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FriendInviteMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "uid_",
                        "fUid_",
                        "fNick_",
                        "fHeader_",
                        "reason_",
                        "hashKey_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001"
                                + "\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<FriendInviteMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (FriendInviteMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<FriendInviteMessage>(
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


    // @@protoc_insertion_point(class_scope:FriendInviteMessage)
    private static final FriendInviteMessage DEFAULT_INSTANCE;
    static {
        // New instances are implicitly initialized to their default values, so we don't need to do
        // anything.
        FriendInviteMessage defaultInstance = new FriendInviteMessage();

        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                FriendInviteMessage.class, defaultInstance);
    }

    public static FriendInviteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FriendInviteMessage> PARSER;

    public static com.google.protobuf.Parser<FriendInviteMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
