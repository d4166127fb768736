package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by ResponseMessage and its Builder, so callers can read fields from a
 * built message or one still being filled.
 */
public interface ResponseMessageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ResponseMessage)
    MessageLiteOrBuilder {

  /**
   * <pre>
   * 请求的标识
   * </pre>
   *
   * <code>string requestId = 1;</code>
   * @return The requestId.
   */
  String getRequestId();
  /**
   * <pre>
   * 请求的标识
   * </pre>
   *
   * <code>string requestId = 1;</code>
   * @return The bytes for requestId.
   */
  ByteString
      getRequestIdBytes();

  /**
   * <pre>
   * 请求的执行状态码
   * </pre>
   *
   * <code>int32 status = 2;</code>
   * @return The status.
   */
  int getStatus();

  /**
   * <pre>
   * 请求的执行结果
   * </pre>
   *
   * <code>string body = 3;</code>
   * @return The body.
   */
  String getBody();
  /**
   * <pre>
   * 请求的执行结果
   * </pre>
   *
   * <code>string body = 3;</code>
   * @return The bytes for body.
   */
  ByteString
      getBodyBytes();

  /**
   * <pre>
   * 请求返回的一些自定义字段
   * </pre>
   *
   * <code>string extension = 4;</code>
   * @return The extension.
   */
  String getExtension();
  /**
   * <pre>
   * 请求返回的一些自定义字段
   * </pre>
   *
   * <code>string extension = 4;</code>
   * @return The bytes for extension.
   */
  ByteString
      getExtensionBytes();

  /**
   * Unset fields read back as their defaults, so an absent field cannot be told apart from one set
   * to its default.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * Always true for ResponseMessage, since its memoized check returns 1.
   */
  @Override
  boolean isInitialized();
}
