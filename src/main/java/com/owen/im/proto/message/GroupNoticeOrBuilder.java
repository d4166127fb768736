package com.owen.im.proto.message;

import com.google.protobuf.MessageLite;

/**
 * Implemented by GroupNotice and its Builder, so read-only code can take either. Unset strings
 * read as "", never null, because setters reject null.
 */
public interface GroupNoticeOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code>string content = 1;</code>
   * @return The content.
   */
  String getContent();
  /**
   * <code>string content = 1;</code>
   * @return The bytes for content.
   */
  com.google.protobuf.ByteString
      getContentBytes();

  /**
   * <code>string notice_id = 2;</code>
   * @return The noticeId.
   */
  String getNoticeId();
  /**
   * <code>string notice_id = 2;</code>
   * @return The bytes for noticeId.
   */
  com.google.protobuf.ByteString
      getNoticeIdBytes();

  /**
   * <code>string ext = 3;</code>
   * @return The ext.
   */
  String getExt();
  /**
   * <code>string ext = 3;</code>
   * @return The bytes for ext.
   */
  com.google.protobuf.ByteString
      getExtBytes();

  /**
   * <code>string trans_content = 4;</code>
   * @return The transContent.
   */
  String getTransContent();
  /**
   * <code>string trans_content = 4;</code>
   * @return The bytes for transContent.
   */
  com.google.protobuf.ByteString
      getTransContentBytes();

  /**
   * Always true: no field is required, so even an empty notice is complete.
   */
  @Override
  boolean isInitialized();
}
