package com.owen.im.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DelGroupNotice extends
        GeneratedMessageLite<DelGroupNotice, DelGroupNotice.Builder> implements
        DelGroupNoticeOrBuilder {
    private DelGroupNotice() {
        gid_ = "";
        noticeId_ = "";
        reason_ = "";
        uid_ = "";
        nick_ = "";
    }

    public static final int GID_FIELD_NUMBER = 1;
    private String gid_;

    @java.lang.Override
    public String getGid() {
        return gid_;
    }

    /**
     * <code>string gid = 1;</code>
     *
     * @return The bytes for gid.
     */
    @java.lang.Override
    public ByteString getGidBytes() {
        return ByteString.copyFromUtf8(gid_);
    }

    /**
     * <code>string gid = 1;</code>
     *
     * @param value The gid to set.
     */
    private void setGid(
            String value) {
        value.getClass();

        gid_ = value;
    }

    private void setGidBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        gid_ = value.toStringUtf8();

    }

    /**
     * <code>string gid = 1;</code>
     */
    private void clearGid() {

        gid_ = getDefaultInstance().getGid();
    }

    public static final int NOTICE_ID_FIELD_NUMBER = 2;
    private String noticeId_;

    @java.lang.Override
    public String getNoticeId() {
        return noticeId_;
    }

    /**
     * <code>string noticeId = 2;</code>
     *
     * @return The bytes for noticeId.
     */
    @java.lang.Override
    public ByteString getNoticeIdBytes() {
        return ByteString.copyFromUtf8(noticeId_);
    }

    /**
     * <code>string noticeId = 2;</code>
     *
     * @param value The noticeId to set.
     */
    private void setNoticeId(
            String value) {
        value.getClass();

        noticeId_ = value;
    }

    private void setNoticeIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        noticeId_ = value.toStringUtf8();

    }

    /**
     * <code>string noticeId = 2;</code>
     */
    private void clearNoticeId() {

        noticeId_ = getDefaultInstance().getNoticeId();
    }

    public static final int REASON_FIELD_NUMBER = 3;
    private String reason_;

    @java.lang.Override
    public String getReason() {
        return reason_;
    }

    /**
     * <code>string reason = 3;</code>
     *
     * @return The bytes for reason.
     */
    @java.lang.Override
    public ByteString getReasonBytes() {
        return ByteString.copyFromUtf8(reason_);
    }

    /**
     * <code>string reason = 3;</code>
     *
     * @param value The reason to set.
     */
    private void setReason(
            String value) {
        value.getClass();

        reason_ = value;
    }

    private void setReasonBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        reason_ = value.toStringUtf8();

    }

    /**
     * <code>string reason = 3;</code>
     */
    private void clearReason() {

        reason_ = getDefaultInstance().getReason();
    }

    public static final int UID_FIELD_NUMBER = 4;
    private String uid_;

    @java.lang.Override
    public String getUid() {
        return uid_;
    }

    /**
     * <code>string uid = 4;</code>
     *
     * @return The bytes for uid.
     */
    @java.lang.Override
    public ByteString getUidBytes() {
        return ByteString.copyFromUtf8(uid_);
    }

    /**
     * <code>string uid = 4;</code>
     *
     * @param value The uid to set.
     */
    private void setUid(
            String value) {
        value.getClass();

        uid_ = value;
    }

    private void setUidBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        uid_ = value.toStringUtf8();

    }

    /**
     * <code>string uid = 4;</code>
     */
    private void clearUid() {

        uid_ = getDefaultInstance().getUid();
    }

    public static final int NICK_FIELD_NUMBER = 5;
    private String nick_;

    @java.lang.Override
    public String getNick() {
        return nick_;
    }

    /**
     * <code>string nick = 5;</code>
     *
     * @return The bytes for nick.
     */
    @java.lang.Override
    public ByteString getNickBytes() {
        return ByteString.copyFromUtf8(nick_);
    }

    /**
     * <code>string nick = 5;</code>
     *
     * @param value The nick to set.
     */
    private void setNick(
            String value) {
        value.getClass();

        nick_ = value;
    }

    private void setNickBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        nick_ = value.toStringUtf8();

    }

    /**
     * <code>string nick = 5;</code>
     */
    private void clearNick() {

        nick_ = getDefaultInstance().getNick();
    }

    public static DelGroupNotice parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static DelGroupNotice parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DelGroupNotice parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static DelGroupNotice parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DelGroupNotice parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static DelGroupNotice parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DelGroupNotice parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static DelGroupNotice parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DelGroupNotice parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DelGroupNotice parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DelGroupNotice parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static DelGroupNotice parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DelGroupNotice prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DelGroupNotice();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "gid_",
                        "noticeId_",
                        "reason_",
                        "uid_",
                        "nick_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                                "\u0003\u0208\u0004\u0208\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DelGroupNotice> parser = PARSER;
                if (parser == null) {
                    synchronized (DelGroupNotice.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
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


    private static final DelGroupNotice DEFAULT_INSTANCE;

    static {
        DelGroupNotice defaultInstance = new DelGroupNotice();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                DelGroupNotice.class, defaultInstance);
    }

    public static DelGroupNotice getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DelGroupNotice> PARSER;

    public static Parser<DelGroupNotice> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code DelGroupNotice}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DelGroupNotice, Builder> implements
            DelGroupNoticeOrBuilder {
        // Construct using DelGroupNotice.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string gid = 1;</code>
         *
         * @return The gid.
         */
        @java.lang.Override
        public String getGid() {
            return instance.getGid();
        }

        /**
         * <code>string gid = 1;</code>
         *
         * @return The bytes for gid.
         */
        @java.lang.Override
        public ByteString getGidBytes() {
            return instance.getGidBytes();
        }

        /**
         * <code>string gid = 1;</code>
         *
         * @param value The gid to set.
         * @return This builder for chaining.
         */
        public Builder setGid(String value) {
            copyOnWrite();
            instance.setGid(value);
            return this;
        }

        /**
         * <code>string gid = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGid() {
            copyOnWrite();
            instance.clearGid();
            return this;
        }

        /**
         * <code>string gid = 1;</code>
         *
         * @param value The bytes for gid to set.
         * @return This builder for chaining.
         */
        public Builder setGidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGidBytes(value);
            return this;
        }

        /**
         * <code>string noticeId = 2;</code>
         *
         * @return The noticeId.
         */
        @java.lang.Override
        public String getNoticeId() {
            return instance.getNoticeId();
        }

        /**
         * <code>string noticeId = 2;</code>
         *
         * @return The bytes for noticeId.
         */
        @java.lang.Override
        public ByteString getNoticeIdBytes() {
            return instance.getNoticeIdBytes();
        }

        /**
         * <code>string noticeId = 2;</code>
         *
         * @param value The noticeId to set.
         * @return This builder for chaining.
         */
        public Builder setNoticeId(String value) {
            copyOnWrite();
            instance.setNoticeId(value);
            return this;
        }

        /**
         * <code>string noticeId = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNoticeId() {
            copyOnWrite();
            instance.clearNoticeId();
            return this;
        }

        /**
         * <code>string noticeId = 2;</code>
         *
         * @param value The bytes for noticeId to set.
         * @return This builder for chaining.
         */
        public Builder setNoticeIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNoticeIdBytes(value);
            return this;
        }

        /**
         * <code>string reason = 3;</code>
         *
         * @return The reason.
         */
        @java.lang.Override
        public String getReason() {
            return instance.getReason();
        }

        /**
         * <code>string reason = 3;</code>
         *
         * @return The bytes for reason.
         */
        @java.lang.Override
        public ByteString getReasonBytes() {
            return instance.getReasonBytes();
        }

        /**
         * <code>string reason = 3;</code>
         *
         * @param value The reason to set.
         * @return This builder for chaining.
         */
        public Builder setReason(String value) {
            copyOnWrite();
            instance.setReason(value);
            return this;
        }

        /**
         * <code>string reason = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearReason() {
            copyOnWrite();
            instance.clearReason();
            return this;
        }

        /**
         * <code>string reason = 3;</code>
         *
         * @param value The bytes for reason to set.
         * @return This builder for chaining.
         */
        public Builder setReasonBytes(
                ByteString value) {
            copyOnWrite();
            instance.setReasonBytes(value);
            return this;
        }

        /**
         * <code>string uid = 4;</code>
         *
         * @return The uid.
         */
        @java.lang.Override
        public String getUid() {
            return instance.getUid();
        }

        /**
         * <code>string uid = 4;</code>
         *
         * @return The bytes for uid.
         */
        @java.lang.Override
        public ByteString getUidBytes() {
            return instance.getUidBytes();
        }

        /**
         * <code>string uid = 4;</code>
         *
         * @param value The uid to set.
         * @return This builder for chaining.
         */
        public Builder setUid(String value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }

        /**
         * <code>string uid = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUid() {
            copyOnWrite();
            instance.clearUid();
            return this;
        }

        /**
         * <code>string uid = 4;</code>
         *
         * @param value The bytes for uid to set.
         * @return This builder for chaining.
         */
        public Builder setUidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUidBytes(value);
            return this;
        }

        /**
         * <code>string nick = 5;</code>
         *
         * @return The nick.
         */
        @java.lang.Override
        public String getNick() {
            return instance.getNick();
        }

        /**
         * <code>string nick = 5;</code>
         *
         * @return The bytes for nick.
         */
        @java.lang.Override
        public ByteString getNickBytes() {
            return instance.getNickBytes();
        }

        /**
         * <code>string nick = 5;</code>
         *
         * @param value The nick to set.
         * @return This builder for chaining.
         */
        public Builder setNick(String value) {
            copyOnWrite();
            instance.setNick(value);
            return this;
        }

        /**
         * <code>string nick = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNick() {
            copyOnWrite();
            instance.clearNick();
            return this;
        }

        /**
         * <code>string nick = 5;</code>
         *
         * @param value The bytes for nick to set.
         * @return This builder for chaining.
         */
        public Builder setNickBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNickBytes(value);
            return this;
        }
    }

}
