package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by the message and its Builder, so callers can read fields from either.
 */
public interface RegisterWelcomeMessageOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string content = 1;</code>
     */
    String getContent();

    /**
     * <code>string content = 1;</code>
     */
    ByteString getContentBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>string title = 2;</code>
     */
    String getTitle();

    /**
     * <code>string title = 2;</code>
     */
    ByteString getTitleBytes();

    /**
     * <code>string images = 3;</code>
     */
    String getImages();

    /**
     * <code>string images = 3;</code>
     */
    ByteString getImagesBytes();

    /**
     * Always true for the message, since its memoized initialized flag is fixed at 1 and it has no
     * required fields.
     */
    @Override
    boolean isInitialized();
}
