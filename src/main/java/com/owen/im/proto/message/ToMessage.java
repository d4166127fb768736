package com.owen.im.proto.message;

/**
 * Protobuf type {@code com.owen.im.proto.message.ToMessage}
 *
 */
public final class ToMessage extends
    com.google.protobuf.GeneratedMessageLite<
        ToMessage, ToMessage.Builder> implements
    // @@protoc_insertion_point(message_implements:com.owen.im.proto.message.ToMessage)
    ToMessageOrBuilder {
  private ToMessage() {
    to_ = "";
    msgId_ = emptyProtobufList();
  }
  public static final int CHAT_TYPE_FIELD_NUMBER = 1;
  private int chatType_;
  /**
   * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
   */
  public int getChatTypeValue() {
    return chatType_;
  }
  /**
   * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
   */
  public ChatType getChatType() {
    ChatType result = ChatType.forNumber(chatType_);
    return result == null ? ChatType.UNRECOGNIZED : result;
  }
  /**
   * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
   */
  private void setChatTypeValue(int value) {
      chatType_ = value;
  }
  /**
   * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
   */
  private void setChatType(ChatType value) {
    chatType_ = value.getNumber();

  }
  /**
   * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
   */
  private void clearChatType() {

    chatType_ = 0;
  }

  public static final int TO_FIELD_NUMBER = 2;
  private java.lang.String to_;
  /**
   * <code>string to = 2;</code>
   */
  public java.lang.String getTo() {
    return to_;
  }
  /**
   * <code>string to = 2;</code>
   */
  public com.google.protobuf.ByteString
      getToBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(to_);
  }
  /**
   * <code>string to = 2;</code>
   */
  private void setTo(
      java.lang.String value) {
    value.getClass();

    to_ = value;
  }
  /**
   * <code>string to = 2;</code>
   */
  private void setToBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    to_ = value.toStringUtf8();

  }
  /**
   * <code>string to = 2;</code>
   */
  private void clearTo() {

    to_ = getDefaultInstance().getTo();
  }

  public static final int MSG_ID_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> msgId_;
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  public java.util.List<java.lang.String>
      getMsgIdList() {
    return msgId_;
  }
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  public int getMsgIdCount() {
    return msgId_.size();
  }
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  public java.lang.String getMsgId(int index) {
    return msgId_.get(index);
  }
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  public com.google.protobuf.ByteString
      getMsgIdBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(msgId_.get(index));
  }
  private void ensureMsgIdIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = msgId_;
    if (!tmp.isModifiable()) {
      msgId_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  private void setMsgId(
      int index, java.lang.String value) {
    value.getClass();
  ensureMsgIdIsMutable();
    msgId_.set(index, value);
  }
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  private void addMsgId(
      java.lang.String value) {
    value.getClass();
  ensureMsgIdIsMutable();
    msgId_.add(value);
  }
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  private void addAllMsgId(
      java.lang.Iterable<java.lang.String> values) {
    ensureMsgIdIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, msgId_);
  }
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  private void clearMsgId() {
    msgId_ = emptyProtobufList();
  }
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  private void addMsgIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ensureMsgIdIsMutable();
    msgId_.add(value.toStringUtf8());
  }

  public static ToMessage parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ToMessage parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ToMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ToMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ToMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ToMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ToMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ToMessage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ToMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ToMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ToMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ToMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ToMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.owen.im.proto.message.ToMessage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ToMessage, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.owen.im.proto.message.ToMessage)
      ToMessageOrBuilder {
    // Construct using com.owen.im.proto.message.ToMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
     */
    @java.lang.Override
    public int getChatTypeValue() {
      return instance.getChatTypeValue();
    }
    /**
     * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
     */
    public Builder setChatTypeValue(int value) {
      copyOnWrite();
      instance.setChatTypeValue(value);
      return this;
    }
    /**
     * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
     */
    @java.lang.Override
    public ChatType getChatType() {
      return instance.getChatType();
    }
    /**
     * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
     */
    public Builder setChatType(ChatType value) {
      copyOnWrite();
      instance.setChatType(value);
      return this;
    }
    /**
     * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
     */
    public Builder clearChatType() {
      copyOnWrite();
      instance.clearChatType();
      return this;
    }

    /**
     * <code>string to = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getTo() {
      return instance.getTo();
    }
    /**
     * <code>string to = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getToBytes() {
      return instance.getToBytes();
    }
    /**
     * <code>string to = 2;</code>
     */
    public Builder setTo(
        java.lang.String value) {
      copyOnWrite();
      instance.setTo(value);
      return this;
    }
    /**
     * <code>string to = 2;</code>
     */
    public Builder clearTo() {
      copyOnWrite();
      instance.clearTo();
      return this;
    }
    /**
     * <code>string to = 2;</code>
     */
    public Builder setToBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setToBytes(value);
      return this;
    }

    /**
     * <code>repeated string msg_id = 3;</code>
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getMsgIdList() {
      return java.util.Collections.unmodifiableList(
          instance.getMsgIdList());
    }
    /**
     * <code>repeated string msg_id = 3;</code>
     */
    @java.lang.Override
    public int getMsgIdCount() {
      return instance.getMsgIdCount();
    }
    /**
     * <code>repeated string msg_id = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getMsgId(int index) {
      return instance.getMsgId(index);
    }
    /**
     * <code>repeated string msg_id = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMsgIdBytes(int index) {
      return instance.getMsgIdBytes(index);
    }
    /**
     * <code>repeated string msg_id = 3;</code>
     */
    public Builder setMsgId(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setMsgId(index, value);
      return this;
    }
    /**
     * <code>repeated string msg_id = 3;</code>
     */
    public Builder addMsgId(
        java.lang.String value) {
      copyOnWrite();
      instance.addMsgId(value);
      return this;
    }
    /**
     * <code>repeated string msg_id = 3;</code>
     */
    public Builder addAllMsgId(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllMsgId(values);
      return this;
    }
    /**
     * <code>repeated string msg_id = 3;</code>
     */
    public Builder clearMsgId() {
      copyOnWrite();
      instance.clearMsgId();
      return this;
    }
    /**
     * <code>repeated string msg_id = 3;</code>
     */
    public Builder addMsgIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addMsgIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.owen.im.proto.message.ToMessage)
  }
  @java.lang.Override
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ToMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "chatType_",
            "to_",
            "msgId_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\f\u0002\u0208" +
              "\u0003\u021a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ToMessage> parser = PARSER;
        if (parser == null) {
          synchronized (ToMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ToMessage>(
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


  // @@protoc_insertion_point(class_scope:com.owen.im.proto.message.ToMessage)
  private static final ToMessage DEFAULT_INSTANCE;
  static {
    ToMessage defaultInstance = new ToMessage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ToMessage.class, defaultInstance);
  }

  public static ToMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ToMessage> PARSER;

  public static com.google.protobuf.Parser<ToMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
