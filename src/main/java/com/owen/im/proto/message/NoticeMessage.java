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

public final class NoticeMessage extends
        GeneratedMessageLite<NoticeMessage, NoticeMessage.Builder> implements
        // @@protoc_insertion_point(message_implements:NoticeMessage)
        NoticeMessageOrBuilder {
    private NoticeMessage() {
        notice_ = "";
        title_ = "";
        images_ = "";
    }
    public static final int NOTICE_FIELD_NUMBER = 1;
    private String notice_;

    /**
     * <code>string notice = 1;</code>
     * @return The notice.
     */
    @Override
    public String getNotice() {
        return notice_;
    }
    /**
     * <code>string notice = 1;</code>
     * @return The bytes for notice.
     */
    @Override
    public ByteString
    getNoticeBytes() {
        return ByteString.copyFromUtf8(notice_);
    }
    /**
     * <code>string notice = 1;</code>
     * @param value The notice to set.
     */
    private void setNotice(
            String value) {
        value.getClass();
        notice_ = value;
    }
    /**
     * <code>string notice = 1;</code>
     */
    private void clearNotice() {

        notice_ = getDefaultInstance().getNotice();
    }
    /**
     * <code>string notice = 1;</code>
     * @param value The bytes for notice to set.
     */
    private void setNoticeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        notice_ = value.toStringUtf8();

    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_;
    /**
     * <code>string title = 2;</code>
     * @return The title.
     */
    @Override
    public String getTitle() {
        return title_;
    }
    /**
     * <code>string title = 2;</code>
     * @return The bytes for title.
     */
    @Override
    public ByteString
    getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }
    /**
     * <code>string title = 2;</code>
     * @param value The title to set.
     */
    private void setTitle(
            String value) {
        value.getClass();
        title_ = value;
    }
    /**
     * <code>string title = 2;</code>
     */
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }
    /**
     * <code>string title = 2;</code>
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();

    }

    public static final int IMAGES_FIELD_NUMBER = 3;
    private String images_;
    /**
     * <code>string images = 3;</code>
     * @return The images.
     */
    @Override
    public String getImages() {
        return images_;
    }
    /**
     * <code>string images = 3;</code>
     * @return The bytes for images.
     */
    @Override
    public ByteString
    getImagesBytes() {
        return ByteString.copyFromUtf8(images_);
    }
    /**
     * <code>string images = 3;</code>
     * @param value The images to set.
     */
    private void setImages(
            String value) {
        value.getClass();
        images_ = value;
    }
    /**
     * <code>string images = 3;</code>
     */
    private void clearImages() {

        images_ = getDefaultInstance().getImages();
    }
    /**
     * <code>string images = 3;</code>
     * @param value The bytes for images to set.
     */
    private void setImagesBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        images_ = value.toStringUtf8();

    }

    public static NoticeMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NoticeMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NoticeMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NoticeMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NoticeMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NoticeMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NoticeMessage parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static NoticeMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NoticeMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NoticeMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NoticeMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static NoticeMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NoticeMessage.Builder newBuilder() {
        return (NoticeMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static NoticeMessage.Builder newBuilder(NoticeMessage prototype) {
        return (NoticeMessage.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code NoticeMessage}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    NoticeMessage, NoticeMessage.Builder> implements
            // @@protoc_insertion_point(builder_implements:NoticeMessage)
            NoticeMessageOrBuilder {
        // Construct using NoticeMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string notice = 1;</code>
         * @return The notice.
         */
        @Override
        public String getNotice() {
            return instance.getNotice();
        }
        /**
         * <code>string notice = 1;</code>
         * @return The bytes for notice.
         */
        @Override
        public ByteString
        getNoticeBytes() {
            return instance.getNoticeBytes();
        }
        /**
         * <code>string notice = 1;</code>
         * @param value The notice to set.
         * @return This builder for chaining.
         */
        public NoticeMessage.Builder setNotice(
                String value) {
            copyOnWrite();
            instance.setNotice(value);
            return this;
        }
        /**
         * <code>string notice = 1;</code>
         * @return This builder for chaining.
         */
        public NoticeMessage.Builder clearNotice() {
            copyOnWrite();
            instance.clearNotice();
            return this;
        }
        /**
         * <code>string notice = 1;</code>
         * @param value The bytes for notice to set.
         * @return This builder for chaining.
         */
        public NoticeMessage.Builder setNoticeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNoticeBytes(value);
            return this;
        }

        /**
         * <code>string title = 2;</code>
         * @return The title.
         */
        @Override
        public String getTitle() {
            return instance.getTitle();
        }
        /**
         * <code>string title = 2;</code>
         * @return The bytes for title.
         */
        @Override
        public ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }
        /**
         * <code>string title = 2;</code>
         * @param value The title to set.
         * @return This builder for chaining.
         */
        public NoticeMessage.Builder setTitle(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }
        /**
         * <code>string title = 2;</code>
         * @return This builder for chaining.
         */
        public NoticeMessage.Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }
        /**
         * <code>string title = 2;</code>
         * @param value The bytes for title to set.
         * @return This builder for chaining.
         */
        public NoticeMessage.Builder setTitleBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        /**
         * <code>string images = 3;</code>
         * @return The images.
         */
        @Override
        public String getImages() {
            return instance.getImages();
        }
        /**
         * <code>string images = 3;</code>
         * @return The bytes for images.
         */
        @Override
        public ByteString
        getImagesBytes() {
            return instance.getImagesBytes();
        }
        /**
         * <code>string images = 3;</code>
         * @param value The images to set.
         * @return This builder for chaining.
         */
        public NoticeMessage.Builder setImages(
                String value) {
            copyOnWrite();
            instance.setImages(value);
            return this;
        }
        /**
         * <code>string images = 3;</code>
         * @return This builder for chaining.
         */
        public NoticeMessage.Builder clearImages() {
            copyOnWrite();
            instance.clearImages();
            return this;
        }
        /**
         * <code>string images = 3;</code>
         * @param value The bytes for images to set.
         * @return This builder for chaining.
         */
        public NoticeMessage.Builder setImagesBytes(
                ByteString value) {
            copyOnWrite();
            instance.setImagesBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:NoticeMessage)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NoticeMessage();
            }
            case NEW_BUILDER: {
                return new NoticeMessage.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "notice_",
                        "title_",
                        "images_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002"
                                + "\u0208\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<NoticeMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (NoticeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<NoticeMessage>(
                                                    DEFAULT_INSTANCE);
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

    // @@protoc_insertion_point(class_scope:NoticeMessage)
    private static final NoticeMessage DEFAULT_INSTANCE;
    static {
        NoticeMessage defaultInstance = new NoticeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                NoticeMessage.class, defaultInstance);
    }

    public static NoticeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NoticeMessage> PARSER;

    public static Parser<NoticeMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
