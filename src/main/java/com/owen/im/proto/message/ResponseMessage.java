package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ResponseMessage extends
    GeneratedMessageLite<ResponseMessage, ResponseMessage.Builder> implements
    ResponseMessageOrBuilder {
  private ResponseMessage() {
    requestId_ = "";
    body_ = "";
    extension_ = "";
  }
  public static final int REQUEST_ID_FIELD_NUMBER = 1;
  private String requestId_;
  /**
   * <pre>
   * 请求的标识
   * </pre>
   *
   * <code>string requestId = 1;</code>
   * @return The requestId.
   */
  @Override
  public String getRequestId() {
    return requestId_;
  }
  /**
   * <pre>
   * 请求的标识
   * </pre>
   *
   * <code>string requestId = 1;</code>
   * @return The bytes for requestId.
   */
  @Override
  public ByteString
      getRequestIdBytes() {
    return ByteString.copyFromUtf8(requestId_);
  }
  /**
   * <pre>
   * 请求的标识
   * </pre>
   *
   * <code>string requestId = 1;</code>
   * @param value The requestId to set.
   */
  private void setRequestId(
      String value) {
    value.getClass();
  
    requestId_ = value;
  }
  /**
   * <pre>
   * 请求的标识
   * </pre>
   *
   * <code>string requestId = 1;</code>
   */
  private void clearRequestId() {
    
    requestId_ = getDefaultInstance().getRequestId();
  }
  /**
   * <pre>
   * 请求的标识
   * </pre>
   *
   * <code>string requestId = 1;</code>
   * @param value The bytes for requestId to set.
   */
  private void setRequestIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    requestId_ = value.toStringUtf8();
    
  }

  public static final int STATUS_FIELD_NUMBER = 2;
  private int status_;
  /**
   * <pre>
   * 请求的执行状态码
   * </pre>
   *
   * <code>int32 status = 2;</code>
   * @return The status.
   */
  @Override
  public int getStatus() {
    return status_;
  }
  /**
   * <pre>
   * 请求的执行状态码
   * </pre>
   *
   * <code>int32 status = 2;</code>
   * @param value The status to set.
   */
  private void setStatus(int value) {
    
    status_ = value;
  }
  /**
   * <pre>
   * 请求的执行状态码
   * </pre>
   *
   * <code>int32 status = 2;</code>
   */
  private void clearStatus() {
    
    status_ = 0;
  }

  public static final int BODY_FIELD_NUMBER = 3;
  private String body_;
  /**
   * <pre>
   * 请求的执行结果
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
   * 请求的执行结果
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
   * 请求的执行结果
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
   * 请求的执行结果
   * </pre>
   *
   * <code>string body = 3;</code>
   */
  private void clearBody() {
    
    body_ = getDefaultInstance().getBody();
  }
  /**
   * <pre>
   * 请求的执行结果
   * </pre>
   *
   * <code>string body = 3;</code>
   * @param value The bytes for body to set.
   */
  private void setBodyBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    body_ = value.toStringUtf8();
    
  }

  public static final int EXTENSION_FIELD_NUMBER = 4;
  private String extension_;
  /**
   * <pre>
   * 请求返回的一些自定义字段
   * </pre>
   *
   * <code>string extension = 4;</code>
   * @return The extension.
   */
  @Override
  public String getExtension() {
    return extension_;
  }
  /**
   * <pre>
   * 请求返回的一些自定义字段
   * </pre>
   *
   * <code>string extension = 4;</code>
   * @return The bytes for extension.
   */
  @Override
  public ByteString
      getExtensionBytes() {
    return ByteString.copyFromUtf8(extension_);
  }
  /**
   * <pre>
   * 请求返回的一些自定义字段
   * </pre>
   *
   * <code>string extension = 4;</code>
   * @param value The extension to set.
   */
  private void setExtension(
      String value) {
    value.getClass();
  
    extension_ = value;
  }
  /**
   * <pre>
   * 请求返回的一些自定义字段
   * </pre>
   *
   * <code>string extension = 4;</code>
   */
  private void clearExtension() {
    
    extension_ = getDefaultInstance().getExtension();
  }
  /**
   * <pre>
   * 请求返回的一些自定义字段
   * </pre>
   *
   * <code>string extension = 4;</code>
   * @param value The bytes for extension to set.
   */
  private void setExtensionBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    extension_ = value.toStringUtf8();
    
  }

  public static ResponseMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ResponseMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ResponseMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ResponseMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ResponseMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ResponseMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ResponseMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ResponseMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ResponseMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ResponseMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ResponseMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ResponseMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ResponseMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ResponseMessage}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ResponseMessage, Builder> implements
      // @@protoc_insertion_point(builder_implements:ResponseMessage)
      ResponseMessageOrBuilder {
    // Construct using ResponseMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 请求的标识
     * </pre>
     *
     * <code>string requestId = 1;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return instance.getRequestId();
    }
    /**
     * <pre>
     * 请求的标识
     * </pre>
     *
     * <code>string requestId = 1;</code>
     * @return The bytes for requestId.
     */
    @Override
    public ByteString
        getRequestIdBytes() {
      return instance.getRequestIdBytes();
    }
    /**
     * <pre>
     * 请求的标识
     * </pre>
     *
     * <code>string requestId = 1;</code>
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
     * 请求的标识
     * </pre>
     *
     * <code>string requestId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRequestId() {
      copyOnWrite();
      instance.clearRequestId();
      return this;
    }
    /**
     * <pre>
     * 请求的标识
     * </pre>
     *
     * <code>string requestId = 1;</code>
     * @param value The bytes for requestId to set.
     * @return This builder for chaining.
     */
    public Builder setRequestIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setRequestIdBytes(value);
      return this;
    }

    /**
     * <pre>
     * 请求的执行状态码
     * </pre>
     *
     * <code>int32 status = 2;</code>
     * @return The status.
     */
    @Override
    public int getStatus() {
      return instance.getStatus();
    }
    /**
     * <pre>
     * 请求的执行状态码
     * </pre>
     *
     * <code>int32 status = 2;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(int value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    /**
     * <pre>
     * 请求的执行状态码
     * </pre>
     *
     * <code>int32 status = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      copyOnWrite();
      instance.clearStatus();
      return this;
    }

    /**
     * <pre>
     * 请求的执行结果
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
     * 请求的执行结果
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
     * 请求的执行结果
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
     * 请求的执行结果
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
     * 请求的执行结果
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
     * 请求返回的一些自定义字段
     * </pre>
     *
     * <code>string extension = 4;</code>
     * @return The extension.
     */
    @Override
    public String getExtension() {
      return instance.getExtension();
    }
    /**
     * <pre>
     * 请求返回的一些自定义字段
     * </pre>
     *
     * <code>string extension = 4;</code>
     * @return The bytes for extension.
     */
    @Override
    public ByteString
        getExtensionBytes() {
      return instance.getExtensionBytes();
    }
    /**
     * <pre>
     * 请求返回的一些自定义字段
     * </pre>
     *
     * <code>string extension = 4;</code>
     * @param value The extension to set.
     * @return This builder for chaining.
     */
    public Builder setExtension(
        String value) {
      copyOnWrite();
      instance.setExtension(value);
      return this;
    }
    /**
     * <pre>
     * 请求返回的一些自定义字段
     * </pre>
     *
     * <code>string extension = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearExtension() {
      copyOnWrite();
      instance.clearExtension();
      return this;
    }
    /**
     * <pre>
     * 请求返回的一些自定义字段
     * </pre>
     *
     * <code>string extension = 4;</code>
     * @param value The bytes for extension to set.
     * @return This builder for chaining.
     */
    public Builder setExtensionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setExtensionBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:ResponseMessage)
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ResponseMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "requestId_",
          "status_",
          "body_",
          "extension_",
        };
        String info =
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002\u0004\u0003"
            + "Ȉ\u0004Ȉ";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ResponseMessage> parser = PARSER;
        if (parser == null) {
          synchronized (ResponseMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ResponseMessage>(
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


  // @@protoc_insertion_point(class_scope:ResponseMessage)
  private static final ResponseMessage DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so
    // we don't need to do anything.
    ResponseMessage defaultInstance = new ResponseMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ResponseMessage.class, defaultInstance);
  }

  public static ResponseMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ResponseMessage> PARSER;

  public static com.google.protobuf.Parser<ResponseMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
