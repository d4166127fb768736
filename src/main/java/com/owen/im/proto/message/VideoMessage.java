package com.owen.im.proto.message;

/**
 * <pre>
 * 视频消息,带缩略图的消息
 * </pre>
 * <p>
 * Protobuf type {@code VideoMessage}
 */
public final class VideoMessage extends
        com.google.protobuf.GeneratedMessageLite<
                VideoMessage, VideoMessage.Builder> implements
        // @@protoc_insertion_point(message_implements:VideoMessage)
        VideoMessageOrBuilder {
    private VideoMessage() {
        name_ = "";
        cImg_ = "";
        ext_ = "";
    }

    public static final int LENGTH_FIELD_NUMBER = 1;
    private long length_;

    /**
     * <code>int64 length = 1;</code>
     *
     * @return The length.
     */
    @java.lang.Override
    public long getLength() {
        return length_;
    }

    /**
     * <code>int64 length = 1;</code>
     *
     * @param value The length to set.
     */
    private void setLength(long value) {

        length_ = value;
    }

    /**
     * <code>int64 length = 1;</code>
     */
    private void clearLength() {

        length_ = 0L;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private java.lang.String name_;

    /**
     * <pre>
     * 视频文件名称
     * </pre>
     *
     * <code>string name = 2;</code>
     *
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
        return name_;
    }

    /**
     * <pre>
     * 视频文件名称
     * </pre>
     *
     * <code>string name = 2;</code>
     *
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }

    /**
     * <pre>
     * 视频文件名称
     * </pre>
     *
     * <code>string name = 2;</code>
     *
     * @param value The name to set.
     */
    private void setName(
            java.lang.String value) {
        value.getClass();

        name_ = value;
    }

    /**
     * <pre>
     * 视频文件名称
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }

    /**
     * <pre>
     * 视频文件名称
     * </pre>
     *
     * <code>string name = 2;</code>
     *
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }

    public static final int C_IMG_FIELD_NUMBER = 3;
    private java.lang.String cImg_;

    /**
     * <pre>
     * 缩略图
     * </pre>
     *
     * <code>string c_img = 3;</code>
     *
     * @return The cImg.
     */
    @java.lang.Override
    public java.lang.String getCImg() {
        return cImg_;
    }

    /**
     * <pre>
     * 缩略图
     * </pre>
     *
     * <code>string c_img = 3;</code>
     *
     * @return The bytes for cImg.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getCImgBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(cImg_);
    }

    /**
     * <pre>
     * 缩略图
     * </pre>
     *
     * <code>string c_img = 3;</code>
     *
     * @param value The cImg to set.
     */
    private void setCImg(
            java.lang.String value) {
        value.getClass();

        cImg_ = value;
    }

    /**
     * <pre>
     * 缩略图
     * </pre>
     *
     * <code>string c_img = 3;</code>
     */
    private void clearCImg() {

        cImg_ = getDefaultInstance().getCImg();
    }

    /**
     * <pre>
     * 缩略图
     * </pre>
     *
     * <code>string c_img = 3;</code>
     *
     * @param value The bytes for cImg to set.
     */
    private void setCImgBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        cImg_ = value.toStringUtf8();

    }

    public static final int C_HEIGHT_FIELD_NUMBER = 4;
    private int cHeight_;

    /**
     * <pre>
     * 缩略图高
     * </pre>
     *
     * <code>int32 c_height = 4;</code>
     *
     * @return The cHeight.
     */
    @java.lang.Override
    public int getCHeight() {
        return cHeight_;
    }

    /**
     * <pre>
     * 缩略图高
     * </pre>
     *
     * <code>int32 c_height = 4;</code>
     *
     * @param value The cHeight to set.
     */
    private void setCHeight(int value) {

        cHeight_ = value;
    }

    /**
     * <pre>
     * 缩略图高
     * </pre>
     *
     * <code>int32 c_height = 4;</code>
     */
    private void clearCHeight() {

        cHeight_ = 0;
    }

    public static final int C_WIDTH_FIELD_NUMBER = 5;
    private int cWidth_;

    /**
     * <pre>
     * 缩略图宽
     * </pre>
     *
     * <code>int32 c_width = 5;</code>
     *
     * @return The cWidth.
     */
    @java.lang.Override
    public int getCWidth() {
        return cWidth_;
    }

    /**
     * <pre>
     * 缩略图宽
     * </pre>
     *
     * <code>int32 c_width = 5;</code>
     *
     * @param value The cWidth to set.
     */
    private void setCWidth(int value) {

        cWidth_ = value;
    }

    /**
     * <pre>
     * 缩略图宽
     * </pre>
     *
     * <code>int32 c_width = 5;</code>
     */
    private void clearCWidth() {

        cWidth_ = 0;
    }

    public static final int EXT_FIELD_NUMBER = 6;
    private java.lang.String ext_;

    /**
     * <pre>
     * 额外字段
     * </pre>
     *
     * <code>string ext = 6;</code>
     *
     * @return The ext.
     */
    @java.lang.Override
    public java.lang.String getExt() {
        return ext_;
    }

    /**
     * <pre>
     * 额外字段
     * </pre>
     *
     * <code>string ext = 6;</code>
     *
     * @return The bytes for ext.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }

    /**
     * <pre>
     * 额外字段
     * </pre>
     *
     * <code>string ext = 6;</code>
     *
     * @param value The ext to set.
     */
    private void setExt(
            java.lang.String value) {
        value.getClass();

        ext_ = value;
    }

    /**
     * <pre>
     * 额外字段
     * </pre>
     *
     * <code>string ext = 6;</code>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }

    /**
     * <pre>
     * 额外字段
     * </pre>
     *
     * <code>string ext = 6;</code>
     *
     * @param value The bytes for ext to set.
     */
    private void setExtBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();

    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.owen.im.proto.message.VideoMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static com.owen.im.proto.message.VideoMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.owen.im.proto.message.VideoMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(com.owen.im.proto.message.VideoMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 视频消息,带缩略图的消息
     * </pre>
     * <p>
     * Protobuf type {@code VideoMessage}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.owen.im.proto.message.VideoMessage, Builder> implements
            // @@protoc_insertion_point(builder_implements:VideoMessage)
            com.owen.im.proto.message.VideoMessageOrBuilder {
        // Construct using com.owen.im.proto.message.VideoMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int64 length = 1;</code>
         *
         * @return The length.
         */
        @java.lang.Override
        public long getLength() {
            return instance.getLength();
        }

        /**
         * <code>int64 length = 1;</code>
         *
         * @param value The length to set.
         * @return This builder for chaining.
         */
        public Builder setLength(long value) {
            copyOnWrite();
            instance.setLength(value);
            return this;
        }

        /**
         * <code>int64 length = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLength() {
            copyOnWrite();
            instance.clearLength();
            return this;
        }

        /**
         * <pre>
         * 视频文件名称
         * </pre>
         *
         * <code>string name = 2;</code>
         *
         * @return The name.
         */
        @java.lang.Override
        public java.lang.String getName() {
            return instance.getName();
        }

        /**
         * <pre>
         * 视频文件名称
         * </pre>
         *
         * <code>string name = 2;</code>
         *
         * @return The bytes for name.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }

        /**
         * <pre>
         * 视频文件名称
         * </pre>
         *
         * <code>string name = 2;</code>
         *
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                java.lang.String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        /**
         * <pre>
         * 视频文件名称
         * </pre>
         *
         * <code>string name = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        /**
         * <pre>
         * 视频文件名称
         * </pre>
         *
         * <code>string name = 2;</code>
         *
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string c_img = 3;</code>
         *
         * @return The cImg.
         */
        @java.lang.Override
        public java.lang.String getCImg() {
            return instance.getCImg();
        }

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string c_img = 3;</code>
         *
         * @return The bytes for cImg.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getCImgBytes() {
            return instance.getCImgBytes();
        }

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string c_img = 3;</code>
         *
         * @param value The cImg to set.
         * @return This builder for chaining.
         */
        public Builder setCImg(
                java.lang.String value) {
            copyOnWrite();
            instance.setCImg(value);
            return this;
        }

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string c_img = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCImg() {
            copyOnWrite();
            instance.clearCImg();
            return this;
        }

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string c_img = 3;</code>
         *
         * @param value The bytes for cImg to set.
         * @return This builder for chaining.
         */
        public Builder setCImgBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCImgBytes(value);
            return this;
        }

        /**
         * <pre>
         * 缩略图高
         * </pre>
         *
         * <code>int32 c_height = 4;</code>
         *
         * @return The cHeight.
         */
        @java.lang.Override
        public int getCHeight() {
            return instance.getCHeight();
        }

        /**
         * <pre>
         * 缩略图高
         * </pre>
         *
         * <code>int32 c_height = 4;</code>
         *
         * @param value The cHeight to set.
         * @return This builder for chaining.
         */
        public Builder setCHeight(int value) {
            copyOnWrite();
            instance.setCHeight(value);
            return this;
        }

        /**
         * <pre>
         * 缩略图高
         * </pre>
         *
         * <code>int32 c_height = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCHeight() {
            copyOnWrite();
            instance.clearCHeight();
            return this;
        }

        /**
         * <pre>
         * 缩略图宽
         * </pre>
         *
         * <code>int32 c_width = 5;</code>
         *
         * @return The cWidth.
         */
        @java.lang.Override
        public int getCWidth() {
            return instance.getCWidth();
        }

        /**
         * <pre>
         * 缩略图宽
         * </pre>
         *
         * <code>int32 c_width = 5;</code>
         *
         * @param value The cWidth to set.
         * @return This builder for chaining.
         */
        public Builder setCWidth(int value) {
            copyOnWrite();
            instance.setCWidth(value);
            return this;
        }

        /**
         * <pre>
         * 缩略图宽
         * </pre>
         *
         * <code>int32 c_width = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCWidth() {
            copyOnWrite();
            instance.clearCWidth();
            return this;
        }

        /**
         * <pre>
         * 额外字段
         * </pre>
         *
         * <code>string ext = 6;</code>
         *
         * @return The ext.
         */
        @java.lang.Override
        public java.lang.String getExt() {
            return instance.getExt();
        }

        /**
         * <pre>
         * 额外字段
         * </pre>
         *
         * <code>string ext = 6;</code>
         *
         * @return The bytes for ext.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }

        /**
         * <pre>
         * 额外字段
         * </pre>
         *
         * <code>string ext = 6;</code>
         *
         * @param value The ext to set.
         * @return This builder for chaining.
         */
        public Builder setExt(
                java.lang.String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }

        /**
         * <pre>
         * 额外字段
         * </pre>
         *
         * <code>string ext = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }

        /**
         * <pre>
         * 额外字段
         * </pre>
         *
         * <code>string ext = 6;</code>
         *
         * @param value The bytes for ext to set.
         * @return This builder for chaining.
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:VideoMessage)
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.owen.im.proto.message.VideoMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "length_",
                        "name_",
                        "cImg_",
                        "cHeight_",
                        "cWidth_",
                        "ext_",
                };
                java.lang.String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0002\u0002" +
                                "\u0208\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.owen.im.proto.message.VideoMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (com.owen.im.proto.message.VideoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.owen.im.proto.message.VideoMessage>(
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


    // @@protoc_insertion_point(class_scope:VideoMessage)
    private static final com.owen.im.proto.message.VideoMessage DEFAULT_INSTANCE;

    static {
        VideoMessage defaultInstance = new VideoMessage();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                VideoMessage.class, defaultInstance);
    }

    public static com.owen.im.proto.message.VideoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.owen.im.proto.message.VideoMessage> PARSER;

    public static com.google.protobuf.Parser<com.owen.im.proto.message.VideoMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
