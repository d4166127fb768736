package com.owen.im.proto.message;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code com.owen.im.proto.message.GroupNotice}
 */
public  final class GroupNotice extends
    com.google.protobuf.GeneratedMessageLite<
        GroupNotice, GroupNotice.Builder> implements
    GroupNoticeOrBuilder {
  private GroupNotice() {
    content_ = "";
    noticeId_ = "";
    ext_ = "";
    transContent_ = "";
  }
  public static final int CONTENT_FIELD_NUMBER = 1;
  private String content_;
  /**
   * <code>string content = 1;</code>
   */
  public String getContent() {
    return content_;
  }
  /**
   * <code>string content = 1;</code>
   */
  public com.google.protobuf.ByteString
      getContentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(content_);
  }
  /**
   * <code>string content = 1;</code>
   */
  private void setContent(
      String value) {
    value.getClass();
  content_ = value;
  }
  /**
   * <code>string content = 1;</code>
   */
  private void clearContent() {

    content_ = getDefaultInstance().getContent();
  }
  /**
   * <code>string content = 1;</code>
   */
  private void setContentBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    content_ = value.toStringUtf8();

  }

  public static final int NOTICE_ID_FIELD_NUMBER = 2;
  private String noticeId_;
  /**
   * <code>string notice_id = 2;</code>
   */
  public String getNoticeId() {
    return noticeId_;
  }
  /**
   * <code>string notice_id = 2;</code>
   */
  public com.google.protobuf.ByteString
      getNoticeIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(noticeId_);
  }
  /**
   * <code>string notice_id = 2;</code>
   */
  private void setNoticeId(
      String value) {
    value.getClass();
  noticeId_ = value;
  }
  /**
   * <code>string notice_id = 2;</code>
   */
  private void clearNoticeId() {

    noticeId_ = getDefaultInstance().getNoticeId();
  }
  /**
   * <code>string notice_id = 2;</code>
   */
  private void setNoticeIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    noticeId_ = value.toStringUtf8();

  }

  public static final int EXT_FIELD_NUMBER = 3;
  private String ext_;
  /**
   * <code>string ext = 3;</code>
   * @return The ext.
   */
  @Override
  public String getExt() {
    return ext_;
  }
  /**
   * <code>string ext = 3;</code>
   * @return The bytes for ext.
   */
  @Override
  public com.google.protobuf.ByteString
      getExtBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ext_);
  }
  /**
   * <code>string ext = 3;</code>
   * @param value The ext to set.
   */
  private void setExt(
      String value) {
    value.getClass();
  ext_ = value;
  }
  /**
   * <code>string ext = 3;</code>
   */
  private void clearExt() {

    ext_ = getDefaultInstance().getExt();
  }
  /**
   * <code>string ext = 3;</code>
   * @param value The bytes for ext to set.
   */
  private void setExtBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    ext_ = value.toStringUtf8();

  }

  public static final int TRANS_CONTENT_FIELD_NUMBER = 4;
  private String transContent_;
  /**
   * <code>string trans_content = 4;</code>
   * @return The transContent.
   */
  @Override
  public String getTransContent() {
    return transContent_;
  }
  /**
   * <code>string trans_content = 4;</code>
   * @return The bytes for transContent.
   */
  @Override
  public com.google.protobuf.ByteString
      getTransContentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(transContent_);
  }
  /**
   * <code>string trans_content = 4;</code>
   * @param value The transContent to set.
   */
  private void setTransContent(
      String value) {
    value.getClass();
  transContent_ = value;
  }
  /**
   * <code>string trans_content = 4;</code>
   */
  private void clearTransContent() {

    transContent_ = getDefaultInstance().getTransContent();
  }
  /**
   * <code>string trans_content = 4;</code>
   * @param value The bytes for transContent to set.
   */
  private void setTransContentBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    transContent_ = value.toStringUtf8();

  }

  public static GroupNotice parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupNotice parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupNotice parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupNotice parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupNotice parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupNotice parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupNotice parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupNotice parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupNotice parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GroupNotice parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupNotice parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupNotice parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GroupNotice prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.owen.im.proto.message.GroupNotice}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        GroupNotice, Builder> implements
      GroupNoticeOrBuilder {
    // Construct using com.owen.im.proto.message.GroupNotice.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string content = 1;</code>
     */
    @Override
    public String getContent() {
      return instance.getContent();
    }
    /**
     * <code>string content = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getContentBytes() {
      return instance.getContentBytes();
    }
    /**
     * <code>string content = 1;</code>
     */
    public Builder setContent(
        String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }
    /**
     * <code>string content = 1;</code>
     */
    public Builder clearContent() {
      copyOnWrite();
      instance.clearContent();
      return this;
    }
    /**
     * <code>string content = 1;</code>
     */
    public Builder setContentBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setContentBytes(value);
      return this;
    }

    /**
     * <code>string notice_id = 2;</code>
     */
    @Override
    public String getNoticeId() {
      return instance.getNoticeId();
    }
    /**
     * <code>string notice_id = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getNoticeIdBytes() {
      return instance.getNoticeIdBytes();
    }
    /**
     * <code>string notice_id = 2;</code>
     */
    public Builder setNoticeId(
        String value) {
      copyOnWrite();
      instance.setNoticeId(value);
      return this;
    }
    /**
     * <code>string notice_id = 2;</code>
     */
    public Builder clearNoticeId() {
      copyOnWrite();
      instance.clearNoticeId();
      return this;
    }
    /**
     * <code>string notice_id = 2;</code>
     */
    public Builder setNoticeIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNoticeIdBytes(value);
      return this;
    }

    /**
     * <code>string ext = 3;</code>
     * @return The ext.
     */
    @Override
    public String getExt() {
      return instance.getExt();
    }
    /**
     * <code>string ext = 3;</code>
     * @return The bytes for ext.
     */
    @Override
    public com.google.protobuf.ByteString
        getExtBytes() {
      return instance.getExtBytes();
    }
    /**
     * <code>string ext = 3;</code>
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
     * <code>string ext = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearExt() {
      copyOnWrite();
      instance.clearExt();
      return this;
    }
    /**
     * <code>string ext = 3;</code>
     * @param value The bytes for ext to set.
     * @return This builder for chaining.
     */
    public Builder setExtBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setExtBytes(value);
      return this;
    }

    /**
     * <code>string trans_content = 4;</code>
     * @return The transContent.
     */
    @Override
    public String getTransContent() {
      return instance.getTransContent();
    }
    /**
     * <code>string trans_content = 4;</code>
     * @return The bytes for transContent.
     */
    @Override
    public com.google.protobuf.ByteString
        getTransContentBytes() {
      return instance.getTransContentBytes();
    }
    /**
     * <code>string trans_content = 4;</code>
     * @param value The transContent to set.
     * @return This builder for chaining.
     */
    public Builder setTransContent(
        String value) {
      copyOnWrite();
      instance.setTransContent(value);
      return this;
    }
    /**
     * <code>string trans_content = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTransContent() {
      copyOnWrite();
      instance.clearTransContent();
      return this;
    }
    /**
     * <code>string trans_content = 4;</code>
     * @param value The bytes for transContent to set.
     * @return This builder for chaining.
     */
    public Builder setTransContentBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTransContentBytes(value);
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
        return new GroupNotice();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "content_",
            "noticeId_",
            "ext_",
            "transContent_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003" +
              "\u0208\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GroupNotice> parser = PARSER;
        if (parser == null) {
          synchronized (GroupNotice.class) {
            parser = PARSER;
            if (parser == null) {
              parser = 
                  new DefaultInstanceBasedParser<GroupNotice>(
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


  private static final GroupNotice DEFAULT_INSTANCE;
  static {
    GroupNotice defaultInstance = new GroupNotice();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        GroupNotice.class, defaultInstance);
  }

  public static GroupNotice getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GroupNotice> PARSER;

  public static com.google.protobuf.Parser<GroupNotice> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
