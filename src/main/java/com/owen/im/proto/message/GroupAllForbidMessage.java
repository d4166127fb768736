package com.owen.im.proto.message;

/**
 * Protobuf type {@code com.owen.im.proto.message.GroupAllForbidMessage}
 */
public final class GroupAllForbidMessage extends
    com.google.protobuf.GeneratedMessageLite<
        GroupAllForbidMessage, GroupAllForbidMessage.Builder> implements
    GroupAllForbidMessageOrBuilder {
  private GroupAllForbidMessage() {
    uid_ = emptyProtobufList();
    gid_ = "";
  }
  public static final int UID_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<String> uid_;
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  public java.util.List<String>
      getUidList() {
    return uid_;
  }
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  public int getUidCount() {
    return uid_.size();
  }
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  public String getUid(int index) {
    return uid_.get(index);
  }
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  public com.google.protobuf.ByteString
      getUidBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        uid_.get(index));
  }
  private void ensureUidIsMutable() {
    com.google.protobuf.Internal.ProtobufList<String> tmp = uid_;
    if (!tmp.isModifiable()) {
      uid_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  private void setUid(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureUidIsMutable();
    uid_.set(index, value);
  }
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  private void addUid(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  ensureUidIsMutable();
    uid_.add(value);
  }
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  private void addAllUid(
      Iterable<String> values) {
    ensureUidIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, uid_);
  }
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  private void clearUid() {
    uid_ = emptyProtobufList();
  }
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  private void addUidBytes(
      com.google.protobuf.ByteString value) {
  checkByteStringIsUtf8(value);
  ensureUidIsMutable();
    uid_.add(value.toStringUtf8());
  }

  public static final int GID_FIELD_NUMBER = 2;
  private String gid_;
  /**
   * <pre>
   *群组id
   * </pre>
   *
   * <code>string gid = 2;</code>
   */
  public String getGid() {
    return gid_;
  }
  /**
   * <pre>
   *群组id
   * </pre>
   *
   * <code>string gid = 2;</code>
   */
  public com.google.protobuf.ByteString
      getGidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gid_);
  }
  /**
   * <pre>
   *群组id
   * </pre>
   *
   * <code>string gid = 2;</code>
   */
  private void setGid(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    gid_ = value;
  }
  /**
   * <pre>
   *群组id
   * </pre>
   *
   * <code>string gid = 2;</code>
   */
  private void clearGid() {

    gid_ = getDefaultInstance().getGid();
  }
  /**
   * <pre>
   *群组id
   * </pre>
   *
   * <code>string gid = 2;</code>
   */
  private void setGidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    gid_ = value.toStringUtf8();
  }

  public static GroupAllForbidMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupAllForbidMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupAllForbidMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static GroupAllForbidMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GroupAllForbidMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupAllForbidMessage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupAllForbidMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GroupAllForbidMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GroupAllForbidMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GroupAllForbidMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
public static GroupAllForbidMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
    }
    public static GroupAllForbidMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
    }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GroupAllForbidMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.owen.im.proto.message.GroupAllForbidMessage}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        GroupAllForbidMessage, Builder> implements
      GroupAllForbidMessageOrBuilder {
    // Construct using com.owen.im.proto.message.GroupAllForbidMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *被禁言的用户
     * </pre>
     *
     * <code>repeated string uid = 1;</code>
     */
    public java.util.List<String>
        getUidList() {
      return java.util.Collections.unmodifiableList(
          instance.getUidList());
    }
    /**
     * <pre>
     *被禁言的用户
     * </pre>
     *
     * <code>repeated string uid = 1;</code>
     */
    public int getUidCount() {
      return instance.getUidCount();
    }
    /**
     * <pre>
     *被禁言的用户
     * </pre>
     *
     * <code>repeated string uid = 1;</code>
     */
    public String getUid(int index) {
      return instance.getUid(index);
    }
    /**
     * <pre>
     *被禁言的用户
     * </pre>
     *
     * <code>repeated string uid = 1;</code>
     */
    public com.google.protobuf.ByteString
        getUidBytes(int index) {
      return instance.getUidBytes(index);
    }
    /**
     * <pre>
     *被禁言的用户
     * </pre>
     *
     * <code>repeated string uid = 1;</code>
     */
    public Builder setUid(
        int index, String value) {
      copyOnWrite();
      instance.setUid(index, value);
      return this;
    }
    /**
     * <pre>
     *被禁言的用户
     * </pre>
     *
     * <code>repeated string uid = 1;</code>
     */
    public Builder addUid(
        String value) {
      copyOnWrite();
      instance.addUid(value);
      return this;
    }
    /**
     * <pre>
     *被禁言的用户
     * </pre>
     *
     * <code>repeated string uid = 1;</code>
     */
    public Builder addAllUid(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllUid(values);
      return this;
    }
    /**
     * <pre>
     *被禁言的用户
     * </pre>
     *
     * <code>repeated string uid = 1;</code>
     */
    public Builder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }
    /**
     * <pre>
     *被禁言的用户
     * </pre>
     *
     * <code>repeated string uid = 1;</code>
     */
    public Builder addUidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addUidBytes(value);
      return this;
    }

    /**
     * <pre>
     *群组id
     * </pre>
     *
     * <code>string gid = 2;</code>
     */
    public String getGid() {
      return instance.getGid();
    }
    /**
     * <pre>
     *群组id
     * </pre>
     *
     * <code>string gid = 2;</code>
     */
    public com.google.protobuf.ByteString
        getGidBytes() {
      return instance.getGidBytes();
    }
    /**
     * <pre>
     *群组id
     * </pre>
     *
     * <code>string gid = 2;</code>
     */
    public Builder setGid(
        String value) {
      copyOnWrite();
      instance.setGid(value);
      return this;
    }
    /**
     * <pre>
     *群组id
     * </pre>
     *
     * <code>string gid = 2;</code>
     */
    public Builder clearGid() {
      copyOnWrite();
      instance.clearGid();
      return this;
    }
    /**
     * <pre>
     *群组id
     * </pre>
     *
     * <code>string gid = 2;</code>
     */
    public Builder setGidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGidBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GroupAllForbidMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
            "uid_",
            "gid_",
        };
        String info =
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u021a\u0002\u0208";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GroupAllForbidMessage> parser = PARSER;
        if (parser == null) {
          synchronized (GroupAllForbidMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


  private static final GroupAllForbidMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GroupAllForbidMessage();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GroupAllForbidMessage.class, DEFAULT_INSTANCE);
  }

  public static GroupAllForbidMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GroupAllForbidMessage> PARSER;

  public static com.google.protobuf.Parser<GroupAllForbidMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
