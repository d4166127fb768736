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

public final class RedPacketMessage extends
        GeneratedMessageLite<RedPacketMessage, RedPacketMessage.Builder> implements
        RedPacketMessageOrBuilder {
    private RedPacketMessage() {
        sendUserId_ = "";
        sendUserName_ = "";
        redPacketRemark_ = "";
        exclusiveUserId_ = "";
        exclusiveUserName_ = "";
        redPacketId_ = "";
    }

    /**
     * <code>string sendUserId = 1;</code>
     */
    @Override
    public String getSendUserId() {
        return sendUserId_;
    }

    /**
     * <code>string sendUserId = 1;</code>
     */
    @Override
    public ByteString
    getSendUserIdBytes() {
        return ByteString.copyFromUtf8(sendUserId_);
    }

    /**
     * <code>string sendUserId = 1;</code>
     */
    private void setSendUserId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sendUserId_ = value;
    }

    /**
     * <code>string sendUserId = 1;</code>
     */
    private void clearSendUserId() {

        sendUserId_ = getDefaultInstance().getSendUserId();
    }

    /**
     * <code>string sendUserId = 1;</code>
     */
    private void setSendUserIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        sendUserId_ = value.toStringUtf8();

    }

    /**
     * <code>string sendUserName = 2;</code>
     */
    @Override
    public String getSendUserName() {
        return sendUserName_;
    }

    /**
     * <code>string sendUserName = 2;</code>
     */
    @Override
    public ByteString
    getSendUserNameBytes() {
        return ByteString.copyFromUtf8(sendUserName_);
    }

    /**
     * <code>string sendUserName = 2;</code>
     */
    private void setSendUserName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sendUserName_ = value;
    }

    /**
     * <code>string sendUserName = 2;</code>
     */
    private void clearSendUserName() {

        sendUserName_ = getDefaultInstance().getSendUserName();
    }

    /**
     * <code>string sendUserName = 2;</code>
     */
    private void setSendUserNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        sendUserName_ = value.toStringUtf8();

    }

    /**
     * <code>int32 type = 3;</code>
     */
    @Override
    public int getType() {
        return type_;
    }

    /**
     * <code>int32 type = 3;</code>
     */
    private void setType(int value) {

        type_ = value;
    }

    /**
     * <code>int32 type = 3;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    /**
     * <code>string redPacketRemark = 4;</code>
     */
    @Override
    public String getRedPacketRemark() {
        return redPacketRemark_;
    }

    /**
     * <code>string redPacketRemark = 4;</code>
     */
    @Override
    public ByteString
    getRedPacketRemarkBytes() {
        return ByteString.copyFromUtf8(redPacketRemark_);
    }

    /**
     * <code>string redPacketRemark = 4;</code>
     */
    private void setRedPacketRemark(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        redPacketRemark_ = value;
    }

    /**
     * <code>string redPacketRemark = 4;</code>
     */
    private void clearRedPacketRemark() {

        redPacketRemark_ = getDefaultInstance().getRedPacketRemark();
    }

    /**
     * <code>string redPacketRemark = 4;</code>
     */
    private void setRedPacketRemarkBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        redPacketRemark_ = value.toStringUtf8();

    }

    /**
     * <code>string exclusiveUserId = 5;</code>
     */
    @Override
    public String getExclusiveUserId() {
        return exclusiveUserId_;
    }

    /**
     * <code>string exclusiveUserId = 5;</code>
     */
    @Override
    public ByteString
    getExclusiveUserIdBytes() {
        return ByteString.copyFromUtf8(exclusiveUserId_);
    }

    /**
     * <code>string exclusiveUserId = 5;</code>
     */
    private void setExclusiveUserId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        exclusiveUserId_ = value;
    }

    /**
     * <code>string exclusiveUserId = 5;</code>
     */
    private void clearExclusiveUserId() {

        exclusiveUserId_ = getDefaultInstance().getExclusiveUserId();
    }

    /**
     * <code>string exclusiveUserId = 5;</code>
     */
    private void setExclusiveUserIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        exclusiveUserId_ = value.toStringUtf8();

    }

    /**
     * <code>string exclusiveUserName = 6;</code>
     */
    @Override
    public String getExclusiveUserName() {
        return exclusiveUserName_;
    }

    /**
     * <code>string exclusiveUserName = 6;</code>
     */
    @Override
    public ByteString
    getExclusiveUserNameBytes() {
        return ByteString.copyFromUtf8(exclusiveUserName_);
    }

    /**
     * <code>string exclusiveUserName = 6;</code>
     */
    private void setExclusiveUserName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        exclusiveUserName_ = value;
    }

    /**
     * <code>string exclusiveUserName = 6;</code>
     */
    private void clearExclusiveUserName() {

        exclusiveUserName_ = getDefaultInstance().getExclusiveUserName();
    }

    /**
     * <code>string exclusiveUserName = 6;</code>
     */
    private void setExclusiveUserNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        exclusiveUserName_ = value.toStringUtf8();

    }

    /**
     * <code>string redPacketId = 7;</code>
     */
    @Override
    public String getRedPacketId() {
        return redPacketId_;
    }

    /**
     * <code>string redPacketId = 7;</code>
     */
    @Override
    public ByteString
    getRedPacketIdBytes() {
        return ByteString.copyFromUtf8(redPacketId_);
    }

    /**
     * <code>string redPacketId = 7;</code>
     */
    private void setRedPacketId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        redPacketId_ = value;
    }

    /**
     * <code>string redPacketId = 7;</code>
     */
    private void clearRedPacketId() {

        redPacketId_ = getDefaultInstance().getRedPacketId();
    }

    /**
     * <code>string redPacketId = 7;</code>
     */
    private void setRedPacketIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        redPacketId_ = value.toStringUtf8();

    }

    public static RedPacketMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RedPacketMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RedPacketMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RedPacketMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RedPacketMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RedPacketMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RedPacketMessage parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static RedPacketMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RedPacketMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RedPacketMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RedPacketMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static RedPacketMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(RedPacketMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    RedPacketMessage, Builder> implements
            RedPacketMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string sendUserId = 1;</code>
         */
        public String getSendUserId() {
            return instance.getSendUserId();
        }

        /**
         * <code>string sendUserId = 1;</code>
         */
        public ByteString
        getSendUserIdBytes() {
            return instance.getSendUserIdBytes();
        }

        /**
         * <code>string sendUserId = 1;</code>
         */
        public Builder setSendUserId(
                String value) {
            copyOnWrite();
            instance.setSendUserId(value);
            return this;
        }
        /**
         * <code>string sendUserId = 1;</code>
         */
        public Builder clearSendUserId() {
            copyOnWrite();
            instance.clearSendUserId();
            return this;
        }
        /**
         * <code>string sendUserId = 1;</code>
         */
        public Builder setSendUserIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSendUserIdBytes(value);
            return this;
        }

        /**
         * <code>string sendUserName = 2;</code>
         */
        public String getSendUserName() {
            return instance.getSendUserName();
        }

        /**
         * <code>string sendUserName = 2;</code>
         */
        public ByteString
        getSendUserNameBytes() {
            return instance.getSendUserNameBytes();
        }

        /**
         * <code>string sendUserName = 2;</code>
         */
        public Builder setSendUserName(
                String value) {
            copyOnWrite();
            instance.setSendUserName(value);
            return this;
        }
        /**
         * <code>string sendUserName = 2;</code>
         */
        public Builder clearSendUserName() {
            copyOnWrite();
            instance.clearSendUserName();
            return this;
        }
        /**
         * <code>string sendUserName = 2;</code>
         */
        public Builder setSendUserNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSendUserNameBytes(value);
            return this;
        }

        /**
         * <code>int32 type = 3;</code>
         */
        public int getType() {
            return instance.getType();
        }

        /**
         * <code>int32 type = 3;</code>
         */
        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <code>int32 type = 3;</code>
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>string redPacketRemark = 4;</code>
         */
        public String getRedPacketRemark() {
            return instance.getRedPacketRemark();
        }

        /**
         * <code>string redPacketRemark = 4;</code>
         */
        public ByteString
        getRedPacketRemarkBytes() {
            return instance.getRedPacketRemarkBytes();
        }

        /**
         * <code>string redPacketRemark = 4;</code>
         */
        public Builder setRedPacketRemark(
                String value) {
            copyOnWrite();
            instance.setRedPacketRemark(value);
            return this;
        }
        /**
         * <code>string redPacketRemark = 4;</code>
         */
        public Builder clearRedPacketRemark() {
            copyOnWrite();
            instance.clearRedPacketRemark();
            return this;
        }
        /**
         * <code>string redPacketRemark = 4;</code>
         */
        public Builder setRedPacketRemarkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRedPacketRemarkBytes(value);
            return this;
        }

        /**
         * <code>string exclusiveUserId = 5;</code>
         */
        public String getExclusiveUserId() {
            return instance.getExclusiveUserId();
        }

        /**
         * <code>string exclusiveUserId = 5;</code>
         */
        public ByteString
        getExclusiveUserIdBytes() {
            return instance.getExclusiveUserIdBytes();
        }

        /**
         * <code>string exclusiveUserId = 5;</code>
         */
        public Builder setExclusiveUserId(
                String value) {
            copyOnWrite();
            instance.setExclusiveUserId(value);
            return this;
        }
        /**
         * <code>string exclusiveUserId = 5;</code>
         */
        public Builder clearExclusiveUserId() {
            copyOnWrite();
            instance.clearExclusiveUserId();
            return this;
        }
        /**
         * <code>string exclusiveUserId = 5;</code>
         */
        public Builder setExclusiveUserIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExclusiveUserIdBytes(value);
            return this;
        }

        /**
         * <code>string exclusiveUserName = 6;</code>
         */
        public String getExclusiveUserName() {
            return instance.getExclusiveUserName();
        }

        /**
         * <code>string exclusiveUserName = 6;</code>
         */
        public ByteString
        getExclusiveUserNameBytes() {
            return instance.getExclusiveUserNameBytes();
        }

        /**
         * <code>string exclusiveUserName = 6;</code>
         */
        public Builder setExclusiveUserName(
                String value) {
            copyOnWrite();
            instance.setExclusiveUserName(value);
            return this;
        }
        /**
         * <code>string exclusiveUserName = 6;</code>
         */
        public Builder clearExclusiveUserName() {
            copyOnWrite();
            instance.clearExclusiveUserName();
            return this;
        }
        /**
         * <code>string exclusiveUserName = 6;</code>
         */
        public Builder setExclusiveUserNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExclusiveUserNameBytes(value);
            return this;
        }

        /**
         * <code>string redPacketId = 7;</code>
         */
        public String getRedPacketId() {
            return instance.getRedPacketId();
        }

        /**
         * <code>string redPacketId = 7;</code>
         */
        public ByteString
        getRedPacketIdBytes() {
            return instance.getRedPacketIdBytes();
        }

        /**
         * <code>string redPacketId = 7;</code>
         */
        public Builder setRedPacketId(
                String value) {
            copyOnWrite();
            instance.setRedPacketId(value);
            return this;
        }
        /**
         * <code>string redPacketId = 7;</code>
         */
        public Builder clearRedPacketId() {
            copyOnWrite();
            instance.clearRedPacketId();
            return this;
        }
        /**
         * <code>string redPacketId = 7;</code>
         */
        public Builder setRedPacketIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRedPacketIdBytes(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RedPacketMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "sendUserId_",
                        "sendUserName_",
                        "type_",
                        "redPacketRemark_",
                        "exclusiveUserId_",
                        "exclusiveUserName_",
                        "redPacketId_",
                };
                String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0004\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<RedPacketMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RedPacketMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<RedPacketMessage>(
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


    private static final RedPacketMessage DEFAULT_INSTANCE;
    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new RedPacketMessage();
        GeneratedMessageLite.registerDefaultInstance(
                RedPacketMessage.class, DEFAULT_INSTANCE);
    }

    public static RedPacketMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RedPacketMessage> PARSER;

    public static Parser<RedPacketMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final int SEND_USER_ID_FIELD_NUMBER = 1;
    private String sendUserId_;
    public static final int SEND_USER_NAME_FIELD_NUMBER = 2;
    private String sendUserName_;
    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    public static final int RED_PACKET_REMARK_FIELD_NUMBER = 4;
    private String redPacketRemark_;
    public static final int EXCLUSIVE_USER_ID_FIELD_NUMBER = 5;
    private String exclusiveUserId_;
    public static final int EXCLUSIVE_USER_NAME_FIELD_NUMBER = 6;
    private String exclusiveUserName_;
    public static final int RED_PACKET_ID_FIELD_NUMBER = 7;
    private String redPacketId_;
}
