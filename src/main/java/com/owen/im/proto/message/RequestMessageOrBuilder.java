package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

/**
 * Read-only view shared by RequestMessage and its Builder; the Builder answers from its current
 * instance. Unset string fields read as "", and header lookups throw NullPointerException on a
 * null key.
 */
public interface RequestMessageOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * 请求路径
   * </pre>
   *
   * <code>string path = 1;</code>
   * @return The path.
   */
  String getPath();
  /**
   * <pre>
   * 请求路径
   * </pre>
   *
   * <code>string path = 1;</code>
   * @return The bytes for path.
   */
  ByteString
      getPathBytes();

  /**
   * <pre>
   * 请求方法
   * </pre>
   *
   * <code>string method = 2;</code>
   * @return The method.
   */
  String getMethod();
  /**
   * <pre>
   * 请求方法
   * </pre>
   *
   * <code>string method = 2;</code>
   * @return The bytes for method.
   */
  ByteString
      getMethodBytes();

  /**
   * <pre>
   * 请求体
   * </pre>
   *
   * <code>string body = 3;</code>
   * @return The body.
   */
  String getBody();
  /**
   * <pre>
   * 请求体
   * </pre>
   *
   * <code>string body = 3;</code>
   * @return The bytes for body.
   */
  ByteString
      getBodyBytes();

  /**
   * <pre>
   * 可选：二进制消息体
   * </pre>
   *
   * <code>bytes bytesBody = 4;</code>
   * @return The bytesBody.
   */
  ByteString getBytesBody();

  /**
   * <pre>
   * 请求头（可选）
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  int getHeadersCount();
  /**
   * <pre>
   * 请求头（可选）
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  boolean containsHeaders(
      String key);
  /**
   * Use {@link #getHeadersMap()} instead.
   */
  @Deprecated
  Map<String, String>
  getHeaders();
  /**
   * <pre>
   * 请求头（可选）
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  Map<String, String>
  getHeadersMap();
  /**
   * <pre>
   * 请求头（可选）
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */

  String getHeadersOrDefault(
      String key,
      String defaultValue);
  /**
   * <pre>
   * 请求头（可选）
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */

  String getHeadersOrThrow(
      String key);

  /**
   * <pre>
   * 请求ID
   * </pre>
   *
   * <code>string requestId = 6;</code>
   * @return The requestId.
   */
  String getRequestId();
  /**
   * <pre>
   * 请求ID
   * </pre>
   *
   * <code>string requestId = 6;</code>
   * @return The bytes for requestId.
   */
  ByteString
      getRequestIdBytes();

  /**
   * RequestMessage answers with its shared DEFAULT_INSTANCE, whose fields are all empty.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * RequestMessage has no required fields and its memoized flag is fixed at 1, so this is true for
   * every instance.
   */
  @Override
  boolean isInitialized();
}
