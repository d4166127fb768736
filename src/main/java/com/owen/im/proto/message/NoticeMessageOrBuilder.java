package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by NoticeMessage and its Builder. Unset fields read as the empty string,
 * not null, and each Bytes getter returns that field's UTF-8 encoding.
 */
public interface NoticeMessageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:NoticeMessage)
        MessageLiteOrBuilder {

    /**
     * <code>string notice = 1;</code>
     * @return The notice.
     */
    String getNotice();
    /**
     * <code>string notice = 1;</code>
     * @return The bytes for notice.
     */
    ByteString
    getNoticeBytes();

    /**
     * <code>string title = 2;</code>
     * @return The title.
     */
    String getTitle();
    /**
     * <code>string title = 2;</code>
     * @return The bytes for title.
     */
    ByteString
    getTitleBytes();

    /**
     * <code>string images = 3;</code>
     * @return The images.
     */
    String getImages();
    /**
     * <code>string images = 3;</code>
     * @return The bytes for images.
     */
    ByteString
    getImagesBytes();
}
