package com.owen.im.proto.message;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code DialogUserMessageTop}
 */
public final class DialogUserMessageTop extends
        GeneratedMessageLite<DialogUserMessageTop,
                DialogUserMessageTop.Builder> implements
        DialogUserMessageTopOrBuilder {
  private DialogUserMessageTop() {
    uid_ = "";
    nick_ = "";
    friendUid_ = "";
    sMsgId_ = "";
    dialogId_ = "";
  }
  public static final int UID_FIELD_NUMBER = 1;
  private java.lang.String uid_;
  /**
   * <code>string uid = 1;</code>
   * @return The uid.
   */
  @java.lang.Override
  public java.lang.String getUid() {
    return uid_;
  }
  /**
   * <code>string uid = 1;</code>
   * @return The bytes for uid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uid_);
  }
  /**
   * <code>string uid = 1;</code>
   * @param value The uid to set.
   */
  private void setUid(
      java.lang.String value) {
    value.getClass();
  
    uid_ = value;
  }
  /**
   * <code>string uid = 1;</code>
   */
  private void clearUid() {
    
    uid_ = getDefaultInstance().getUid();
  }
  /**
   * <code>string uid = 1;</code>
   * @param value The bytes for uid to set.
   */
  private void setUidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uid_ = value.toStringUtf8();
    
  }

  public static final int NICK_FIELD_NUMBER = 2;
  private java.lang.String nick_;
  /**
   * <code>string nick = 2;</code>
   * @return The nick.
   */
  @java.lang.Override
  public java.lang.String getNick() {
    return nick_;
  }
  /**
   * <code>string nick = 2;</code>
   * @return The bytes for nick.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNickBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(nick_);
  }
  /**
   * <code>string nick = 2;</code>
   * @param value The nick to set.
   */
  private void setNick(
      java.lang.String value) {
    value.getClass();
  
    nick_ = value;
  }
  /**
   * <code>string nick = 2;</code>
   */
  private void clearNick() {
    
    nick_ = getDefaultInstance().getNick();
  }
  /**
   * <code>string nick = 2;</code>
   * @param value The bytes for nick to set.
   */
  private void setNickBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    nick_ = value.toStringUtf8();
    
  }

  public static final int FRIEND_UID_FIELD_NUMBER = 3;
  private java.lang.String friendUid_;
  /**
   * <code>string friend_uid = 3;</code>
   * @return The friendUid.
   */
  @java.lang.Override
  public java.lang.String getFriendUid() {
    return friendUid_;
  }
  /**
   * <code>string friend_uid = 3;</code>
   * @return The bytes for friendUid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFriendUidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(friendUid_);
  }
  /**
   * <code>string friend_uid = 3;</code>
   * @param value The friendUid to set.
   */
  private void setFriendUid(
      java.lang.String value) {
    value.getClass();
  
    friendUid_ = value;
  }
  /**
   * <code>string friend_uid = 3;</code>
   */
  private void clearFriendUid() {
    
    friendUid_ = getDefaultInstance().getFriendUid();
  }
  /**
   * <code>string friend_uid = 3;</code>
   * @param value The bytes for friendUid to set.
   */
  private void setFriendUidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    friendUid_ = value.toStringUtf8();
    
  }

  public static final int S_MSG_ID_FIELD_NUMBER = 4;
  private java.lang.String sMsgId_;
  /**
   * <code>string s_msg_id = 4;</code>
   * @return The sMsgId.
   */
  @java.lang.Override
  public java.lang.String getSMsgId() {
    return sMsgId_;
  }
  /**
   * <code>string s_msg_id = 4;</code>
   * @return The bytes for sMsgId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSMsgIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sMsgId_);
  }
  /**
   * <code>string s_msg_id = 4;</code>
   * @param value The sMsgId to set.
   */
  private void setSMsgId(
      java.lang.String value) {
    value.getClass();
  
    sMsgId_ = value;
  }
  /**
   * <code>string s_msg_id = 4;</code>
   */
  private void clearSMsgId() {
    
    sMsgId_ = getDefaultInstance().getSMsgId();
  }
  /**
   * <code>string s_msg_id = 4;</code>
   * @param value The bytes for sMsgId to set.
   */
  private void setSMsgIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    sMsgId_ = value.toStringUtf8();
    
  }

  public static final int DIALOG_ID_FIELD_NUMBER = 5;
  private java.lang.String dialogId_;
  /**
   * <code>string dialog_id = 5;</code>
   * @return The dialogId.
   */
  @java.lang.Override
  public java.lang.String getDialogId() {
    return dialogId_;
  }
  /**
   * <code>string dialog_id = 5;</code>
   * @return The bytes for dialogId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDialogIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(dialogId_);
  }
  /**
   * <code>string dialog_id = 5;</code>
   * @param value The dialogId to set.
   */
  private void setDialogId(
      java.lang.String value) {
    value.getClass();
  
    dialogId_ = value;
  }
  /**
   * <code>string dialog_id = 5;</code>
   */
  private void clearDialogId() {
    
    dialogId_ = getDefaultInstance().getDialogId();
  }
  /**
   * <code>string dialog_id = 5;</code>
   * @param value The bytes for dialogId to set.
   */
  private void setDialogIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    dialogId_ = value.toStringUtf8();
    
  }

  public static final int TYPE_FIELD_NUMBER = 6;
  private int type_;
  /**
   * <code>int32 type = 6;</code>
   * @return The type.
   */
  @java.lang.Override
  public int getType() {
    return type_;
  }
  /**
   * <code>int32 type = 6;</code>
   * @param value The type to set.
   */
  private void setType(int value) {
    
    type_ = value;
  }
  /**
   * <code>int32 type = 6;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.owen.im.proto.message.DialogUserMessageTop parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.owen.im.proto.message.DialogUserMessageTop prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code DialogUserMessageTop}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.owen.im.proto.message.DialogUserMessageTop, Builder> implements
      com.owen.im.proto.message.DialogUserMessageTopOrBuilder {
    // Construct using com.owen.im.proto.message.DialogUserMessageTop.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string uid = 1;</code>
     * @return The uid.
     */
    @java.lang.Override
    public java.lang.String getUid() {
      return instance.getUid();
    }
    /**
     * <code>string uid = 1;</code>
     * @return The bytes for uid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUidBytes() {
      return instance.getUidBytes();
    }
    /**
     * <code>string uid = 1;</code>
     * @param value The uid to set.
     * @return This builder for chaining.
     */
    public Builder setUid(
        java.lang.String value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    /**
     * <code>string uid = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }
    /**
     * <code>string uid = 1;</code>
     * @param value The bytes for uid to set.
     * @return This builder for chaining.
     */
    public Builder setUidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUidBytes(value);
      return this;
    }

    /**
     * <code>string nick = 2;</code>
     * @return The nick.
     */
    @java.lang.Override
    public java.lang.String getNick() {
      return instance.getNick();
    }
    /**
     * <code>string nick = 2;</code>
     * @return The bytes for nick.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNickBytes() {
      return instance.getNickBytes();
    }
    /**
     * <code>string nick = 2;</code>
     * @param value The nick to set.
     * @return This builder for chaining.
     */
    public Builder setNick(
        java.lang.String value) {
      copyOnWrite();
      instance.setNick(value);
      return this;
    }
    /**
     * <code>string nick = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearNick() {
      copyOnWrite();
      instance.clearNick();
      return this;
    }
    /**
     * <code>string nick = 2;</code>
     * @param value The bytes for nick to set.
     * @return This builder for chaining.
     */
    public Builder setNickBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNickBytes(value);
      return this;
    }

    /**
     * <code>string friend_uid = 3;</code>
     * @return The friendUid.
     */
    @java.lang.Override
    public java.lang.String getFriendUid() {
      return instance.getFriendUid();
    }
    /**
     * <code>string friend_uid = 3;</code>
     * @return The bytes for friendUid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFriendUidBytes() {
      return instance.getFriendUidBytes();
    }
    /**
     * <code>string friend_uid = 3;</code>
     * @param value The friendUid to set.
     * @return This builder for chaining.
     */
    public Builder setFriendUid(
        java.lang.String value) {
      copyOnWrite();
      instance.setFriendUid(value);
      return this;
    }
    /**
     * <code>string friend_uid = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFriendUid() {
      copyOnWrite();
      instance.clearFriendUid();
      return this;
    }
    /**
     * <code>string friend_uid = 3;</code>
     * @param value The bytes for friendUid to set.
     * @return This builder for chaining.
     */
    public Builder setFriendUidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFriendUidBytes(value);
      return this;
    }

    /**
     * <code>string s_msg_id = 4;</code>
     * @return The sMsgId.
     */
    @java.lang.Override
    public java.lang.String getSMsgId() {
      return instance.getSMsgId();
    }
    /**
     * <code>string s_msg_id = 4;</code>
     * @return The bytes for sMsgId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSMsgIdBytes() {
      return instance.getSMsgIdBytes();
    }
    /**
     * <code>string s_msg_id = 4;</code>
     * @param value The sMsgId to set.
     * @return This builder for chaining.
     */
    public Builder setSMsgId(
        java.lang.String value) {
      copyOnWrite();
      instance.setSMsgId(value);
      return this;
    }
    /**
     * <code>string s_msg_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearSMsgId() {
      copyOnWrite();
      instance.clearSMsgId();
      return this;
    }
    /**
     * <code>string s_msg_id = 4;</code>
     * @param value The bytes for sMsgId to set.
     * @return This builder for chaining.
     */
    public Builder setSMsgIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSMsgIdBytes(value);
      return this;
    }

    /**
     * <code>string dialog_id = 5;</code>
     * @return The dialogId.
     */
    @java.lang.Override
    public java.lang.String getDialogId() {
      return instance.getDialogId();
    }
    /**
     * <code>string dialog_id = 5;</code>
     * @return The bytes for dialogId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDialogIdBytes() {
      return instance.getDialogIdBytes();
    }
    /**
     * <code>string dialog_id = 5;</code>
     * @param value The dialogId to set.
     * @return This builder for chaining.
     */
    public Builder setDialogId(
        java.lang.String value) {
      copyOnWrite();
      instance.setDialogId(value);
      return this;
    }
    /**
     * <code>string dialog_id = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearDialogId() {
      copyOnWrite();
      instance.clearDialogId();
      return this;
    }
    /**
     * <code>string dialog_id = 5;</code>
     * @param value The bytes for dialogId to set.
     * @return This builder for chaining.
     */
    public Builder setDialogIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDialogIdBytes(value);
      return this;
    }

    /**
     * <code>int32 type = 6;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return instance.getType();
    }
    /**
     * <code>int32 type = 6;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int32 type = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.owen.im.proto.message.DialogUserMessageTop();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "uid_",
            "nick_",
            "friendUid_",
            "sMsgId_",
            "dialogId_",
            "type_",
          };
          java.lang.String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.owen.im.proto.message.DialogUserMessageTop> parser = PARSER;
        if (parser == null) {
          synchronized (com.owen.im.proto.message.DialogUserMessageTop.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.owen.im.proto.message.DialogUserMessageTop>(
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


  private static final com.owen.im.proto.message.DialogUserMessageTop DEFAULT_INSTANCE;
  static {
    DialogUserMessageTop defaultInstance = new DialogUserMessageTop();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DialogUserMessageTop.class, defaultInstance);
  }

  public static com.owen.im.proto.message.DialogUserMessageTop getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DialogUserMessageTop> PARSER;

  public static com.google.protobuf.Parser<DialogUserMessageTop> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
