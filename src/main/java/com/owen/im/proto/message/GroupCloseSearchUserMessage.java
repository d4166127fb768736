package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class GroupCloseSearchUserMessage extends
        GeneratedMessageLite<
                GroupCloseSearchUserMessage, GroupCloseSearchUserMessage.Builder> implements
        GroupCloseSearchUserMessageOrBuilder {
    private GroupCloseSearchUserMessage() {
        gId_ = "";
    }

    public static final int G_ID_FIELD_NUMBER = 1;
    private String gId_;

    @Override
    public String getGId() {
        return gId_;
    }

    @Override
    public ByteString getGIdBytes() {
        return ByteString.copyFromUtf8(gId_);
    }

    private void setGId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        gId_ = value;
    }

    private void clearGId() {

        gId_ = getDefaultInstance().getGId();
    }

    private void setGIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        gId_ = value.toStringUtf8();
    }

    public static final int CLOSE_SEARCH_USER_FIELD_NUMBER = 2;
    private int closeSearchUser_;

    /**
     * <code>int32 close_search_user = 2;</code>
     */
    @Override
    public int getCloseSearchUser() {
        return closeSearchUser_;
    }

    /**
     * <code>int32 close_search_user = 2;</code>
     */
    private void setCloseSearchUser(int value) {

        closeSearchUser_ = value;
    }

    /**
     * <code>int32 close_search_user = 2;</code>
     */
    private void clearCloseSearchUser() {

        closeSearchUser_ = 0;
    }

    public static GroupCloseSearchUserMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupCloseSearchUserMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupCloseSearchUserMessage parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupCloseSearchUserMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GroupCloseSearchUserMessage parseFrom(java.io.InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupCloseSearchUserMessage parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupCloseSearchUserMessage parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupCloseSearchUserMessage parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupCloseSearchUserMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GroupCloseSearchUserMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GroupCloseSearchUserMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GroupCloseSearchUserMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GroupCloseSearchUserMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.owen.im.proto.message.GroupCloseSearchUserMessage}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GroupCloseSearchUserMessage, Builder> implements
            GroupCloseSearchUserMessageOrBuilder {
        // Construct using com.owen.im.proto.message.GroupCloseSearchUserMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string g_id = 1;</code>
         */
        @Override
        public String getGId() {
            return instance.getGId();
        }

        /**
         * <code>string g_id = 1;</code>
         */
        @Override
        public ByteString
        getGIdBytes() {
            return instance.getGIdBytes();
        }

        /**
         * <code>string g_id = 1;</code>
         */
        public Builder setGId(
                String value) {
            copyOnWrite();
            instance.setGId(value);
            return this;
        }

        /**
         * <code>string g_id = 1;</code>
         */
        public Builder clearGId() {
            copyOnWrite();
            instance.clearGId();
            return this;
        }

        /**
         * <code>string g_id = 1;</code>
         */
        public Builder setGIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGIdBytes(value);
            return this;
        }

        /**
         * <code>int32 close_search_user = 2;</code>
         */
        @Override
        public int getCloseSearchUser() {
            return instance.getCloseSearchUser();
        }

        /**
         * <code>int32 close_search_user = 2;</code>
         */
        public Builder setCloseSearchUser(int value) {
            copyOnWrite();
            instance.setCloseSearchUser(value);
            return this;
        }

        /**
         * <code>int32 close_search_user = 2;</code>
         */
        public Builder clearCloseSearchUser() {
            copyOnWrite();
            instance.clearCloseSearchUser();
            return this;
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GroupCloseSearchUserMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "gId_",
                        "closeSearchUser_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<GroupCloseSearchUserMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (GroupCloseSearchUserMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final GroupCloseSearchUserMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new GroupCloseSearchUserMessage();
        GeneratedMessageLite.registerDefaultInstance(GroupCloseSearchUserMessage.class, DEFAULT_INSTANCE);
    }

    public static GroupCloseSearchUserMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GroupCloseSearchUserMessage> PARSER;

    public static Parser<GroupCloseSearchUserMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
