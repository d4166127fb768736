package com.owen.im.proto.message;

import com.google.protobuf.GeneratedMessageLite;

/**
 * 图片消息
 */
public  final class ImageMessage extends
        GeneratedMessageLite<ImageMessage, ImageMessage.Builder> implements
        ImageMessageOrBuilder {
    private ImageMessage() { name_ = ""; iImg_ = ""; ext_ = ""; }
    public static final int HEIGHT_FIELD_NUMBER = 1;
    private int height_;
    /**
     * <pre>
     * 图片高度
     * </pre>
     *
     * <code>int32 height = 1;</code>
     * @return The height.
     */
    @java.lang.Override
    public int getHeight() {
        return height_;
    }
    /**
     * <pre>
     * 图片高度
     * </pre>
     *
     * <code>int32 height = 1;</code>
     * @param value The height to set.
     */
    private void setHeight(int value) {

        height_ = value;
    }
    /**
     * <pre>
     * 图片高度
     * </pre>
     *
     * <code>int32 height = 1;</code>
     */
    private void clearHeight() {

        height_ = 0;
    }

    public static final int WIDTH_FIELD_NUMBER = 2;
    private int width_;
    /**
     * <pre>
     * 图片宽度
     * </pre>
     *
     * <code>int32 width = 2;</code>
     * @return The width.
     */
    @java.lang.Override
    public int getWidth() {
        return width_;
    }
    /**
     * <pre>
     * 图片宽度
     * </pre>
     *
     * <code>int32 width = 2;</code>
     * @param value The width to set.
     */
    private void setWidth(int value) {

        width_ = value;
    }
    /**
     * <pre>
     * 图片宽度
     * </pre>
     *
     * <code>int32 width = 2;</code>
     */
    private void clearWidth() {

        width_ = 0;
    }

    public static final int SIZE_FIELD_NUMBER = 3;
    private long size_;
    /**
     * <pre>
     * 图片大小
     * </pre>
     *
     * <code>int64 size = 3;</code>
     * @return The size.
     */
    @java.lang.Override
    public long getSize() {
        return size_;
    }
    /**
     * <pre>
     * 图片大小
     * </pre>
     *
     * <code>int64 size = 3;</code>
     * @param value The size to set.
     */
    private void setSize(long value) {

        size_ = value;
    }
    /**
     * <pre>
     * 图片大小
     * </pre>
     *
     * <code>int64 size = 3;</code>
     */
    private void clearSize() {

        size_ = 0L;
    }

    public static final int NAME_FIELD_NUMBER = 4;
    private String name_;
    /**
     * <pre>
     * 图片名称
     * </pre>
     *
     * <code>string name = 4;</code>
     * @return The name.
     */
    @java.lang.Override
    public String getName() {
        return name_;
    }
    /**
     * <pre>
     * 图片名称
     * </pre>
     *
     * <code>string name = 4;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <pre>
     * 图片名称
     * </pre>
     *
     * <code>string name = 4;</code>
     * @param value The name to set.
     */
    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }
    /**
     * <pre>
     * 图片名称
     * </pre>
     *
     * <code>string name = 4;</code>
     */
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }
    /**
     * <pre>
     * 图片名称
     * </pre>
     *
     * <code>string name = 4;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
    }

    public static final int I_IMG_FIELD_NUMBER = 5;
    private String iImg_;
    /**
     * <pre>
     * 图片key
     * </pre>
     *
     * <code>string i_img = 5;</code>
     * @return The iImg.
     */
    @java.lang.Override
    public String getIImg() {
        return iImg_;
    }
    /**
     * <pre>
     * 图片key
     * </pre>
     *
     * <code>string i_img = 5;</code>
     * @return The bytes for iImg.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getIImgBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(iImg_);
    }
    /**
     * <pre>
     * 图片key
     * </pre>
     *
     * <code>string i_img = 5;</code>
     * @param value The iImg to set.
     */
    private void setIImg(
            String value) {
        value.getClass();

        iImg_ = value;
    }
    /**
     * <pre>
     * 图片key
     * </pre>
     *
     * <code>string i_img = 5;</code>
     */
    private void clearIImg() {

        iImg_ = getDefaultInstance().getIImg();
    }
    /**
     * <pre>
     * 图片key
     * </pre>
     *
     * <code>string i_img = 5;</code>
     * @param value The bytes for iImg to set.
     */
    private void setIImgBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        iImg_ = value.toStringUtf8();
    }

    public static final int EXT_FIELD_NUMBER = 6;
    private String ext_;
    /**
     * <pre>
     * 图片扩展
     * </pre>
     *
     * <code>string ext = 6;</code>
     * @return The ext.
     */
    @java.lang.Override
    public String getExt() {
        return ext_;
    }
    /**
     * <pre>
     * 图片扩展
     * </pre>
     *
     * <code>string ext = 6;</code>
     * @return The bytes for ext.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }
    /**
     * <pre>
     * 图片扩展
     * </pre>
     *
     * <code>string ext = 6;</code>
     * @param value The ext to set.
     */
    private void setExt(
            String value) {
        value.getClass();

        ext_ = value;
    }
    /**
     * <pre>
     * 图片扩展
     * </pre>
     *
     * <code>string ext = 6;</code>
     */
    private void clearExt() {

        ext_ = getDefaultInstance().getExt();
    }
    /**
     * <pre>
     * 图片扩展
     * </pre>
     *
     * <code>string ext = 6;</code>
     * @param value The bytes for ext to set.
     */
    private void setExtBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();
    }

    public static ImageMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ImageMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ImageMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ImageMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ImageMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ImageMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ImageMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ImageMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ImageMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ImageMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ImageMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ImageMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ImageMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    /**
     * <pre>
     * 图片消息
     * </pre>
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ImageMessage, Builder> implements
            ImageMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 height = 1;</code>
         * @return The height.
         */
        @java.lang.Override
        public int getHeight() {
            return instance.getHeight();
        }
        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 height = 1;</code>
         * @param value The height to set.
         * @return This builder for chaining.
         */
        public Builder setHeight(int value) {
            copyOnWrite();
            instance.setHeight(value);
            return this;
        }
        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 height = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearHeight() {
            copyOnWrite();
            instance.clearHeight();
            return this;
        }

        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 width = 2;</code>
         * @return The width.
         */
        @java.lang.Override
        public int getWidth() {
            return instance.getWidth();
        }
        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 width = 2;</code>
         * @param value The width to set.
         * @return This builder for chaining.
         */
        public Builder setWidth(int value) {
            copyOnWrite();
            instance.setWidth(value);
            return this;
        }
        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 width = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearWidth() {
            copyOnWrite();
            instance.clearWidth();
            return this;
        }

        /**
         * <pre>
         * 图片大小
         * </pre>
         *
         * <code>int64 size = 3;</code>
         * @return The size.
         */
        @java.lang.Override
        public long getSize() {
            return instance.getSize();
        }
        /**
         * <pre>
         * 图片大小
         * </pre>
         *
         * <code>int64 size = 3;</code>
         * @param value The size to set.
         * @return This builder for chaining.
         */
        public Builder setSize(long value) {
            copyOnWrite();
            instance.setSize(value);
            return this;
        }
        /**
         * <pre>
         * 图片大小
         * </pre>
         *
         * <code>int64 size = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearSize() {
            copyOnWrite();
            instance.clearSize();
            return this;
        }

        /**
         * <pre>
         * 图片名称
         * </pre>
         *
         * <code>string name = 4;</code>
         * @return The name.
         */
        @java.lang.Override
        public String getName() {
            return instance.getName();
        }
        /**
         * <pre>
         * 图片名称
         * </pre>
         *
         * <code>string name = 4;</code>
         * @return The bytes for name.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }
        /**
         * <pre>
         * 图片名称
         * </pre>
         *
         * <code>string name = 4;</code>
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }
        /**
         * <pre>
         * 图片名称
         * </pre>
         *
         * <code>string name = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }
        /**
         * <pre>
         * 图片名称
         * </pre>
         *
         * <code>string name = 4;</code>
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
         * 图片key
         * </pre>
         *
         * <code>string i_img = 5;</code>
         * @return The iImg.
         */
        @java.lang.Override
        public String getIImg() {
            return instance.getIImg();
        }
        /**
         * <pre>
         * 图片key
         * </pre>
         *
         * <code>string i_img = 5;</code>
         * @return The bytes for iImg.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIImgBytes() {
            return instance.getIImgBytes();
        }
        /**
         * <pre>
         * 图片key
         * </pre>
         *
         * <code>string i_img = 5;</code>
         * @param value The iImg to set.
         * @return This builder for chaining.
         */
        public Builder setIImg(
                String value) {
            copyOnWrite();
            instance.setIImg(value);
            return this;
        }
        /**
         * <pre>
         * 图片key
         * </pre>
         *
         * <code>string i_img = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearIImg() {
            copyOnWrite();
            instance.clearIImg();
            return this;
        }
        /**
         * <pre>
         * 图片key
         * </pre>
         *
         * <code>string i_img = 5;</code>
         * @param value The bytes for iImg to set.
         * @return This builder for chaining.
         */
        public Builder setIImgBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIImgBytes(value);
            return this;
        }

        /**
         * <pre>
         * 图片扩展
         * </pre>
         *
         * <code>string ext = 6;</code>
         * @return The ext.
         */
        @java.lang.Override
        public String getExt() {
            return instance.getExt();
        }
        /**
         * <pre>
         * 图片扩展
         * </pre>
         *
         * <code>string ext = 6;</code>
         * @return The bytes for ext.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }
        /**
         * <pre>
         * 图片扩展
         * </pre>
         *
         * <code>string ext = 6;</code>
         * @param value The ext to set.
         * @return This builder for chaining.
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }
        /**
         * <pre>
         * 图片扩展
         * </pre>
         *
         * <code>string ext = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }
        /**
         * <pre>
         * 图片扩展
         * </pre>
         *
         * <code>string ext = 6;</code>
         * @param value The bytes for ext to set.
         * @return This builder for chaining.
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ImageMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "height_",
                        "width_",
                        "size_",
                        "name_",
                        "iImg_",
                        "ext_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
                                "\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ImageMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ImageMessage>(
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


    private static final ImageMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ImageMessage();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                ImageMessage.class, DEFAULT_INSTANCE);
    }

    public static ImageMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ImageMessage> PARSER;

    public static com.google.protobuf.Parser<ImageMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
