package com.owen.im.proto.message;

import com.google.protobuf.GeneratedMessageLite;

public final class ReceiveRedPacketMessage extends
        GeneratedMessageLite<
            ReceiveRedPacketMessage, ReceiveRedPacketMessage.Builder> implements
        ReceiveRedPacketMessageOrBuilder {
    private ReceiveRedPacketMessage() {
        receiveUserId_ = "";
        receiveUserName_ = "";
        sendUserId_ = "";
        sendUserName_ = "";
        redPacketId_ = "";
        targetId_ = "";
    }
    public static final int RECEIVE_USER_ID_FIELD_NUMBER = 1;
    private String receiveUserId_;
    /**
     * <code>string receiveUserId = 1;</code>
     * @return The receiveUserId.
     */
    @Override
    public String getReceiveUserId() {
        return receiveUserId_;
    }
    /**
     * <code>string receiveUserId = 1;</code>
     * @return The bytes for receiveUserId.
     */
    @Override
    public com.google.protobuf.ByteString
        getReceiveUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(receiveUserId_);
    }
    /**
     * <code>string receiveUserId = 1;</code>
     * @param value The receiveUserId to set.
     */
    private void setReceiveUserId(
        String value) {
        value.getClass();
        
        receiveUserId_ = value;
    }
    /**
     * <code>string receiveUserId = 1;</code>
     */
    private void clearReceiveUserId() {
        
        receiveUserId_ = getDefaultInstance().getReceiveUserId();
    }
    /**
     * <code>string receiveUserId = 1;</code>
     * @param value The bytes for receiveUserId to set.
     */
    private void setReceiveUserIdBytes(
        com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        receiveUserId_ = value.toStringUtf8();
        
    }

    public static final int RECEIVE_USER_NAME_FIELD_NUMBER = 2;
    private String receiveUserName_;
    /**
     * <code>string receiveUserName = 2;</code>
     * @return The receiveUserName.
     */
    @Override
    public String getReceiveUserName() {
        return receiveUserName_;
    }
    /**
     * <code>string receiveUserName = 2;</code>
     * @return The bytes for receiveUserName.
     */
    @Override
    public com.google.protobuf.ByteString
        getReceiveUserNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(receiveUserName_);
    }
    /**
     * <code>string receiveUserName = 2;</code>
     * @param value The receiveUserName to set.
     */
    private void setReceiveUserName(
        String value) {
        value.getClass();
        
        receiveUserName_ = value;
    }
    /**
     * <code>string receiveUserName = 2;</code>
     */
    private void clearReceiveUserName() {
        
        receiveUserName_ = getDefaultInstance().getReceiveUserName();
    }
    /**
     * <code>string receiveUserName = 2;</code>
     * @param value The bytes for receiveUserName to set.
     */
    private void setReceiveUserNameBytes(
        com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        receiveUserName_ = value.toStringUtf8();
        
    }

    public static final int SEND_USER_ID_FIELD_NUMBER = 3;
    private String sendUserId_;
    /**
     * <code>string sendUserId = 3;</code>
     * @return The sendUserId.
     */
    @Override
    public String getSendUserId() {
        return sendUserId_;
    }
    /**
     * <code>string sendUserId = 3;</code>
     * @return The bytes for sendUserId.
     */
    @Override
    public com.google.protobuf.ByteString
        getSendUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sendUserId_);
    }
    /**
     * <code>string sendUserId = 3;</code>
     * @param value The sendUserId to set.
     */
    private void setSendUserId(
        String value) {
        value.getClass();
        
        sendUserId_ = value;
    }
    /**
     * <code>string sendUserId = 3;</code>
     */
    private void clearSendUserId() {
        
        sendUserId_ = getDefaultInstance().getSendUserId();
    }
    /**
     * <code>string sendUserId = 3;</code>
     * @param value The bytes for sendUserId to set.
     */
    private void setSendUserIdBytes(
        com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        sendUserId_ = value.toStringUtf8();
        
    }

    public static final int SEND_USER_NAME_FIELD_NUMBER = 4;
    private String sendUserName_;
    /**
     * <code>string sendUserName = 4;</code>
     * @return The sendUserName.
     */
    @Override
    public String getSendUserName() {
        return sendUserName_;
    }
    /**
     * <code>string sendUserName = 4;</code>
     * @return The bytes for sendUserName.
     */
    @Override
    public com.google.protobuf.ByteString
        getSendUserNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sendUserName_);
    }
    /**
     * <code>string sendUserName = 4;</code>
     * @param value The sendUserName to set.
     */
    private void setSendUserName(
        String value) {
        value.getClass();
        
        sendUserName_ = value;
    }
    /**
     * <code>string sendUserName = 4;</code>
     */
    private void clearSendUserName() {
        
        sendUserName_ = getDefaultInstance().getSendUserName();
    }
    /**
     * <code>string sendUserName = 4;</code>
     * @param value The bytes for sendUserName to set.
     */
    private void setSendUserNameBytes(
        com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        sendUserName_ = value.toStringUtf8();
        
    }

    public static final int RED_PACKET_ID_FIELD_NUMBER = 5;
    private String redPacketId_;
    /**
     * <code>string redPacketId = 5;</code>
     * @return The redPacketId.
     */
    @Override
    public String getRedPacketId() {
        return redPacketId_;
    }
    /**
     * <code>string redPacketId = 5;</code>
     * @return The bytes for redPacketId.
     */
    @Override
    public com.google.protobuf.ByteString
        getRedPacketIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(redPacketId_);
    }
    /**
     * <code>string redPacketId = 5;</code>
     * @param value The redPacketId to set.
     */
    private void setRedPacketId(
        String value) {
        value.getClass();
        
        redPacketId_ = value;
    }
    /**
     * <code>string redPacketId = 5;</code>
     */
    private void clearRedPacketId() {
        
        redPacketId_ = getDefaultInstance().getRedPacketId();
    }
    /**
     * <code>string redPacketId = 5;</code>
     * @param value The bytes for redPacketId to set.
     */
    private void setRedPacketIdBytes(
        com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        redPacketId_ = value.toStringUtf8();
        
    }

    public static final int TARGET_TYPE_FIELD_NUMBER = 6;
    private int targetType_;
    /**
     * <code>int32 targetType = 6;</code>
     * @return The targetType.
     */
    @Override
    public int getTargetType() {
        return targetType_;
    }
    /**
     * <code>int32 targetType = 6;</code>
     * @param value The targetType to set.
     */
    private void setTargetType(int value) {
        
        targetType_ = value;
    }
    /**
     * <code>int32 targetType = 6;</code>
     */
    private void clearTargetType() {
        
        targetType_ = 0;
    }

    public static final int TARGET_ID_FIELD_NUMBER = 7;
    private String targetId_;
    /**
     * <code>string targetId = 7;</code>
     * @return The targetId.
     */
    @Override
    public String getTargetId() {
        return targetId_;
    }
    /**
     * <code>string targetId = 7;</code>
     * @return The bytes for targetId.
     */
    @Override
    public com.google.protobuf.ByteString
        getTargetIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(targetId_);
    }
    /**
     * <code>string targetId = 7;</code>
     * @param value The targetId to set.
     */
    private void setTargetId(
        String value) {
        value.getClass();
        
        targetId_ = value;
    }
    /**
     * <code>string targetId = 7;</code>
     */
    private void clearTargetId() {
        
        targetId_ = getDefaultInstance().getTargetId();
    }
    /**
     * <code>string targetId = 7;</code>
     * @param value The bytes for targetId to set.
     */
    private void setTargetIdBytes(
        com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        targetId_ = value.toStringUtf8();
        
    }

    public static final int ALL_RECEIVE_FLAG_FIELD_NUMBER = 8;
    private boolean allReceiveFlag_;
    /**
     * <pre>
     *是否抢完的标记
     * </pre>
     *
     * <code>bool allReceiveFlag = 8;</code>
     * @return The allReceiveFlag.
     */
    @Override
    public boolean getAllReceiveFlag() {
        return allReceiveFlag_;
    }
    /**
     * <pre>
     *是否抢完的标记
     * </pre>
     *
     * <code>bool allReceiveFlag = 8;</code>
     * @param value The allReceiveFlag to set.
     */
    private void setAllReceiveFlag(boolean value) {

        allReceiveFlag_ = value;
    }
    /**
     * <pre>
     *是否抢完的标记
     * </pre>
     *
     * <code>bool allReceiveFlag = 8;</code>
     */
    private void clearAllReceiveFlag() {

        allReceiveFlag_ = false;
    }

    public static final int RED_PACKET_TYPE_FIELD_NUMBER = 9;
    private int redPacketType_;
    /**
     * <code>int32 redPacketType = 9;</code>
     * @return The redPacketType.
     */
    @Override
    public int getRedPacketType() {
        return redPacketType_;
    }
    /**
     * <code>int32 redPacketType = 9;</code>
     * @param value The redPacketType to set.
     */
    private void setRedPacketType(int value) {
        
        redPacketType_ = value;
    }
    /**
     * <code>int32 redPacketType = 9;</code>
     */
    private void clearRedPacketType() {
        
        redPacketType_ = 0;
    }

    public static ReceiveRedPacketMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ReceiveRedPacketMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReceiveRedPacketMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ReceiveRedPacketMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReceiveRedPacketMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ReceiveRedPacketMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ReceiveRedPacketMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ReceiveRedPacketMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReceiveRedPacketMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ReceiveRedPacketMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ReceiveRedPacketMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ReceiveRedPacketMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ReceiveRedPacketMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ReceiveRedPacketMessage}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
            ReceiveRedPacketMessage, Builder> implements
            ReceiveRedPacketMessageOrBuilder {
        // Construct using ReceiveRedPacketMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string receiveUserId = 1;</code>
         * @return The receiveUserId.
         */
        @Override
        public String getReceiveUserId() {
            return instance.getReceiveUserId();
        }
        /**
         * <code>string receiveUserId = 1;</code>
         * @return The bytes for receiveUserId.
         */
        @Override
        public com.google.protobuf.ByteString
            getReceiveUserIdBytes() {
            return instance.getReceiveUserIdBytes();
        }
        /**
         * <code>string receiveUserId = 1;</code>
         * @param value The receiveUserId to set.
         * @return This builder for chaining.
         */
        public Builder setReceiveUserId(
                String value) {
            copyOnWrite();
            instance.setReceiveUserId(value);
            return this;
        }
        /**
         * <code>string receiveUserId = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearReceiveUserId() {
            copyOnWrite();
            instance.clearReceiveUserId();
            return this;
        }
        /**
         * <code>string receiveUserId = 1;</code>
         * @param value The bytes for receiveUserId to set.
         * @return This builder for chaining.
         */
        public Builder setReceiveUserIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setReceiveUserIdBytes(value);
            return this;
        }

        /**
         * <code>string receiveUserName = 2;</code>
         * @return The receiveUserName.
         */
        @Override
        public String getReceiveUserName() {
            return instance.getReceiveUserName();
        }
        /**
         * <code>string receiveUserName = 2;</code>
         * @return The bytes for receiveUserName.
         */
        @Override
        public com.google.protobuf.ByteString
            getReceiveUserNameBytes() {
            return instance.getReceiveUserNameBytes();
        }
        /**
         * <code>string receiveUserName = 2;</code>
         * @param value The receiveUserName to set.
         * @return This builder for chaining.
         */
        public Builder setReceiveUserName(
                String value) {
            copyOnWrite();
            instance.setReceiveUserName(value);
            return this;
        }
        /**
         * <code>string receiveUserName = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearReceiveUserName() {
            copyOnWrite();
            instance.clearReceiveUserName();
            return this;
        }
        /**
         * <code>string receiveUserName = 2;</code>
         * @param value The bytes for receiveUserName to set.
         * @return This builder for chaining.
         */
        public Builder setReceiveUserNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setReceiveUserNameBytes(value);
            return this;
        }

        /**
         * <code>string sendUserId = 3;</code>
         * @return The sendUserId.
         */
        @Override
        public String getSendUserId() {
            return instance.getSendUserId();
        }
        /**
         * <code>string sendUserId = 3;</code>
         * @return The bytes for sendUserId.
         */
        @Override
        public com.google.protobuf.ByteString
            getSendUserIdBytes() {
            return instance.getSendUserIdBytes();
        }
        /**
         * <code>string sendUserId = 3;</code>
         * @param value The sendUserId to set.
         * @return This builder for chaining.
         */
        public Builder setSendUserId(
                String value) {
            copyOnWrite();
            instance.setSendUserId(value);
            return this;
        }
        /**
         * <code>string sendUserId = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearSendUserId() {
            copyOnWrite();
            instance.clearSendUserId();
            return this;
        }
        /**
         * <code>string sendUserId = 3;</code>
         * @param value The bytes for sendUserId to set.
         * @return This builder for chaining.
         */
        public Builder setSendUserIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSendUserIdBytes(value);
            return this;
        }

        /**
         * <code>string sendUserName = 4;</code>
         * @return The sendUserName.
         */
        @Override
        public String getSendUserName() {
            return instance.getSendUserName();
        }
        /**
         * <code>string sendUserName = 4;</code>
         * @return The bytes for sendUserName.
         */
        @Override
        public com.google.protobuf.ByteString
            getSendUserNameBytes() {
            return instance.getSendUserNameBytes();
        }
        /**
         * <code>string sendUserName = 4;</code>
         * @param value The sendUserName to set.
         * @return This builder for chaining.
         */
        public Builder setSendUserName(
                String value) {
            copyOnWrite();
            instance.setSendUserName(value);
            return this;
        }
        /**
         * <code>string sendUserName = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearSendUserName() {
            copyOnWrite();
            instance.clearSendUserName();
            return this;
        }
        /**
         * <code>string sendUserName = 4;</code>
         * @param value The bytes for sendUserName to set.
         * @return This builder for chaining.
         */
        public Builder setSendUserNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSendUserNameBytes(value);
            return this;
        }

        /**
         * <code>string redPacketId = 5;</code>
         * @return The redPacketId.
         */
        @Override
        public String getRedPacketId() {
            return instance.getRedPacketId();
        }
        /**
         * <code>string redPacketId = 5;</code>
         * @return The bytes for redPacketId.
         */
        @Override
        public com.google.protobuf.ByteString
            getRedPacketIdBytes() {
            return instance.getRedPacketIdBytes();
        }
        /**
         * <code>string redPacketId = 5;</code>
         * @param value The redPacketId to set.
         * @return This builder for chaining.
         */
        public Builder setRedPacketId(
                String value) {
            copyOnWrite();
            instance.setRedPacketId(value);
            return this;
        }
        /**
         * <code>string redPacketId = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearRedPacketId() {
            copyOnWrite();
            instance.clearRedPacketId();
            return this;
        }
        /**
         * <code>string redPacketId = 5;</code>
         * @param value The bytes for redPacketId to set.
         * @return This builder for chaining.
         */
        public Builder setRedPacketIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRedPacketIdBytes(value);
            return this;
        }

        /**
         * <code>int32 targetType = 6;</code>
         * @return The targetType.
         */
        @Override
        public int getTargetType() {
            return instance.getTargetType();
        }
        /**
         * <code>int32 targetType = 6;</code>
         * @param value The targetType to set.
         * @return This builder for chaining.
         */
        public Builder setTargetType(int value) {
            copyOnWrite();
            instance.setTargetType(value);
            return this;
        }
        /**
         * <code>int32 targetType = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearTargetType() {
            copyOnWrite();
            instance.clearTargetType();
            return this;
        }

        /**
         * <code>string targetId = 7;</code>
         * @return The targetId.
         */
        @Override
        public String getTargetId() {
            return instance.getTargetId();
        }
        /**
         * <code>string targetId = 7;</code>
         * @return The bytes for targetId.
         */
        @Override
        public com.google.protobuf.ByteString
            getTargetIdBytes() {
            return instance.getTargetIdBytes();
        }
        /**
         * <code>string targetId = 7;</code>
         * @param value The targetId to set.
         * @return This builder for chaining.
         */
        public Builder setTargetId(
                String value) {
            copyOnWrite();
            instance.setTargetId(value);
            return this;
        }
        /**
         * <code>string targetId = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearTargetId() {
            copyOnWrite();
            instance.clearTargetId();
            return this;
        }
        /**
         * <code>string targetId = 7;</code>
         * @param value The bytes for targetId to set.
         * @return This builder for chaining.
         */
        public Builder setTargetIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTargetIdBytes(value);
            return this;
        }

        /**
         * <pre>
         *是否抢完的标记
         * </pre>
         *
         * <code>bool allReceiveFlag = 8;</code>
         * @return The allReceiveFlag.
         */
        @Override
        public boolean getAllReceiveFlag() {
            return instance.getAllReceiveFlag();
        }
        /**
         * <pre>
         *是否抢完的标记
         * </pre>
         *
         * <code>bool allReceiveFlag = 8;</code>
         * @param value The allReceiveFlag to set.
         * @return This builder for chaining.
         */
        public Builder setAllReceiveFlag(boolean value) {
            copyOnWrite();
            instance.setAllReceiveFlag(value);
            return this;
        }
        /**
         * <pre>
         *是否抢完的标记
         * </pre>
         *
         * <code>bool allReceiveFlag = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearAllReceiveFlag() {
            copyOnWrite();
            instance.clearAllReceiveFlag();
            return this;
        }

        /**
         * <code>int32 redPacketType = 9;</code>
         * @return The redPacketType.
         */
        @Override
        public int getRedPacketType() {
            return instance.getRedPacketType();
        }
        /**
         * <code>int32 redPacketType = 9;</code>
         * @param value The redPacketType to set.
         * @return This builder for chaining.
         */
        public Builder setRedPacketType(int value) {
            copyOnWrite();
            instance.setRedPacketType(value);
            return this;
        }
        /**
         * <code>int32 redPacketType = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearRedPacketType() {
            copyOnWrite();
            instance.clearRedPacketType();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReceiveRedPacketMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "receiveUserId_",
                    "receiveUserName_",
                    "sendUserId_",
                    "sendUserName_",
                    "redPacketId_",
                    "targetType_",
                    "targetId_",
                    "allReceiveFlag_",
                    "redPacketType_",
                };
                String info =
                    "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003" +
                    "\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0208\b\u0007\t\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ReceiveRedPacketMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ReceiveRedPacketMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ReceiveRedPacketMessage>(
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


    private static final ReceiveRedPacketMessage DEFAULT_INSTANCE;
    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new ReceiveRedPacketMessage();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                ReceiveRedPacketMessage.class, DEFAULT_INSTANCE);
    }

    public static ReceiveRedPacketMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ReceiveRedPacketMessage> PARSER;

    public static com.google.protobuf.Parser<ReceiveRedPacketMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
