package com.owen.im.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class RequestMessage extends GeneratedMessageLite<RequestMessage, RequestMessage.Builder> implements RequestMessageOrBuilder {
  private RequestMessage() {
  }

  public static final int PATH_FIELD_NUMBER = 1;
  private String path_ = "";
  /**
   * <pre>
   * 请求路径
   * </pre>
   *
   * <code>string path = 1;</code>
   * @return The path.
   */
  @Override
  public String getPath() {
    return path_;
  }
  /**
   * <pre>
   * 请求路径
   * </pre>
   *
   * <code>string path = 1;</code>
   * @return The bytes for path.
   */
  @Override
  public ByteString
      getPathBytes() {
    return ByteString.copyFromUtf8(path_);
  }
  /**
   * <pre>
   * 请求路径
   * </pre>
   *
   * <code>string path = 1;</code>
   * @param value The path to set.
   */
  private void setPath(
      String value) {
    value.getClass();
  path_ = value;
  }
  /**
   * <pre>
   * 请求路径
   * </pre>
   *
   * <code>string path = 1;</code>
   */
  private void clearPath() {

    path_ = getDefaultInstance().getPath();
  }
  /**
   * <pre>
   * 请求路径
   * </pre>
   *
   * <code>string path = 1;</code>
   * @param value The bytes for path to set.
   */
  private void setPathBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    path_ = value.toStringUtf8();

  }

  public static final int METHOD_FIELD_NUMBER = 2;
  private String method_ = "";
  /**
   * <pre>
   * 请求方法
   * </pre>
   *
   * <code>string method = 2;</code>
   * @return The method.
   */
  @Override
  public String getMethod() {
    return method_;
  }
  /**
   * <pre>
   * 请求方法
   * </pre>
   *
   * <code>string method = 2;</code>
   * @return The bytes for method.
   */
  @Override
  public ByteString
      getMethodBytes() {
    return ByteString.copyFromUtf8(method_);
  }
  /**
   * <pre>
   * 请求方法
   * </pre>
   *
   * <code>string method = 2;</code>
   * @param value The method to set.
   */
  private void setMethod(
      String value) {
    value.getClass();
  method_ = value;
  }
  /**
   * <pre>
   * 请求方法
   * </pre>
   *
   * <code>string method = 2;</code>
   */
  private void clearMethod() {

    method_ = getDefaultInstance().getMethod();
  }
  /**
   * <pre>
   * 请求方法
   * </pre>
   *
   * <code>string method = 2;</code>
   * @param value The bytes for method to set.
   */
  private void setMethodBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    method_ = value.toStringUtf8();

  }

  public static final int BODY_FIELD_NUMBER = 3;
  private String body_ = "";
  /**
   * <pre>
   * 请求体
   * </pre>
   *
   * <code>string body = 3;</code>
   * @return The body.
   */
  @Override
  public String getBody() {
    return body_;
  }
  /**
   * <pre>
   * 请求体
   * </pre>
   *
   * <code>string body = 3;</code>
   * @return The bytes for body.
   */
  @Override
  public ByteString
      getBodyBytes() {
    return ByteString.copyFromUtf8(body_);
  }
  /**
   * <pre>
   * 请求体
   * </pre>
   *
   * <code>string body = 3;</code>
   * @param value The body to set.
   */
  private void setBody(
      String value) {
    value.getClass();
  body_ = value;
  }
  /**
   * <pre>
   * 请求体
   * </pre>
   *
   * <code>string body = 3;</code>
   */
  private void clearBody() {

    body_ = getDefaultInstance().getBody();
  }
  /**
   * <pre>
   * 请求体
   * </pre>
   *
   * <code>string body = 3;</code>
   * @param value The bytes for body to set.
   */
  private void setBodyBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    body_ = value.toStringUtf8();

  }

  public static final int BYTESBODY_FIELD_NUMBER = 4;
  private ByteString bytesBody_ = ByteString.EMPTY;
  /**
   * <pre>
   * 可选：二进制消息体
   * </pre>
   *
   * <code>bytes bytesBody = 4;</code>
   * @return The bytesBody.
   */
  @Override
  public ByteString getBytesBody() {
    return bytesBody_;
  }
  /**
   * <pre>
   * 可选：二进制消息体
   * </pre>
   *
   * <code>bytes bytesBody = 4;</code>
   * @param value The bytesBody to set.
   */
  private void setBytesBody(ByteString value) {
    value.getClass();
  
    bytesBody_ = value;
  }
  /**
   * <pre>
   * 可选：二进制消息体
   * </pre>
   *
   * <code>bytes bytesBody = 4;</code>
   */
  private void clearBytesBody() {

    bytesBody_ = getDefaultInstance().getBytesBody();
  }

  public static final int HEADERS_FIELD_NUMBER = 5;
  public static final class HeadersDefaultEntryHolder {
    static final MapEntryLite<
        String, String> defaultEntry =
            MapEntryLite.
            <String, String>newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");

    private HeadersDefaultEntryHolder() {
    }
  }
  private MapFieldLite<
      String, String> headers_ =
          MapFieldLite.emptyMapField();
  private MapFieldLite<String, String>
  internalGetHeaders() {
    return headers_;
  }
  private MapFieldLite<String, String>
  internalGetMutableHeaders() {
    if (!headers_.isMutable()) {
      headers_ = headers_.mutableCopy();
    }
    return headers_;
  }
  public int getHeadersCount() {
    return internalGetHeaders().size();
  }
  /**
   * <pre>
   * 请求头（可选）
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  @Override
  public boolean containsHeaders(
      String key) {
    key.getClass();
    return internalGetHeaders().containsKey(key);
  }
  /**
   * Use {@link #getHeadersMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, String> getHeaders() {
    return getHeadersMap();
  }
  /**
   * <pre>
   * 请求头（可选）
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  @Override
  public Map<String, String> getHeadersMap() {
    return Collections.unmodifiableMap(
        internalGetHeaders());
  }
  /**
   * <pre>
   * 请求头（可选）
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  @Override
  public String getHeadersOrDefault(
      String key,
      String defaultValue) {
    key.getClass();
    MapFieldLite<String, String> map =
        internalGetHeaders();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * 请求头（可选）
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  @Override
  public String getHeadersOrThrow(
      String key) {
    key.getClass();
    MapFieldLite<String, String> map =
        internalGetHeaders();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }
  private Map<String, String>
  getMutableHeadersMap() {
    return internalGetMutableHeaders();
  }

  public static final int REQUEST_ID_FIELD_NUMBER = 6;
  private String requestId_ = "";
  /**
   * <pre>
   * 请求ID
   * </pre>
   *
   * <code>string requestId = 6;</code>
   * @return The requestId.
   */
  @Override
  public String getRequestId() {
    return requestId_;
  }
  /**
   * <pre>
   * 请求ID
   * </pre>
   *
   * <code>string requestId = 6;</code>
   * @return The bytes for requestId.
   */
  @Override
  public ByteString
      getRequestIdBytes() {
    return ByteString.copyFromUtf8(requestId_);
  }
  /**
   * <pre>
   * 请求ID
   * </pre>
   *
   * <code>string requestId = 6;</code>
   * @param value The requestId to set.
   */
  private void setRequestId(
      String value) {
    value.getClass();
  requestId_ = value;
  }
  /**
   * <pre>
   * 请求ID
   * </pre>
   *
   * <code>string requestId = 6;</code>
   */
  private void clearRequestId() {

    requestId_ = getDefaultInstance().getRequestId();
  }
  /**
   * <pre>
   * 请求ID
   * </pre>
   *
   * <code>string requestId = 6;</code>
   * @param value The bytes for requestId to set.
   */
  private void setRequestIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    requestId_ = value.toStringUtf8();

  }

  public static RequestMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RequestMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RequestMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RequestMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RequestMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RequestMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RequestMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RequestMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RequestMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RequestMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        RequestMessage, Builder> implements
      RequestMessageOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 请求路径
     * </pre>
     *
     * <code>string path = 1;</code>
     * @return The path.
     */
    @Override
    public String getPath() {
      return instance.getPath();
    }
    /**
     * <pre>
     * 请求路径
     * </pre>
     *
     * <code>string path = 1;</code>
     * @return The bytes for path.
     */
    @Override
    public ByteString
        getPathBytes() {
      return instance.getPathBytes();
    }
    /**
     * <pre>
     * 请求路径
     * </pre>
     *
     * <code>string path = 1;</code>
     * @param value The path to set.
     * @return This builder for chaining.
     */
    public Builder setPath(
        String value) {
      copyOnWrite();
      instance.setPath(value);
      return this;
    }
    /**
     * <pre>
     * 请求路径
     * </pre>
     *
     * <code>string path = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPath() {
      copyOnWrite();
      instance.clearPath();
      return this;
    }
    /**
     * <pre>
     * 请求路径
     * </pre>
     *
     * <code>string path = 1;</code>
     * @param value The bytes for path to set.
     * @return This builder for chaining.
     */
    public Builder setPathBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPathBytes(value);
      return this;
    }

    /**
     * <pre>
     * 请求方法
     * </pre>
     *
     * <code>string method = 2;</code>
     * @return The method.
     */
    @Override
    public String getMethod() {
      return instance.getMethod();
    }
    /**
     * <pre>
     * 请求方法
     * </pre>
     *
     * <code>string method = 2;</code>
     * @return The bytes for method.
     */
    @Override
    public ByteString
        getMethodBytes() {
      return instance.getMethodBytes();
    }
    /**
     * <pre>
     * 请求方法
     * </pre>
     *
     * <code>string method = 2;</code>
     * @param value The method to set.
     * @return This builder for chaining.
     */
    public Builder setMethod(
        String value) {
      copyOnWrite();
      instance.setMethod(value);
      return this;
    }
    /**
     * <pre>
     * 请求方法
     * </pre>
     *
     * <code>string method = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMethod() {
      copyOnWrite();
      instance.clearMethod();
      return this;
    }
    /**
     * <pre>
     * 请求方法
     * </pre>
     *
     * <code>string method = 2;</code>
     * @param value The bytes for method to set.
     * @return This builder for chaining.
     */
    public Builder setMethodBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMethodBytes(value);
      return this;
    }

    /**
     * <pre>
     * 请求体
     * </pre>
     *
     * <code>string body = 3;</code>
     * @return The body.
     */
    @Override
    public String getBody() {
      return instance.getBody();
    }
    /**
     * <pre>
     * 请求体
     * </pre>
     *
     * <code>string body = 3;</code>
     * @return The bytes for body.
     */
    @Override
    public ByteString
        getBodyBytes() {
      return instance.getBodyBytes();
    }
    /**
     * <pre>
     * 请求体
     * </pre>
     *
     * <code>string body = 3;</code>
     * @param value The body to set.
     * @return This builder for chaining.
     */
    public Builder setBody(
        String value) {
      copyOnWrite();
      instance.setBody(value);
      return this;
    }
    /**
     * <pre>
     * 请求体
     * </pre>
     *
     * <code>string body = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearBody() {
      copyOnWrite();
      instance.clearBody();
      return this;
    }
    /**
     * <pre>
     * 请求体
     * </pre>
     *
     * <code>string body = 3;</code>
     * @param value The bytes for body to set.
     * @return This builder for chaining.
     */
    public Builder setBodyBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBodyBytes(value);
      return this;
    }

    /**
     * <pre>
     * 可选：二进制消息体
     * </pre>
     *
     * <code>bytes bytesBody = 4;</code>
     * @return The bytesBody.
     */
    @Override
    public ByteString getBytesBody() {
      return instance.getBytesBody();
    }
    /**
     * <pre>
     * 可选：二进制消息体
     * </pre>
     *
     * <code>bytes bytesBody = 4;</code>
     * @param value The bytesBody to set.
     * @return This builder for chaining.
     */
    public Builder setBytesBody(ByteString value)  {
      copyOnWrite();
      instance.setBytesBody(value);
      return this;
    }
    /**
     * <pre>
     * 可选：二进制消息体
     * </pre>
     *
     * <code>bytes bytesBody = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearBytesBody() {
      copyOnWrite();
      instance.clearBytesBody();
      return this;
    }

    @Override
    public int getHeadersCount() {
      return instance.getHeadersMap().size();
    }
    /**
     * <pre>
     * 请求头（可选）
     * </pre>
     *
     * <code>map&lt;string, string&gt; headers = 5;</code>
     */

    @Override
    public boolean containsHeaders(
        String key) {
      key.getClass();
      return instance.getHeadersMap().containsKey(key);
    }
    /**
     * Use {@link #getHeadersMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getHeaders() {
      return getHeadersMap();
    }
    /**
     * <pre>
     * 请求头（可选）
     * </pre>
     *
     * <code>map&lt;string, string&gt; headers = 5;</code>
     */
    @Override
    public Map<String, String> getHeadersMap() {
      return Collections.unmodifiableMap(
          instance.getHeadersMap());
    }
    /**
     * <pre>
     * 请求头（可选）
     * </pre>
     *
     * <code>map&lt;string, string&gt; headers = 5;</code>
     */
    @Override
    public String getHeadersOrDefault(
        String key,
        String defaultValue) {
      key.getClass();
      Map<String, String> map = instance.getHeadersMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * 请求头（可选）
     * </pre>
     *
     * <code>map&lt;string, string&gt; headers = 5;</code>
     */
    @Override
    public String getHeadersOrThrow(
        String key) {
      key.getClass();
      Map<String, String> map = instance.getHeadersMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    public Builder clearHeaders() {
      copyOnWrite();
      instance.getMutableHeadersMap().clear();
      return this;
    }
    /**
     * <pre>
     * 请求头（可选）
     * </pre>
     *
     * <code>map&lt;string, string&gt; headers = 5;</code>
     */

    public Builder removeHeaders(
        String key) {
      key.getClass();
      copyOnWrite();
      instance.getMutableHeadersMap().remove(key);
      return this;
    }
    /**
     * <pre>
     * 请求头（可选）
     * </pre>
     *
     * <code>map&lt;string, string&gt; headers = 5;</code>
     */
    public Builder putHeaders(
        String key,
        String value) {
      key.getClass();
      value.getClass();
      copyOnWrite();
      instance.getMutableHeadersMap().put(key, value);
      return this;
    }
    /**
     * <pre>
     * 请求头（可选）
     * </pre>
     *
     * <code>map&lt;string, string&gt; headers = 5;</code>
     */
    public Builder putAllHeaders(
        Map<String, String> values) {
      copyOnWrite();
      instance.getMutableHeadersMap().putAll(values);
      return this;
    }

    /**
     * <pre>
     * 请求ID
     * </pre>
     *
     * <code>string requestId = 6;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return instance.getRequestId();
    }
    /**
     * <pre>
     * 请求ID
     * </pre>
     *
     * <code>string requestId = 6;</code>
     * @return The bytes for requestId.
     */
    @Override
    public ByteString
        getRequestIdBytes() {
      return instance.getRequestIdBytes();
    }
    /**
     * <pre>
     * 请求ID
     * </pre>
     *
     * <code>string requestId = 6;</code>
     * @param value The requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestId(
        String value) {
      copyOnWrite();
      instance.setRequestId(value);
      return this;
    }
    /**
     * <pre>
     * 请求ID
     * </pre>
     *
     * <code>string requestId = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearRequestId() {
      copyOnWrite();
      instance.clearRequestId();
      return this;
    }
    /**
     * <pre>
     * 请求ID
     * </pre>
     *
     * <code>string requestId = 6;</code>
     * @param value The bytes for requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setRequestIdBytes(value);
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
        return new RequestMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "path_",
            "method_",
            "body_",
            "bytesBody_",
            "headers_",
            HeadersDefaultEntryHolder.defaultEntry,
            "requestId_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0001\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\n\u00052\u0006\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<RequestMessage> parser = PARSER;
        if (parser == null) {
          synchronized (RequestMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RequestMessage>(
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


  private static final RequestMessage DEFAULT_INSTANCE;
  static {
    RequestMessage defaultInstance = new RequestMessage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RequestMessage.class, defaultInstance);
  }

  public static RequestMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<RequestMessage> PARSER;

  public static Parser<RequestMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
