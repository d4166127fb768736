package com.owen.im.proto.message;

/**
 * IMMessage 消息类型的父类
 * 在 dataType 中指定消息类型
 */
public final class IMMessage extends
    com.google.protobuf.GeneratedMessageLite<
        IMMessage, IMMessage.Builder> implements
    IMMessageOrBuilder {
  private IMMessage() {
  }
  /**
   * <pre>
   * 具体消息类型
   * </pre>
   */
  public enum DataType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 登录认证消息
     * </pre>
     */
    IMAuthMessage(0),
    /**
     * <pre>
     * 登录认证回复消息
     * </pre>
     */
    IMAuthMessageAck(1),
    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    IMChatMessage(2),
    /**
     * <pre>
     * 聊天消息回复
     * </pre>
     */
    IMChatMessageACK(3),
    IMChatMessageToACK(4),
    /**
     * <pre>
     * 心跳检测
     * </pre>
     */
    IMPingMessage(5),
    /**
     * <pre>
     * 心跳检测回复
     * </pre>
     */
    IMPongMessage(6),
    /**
     * <pre>
     * 离线消息
     * </pre>
     */
    IMOffLineMessage(7),
    /**
     * <pre>
     * 服务端消息
     * </pre>
     */
    IMServerMessage(8),
    RequestMessage(9),
    ResponseMessage(10),
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 登录认证消息
     * </pre>
     */
    public static final int IMAuthMessage_VALUE = 0;
    /**
     * <pre>
     * 登录认证回复消息
     * </pre>
     */
    public static final int IMAuthMessageAck_VALUE = 1;
    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    public static final int IMChatMessage_VALUE = 2;
    /**
     * <pre>
     * 聊天消息回复
     * </pre>
     */
    public static final int IMChatMessageACK_VALUE = 3;
    public static final int IMChatMessageToACK_VALUE = 4;
    /**
     * <pre>
     * 心跳检测
     * </pre>
     */
    public static final int IMPingMessage_VALUE = 5;
    /**
     * <pre>
     * 心跳检测回复
     * </pre>
     */
    public static final int IMPongMessage_VALUE = 6;
    /**
     * <pre>
     * 离线消息
     * </pre>
     */
    public static final int IMOffLineMessage_VALUE = 7;
    /**
     * <pre>
     * 服务端消息
     * </pre>
     */
    public static final int IMServerMessage_VALUE = 8;
    public static final int RequestMessage_VALUE = 9;
    public static final int ResponseMessage_VALUE = 10;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static DataType valueOf(int value) {
      return forNumber(value);
    }

    public static DataType forNumber(int value) {
      switch (value) {
        case 0: return IMAuthMessage;
        case 1: return IMAuthMessageAck;
        case 2: return IMChatMessage;
        case 3: return IMChatMessageACK;
        case 4: return IMChatMessageToACK;
        case 5: return IMPingMessage;
        case 6: return IMPongMessage;
        case 7: return IMOffLineMessage;
        case 8: return IMServerMessage;
        case 9: return RequestMessage;
        case 10: return ResponseMessage;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<DataType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        DataType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<DataType>() {
            public DataType findValueByNumber(int number) {
              return DataType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return DataTypeVerifier.INSTANCE;
    }
    public static final class DataTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new DataTypeVerifier();
            private DataTypeVerifier() {
            }
            @java.lang.Override
            public boolean isInRange(int number) {
              return DataType.forNumber(number) != null;
            }
          };

    private final int value;

    private DataType(int value) {
      this.value = value;
    }

  }

  private int dataBodyCase_ = 0;
  private java.lang.Object dataBody_;
  public enum DataBodyCase {
    CHATMESSAGE(2),
    CHATMESSAGEACK(3),
    CHATMESSAGETOACK(4),
    AUTHMESSAGE(5),
    AUTHMESSAGEACK(6),
    PINGMESSAGE(7),
    PONGMESSAGE(8),
    OFFLINEMESSAGE(9),
    SERVERMESSAGE(10),
    REQUESTMESSAGE(11),
    RESPONSEMESSAGE(12),
    DATABODY_NOT_SET(0);
    private final int value;
    private DataBodyCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static DataBodyCase valueOf(int value) {
      return forNumber(value);
    }

    public static DataBodyCase forNumber(int value) {
      switch (value) {
        case 2: return CHATMESSAGE;
        case 3: return CHATMESSAGEACK;
        case 4: return CHATMESSAGETOACK;
        case 5: return AUTHMESSAGE;
        case 6: return AUTHMESSAGEACK;
        case 7: return PINGMESSAGE;
        case 8: return PONGMESSAGE;
        case 9: return OFFLINEMESSAGE;
        case 10: return SERVERMESSAGE;
        case 11: return REQUESTMESSAGE;
        case 12: return RESPONSEMESSAGE;
        case 0: return DATABODY_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  @java.lang.Override
  public DataBodyCase
  getDataBodyCase() {
    return DataBodyCase.forNumber(
        dataBodyCase_);
  }

  private void clearDataBody() {
    dataBodyCase_ = 0;
    dataBody_ = null;
  }

  public static final int DATA_TYPE_FIELD_NUMBER = 1;
  private int dataType_;
  /**
   * @return The enum numeric value on the wire for dataType.
   */
  @java.lang.Override
  public int getDataTypeValue() {
    return dataType_;
  }
  /**
   * @return The dataType.
   */
  @java.lang.Override
  public DataType getDataType() {
    DataType result = DataType.forNumber(dataType_);
    return result == null ? DataType.UNRECOGNIZED : result;
  }
  /**
   * @param value The enum numeric value on the wire for dataType to set.
   */
  private void setDataTypeValue(int value) {
      dataType_ = value;
  }
  /**
   * @param value The dataType to set.
   */
  private void setDataType(DataType value) {
      dataType_ = value.getNumber();
  }
  private void clearDataType() {

    dataType_ = 0;
  }

  public static final int CHATMESSAGE_FIELD_NUMBER = 2;
  /**
   * @return Whether the chatMessage field is set.
   */
  @java.lang.Override
  public boolean hasChatMessage() {
    return dataBodyCase_ == 2;
  }
  /**
   * @return The chatMessage.
   */
  @java.lang.Override
  public com.owen.im.proto.message.IMChatMessage getChatMessage() {
    if (dataBodyCase_ == 2) {
       return (com.owen.im.proto.message.IMChatMessage) dataBody_;
    }
    return com.owen.im.proto.message.IMChatMessage.getDefaultInstance();
  }
  private void setChatMessage(com.owen.im.proto.message.IMChatMessage value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 2;
  }
  private void mergeChatMessage(com.owen.im.proto.message.IMChatMessage value) {
    value.getClass();
  if (dataBodyCase_ == 2 &&
        dataBody_ != com.owen.im.proto.message.IMChatMessage.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.IMChatMessage.newBuilder((com.owen.im.proto.message.IMChatMessage) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 2;
  }
  private void clearChatMessage() {
    if (dataBodyCase_ == 2) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int CHATMESSAGEACK_FIELD_NUMBER = 3;
  /**
   * @return Whether the chatMessageAck field is set.
   */
  @java.lang.Override
  public boolean hasChatMessageAck() {
    return dataBodyCase_ == 3;
  }
  /**
   * @return The chatMessageAck.
   */
  @java.lang.Override
  public com.owen.im.proto.message.IMChatMessageACK getChatMessageAck() {
    if (dataBodyCase_ == 3) {
       return (com.owen.im.proto.message.IMChatMessageACK) dataBody_;
    }
    return com.owen.im.proto.message.IMChatMessageACK.getDefaultInstance();
  }
  private void setChatMessageAck(com.owen.im.proto.message.IMChatMessageACK value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 3;
  }
  private void mergeChatMessageAck(com.owen.im.proto.message.IMChatMessageACK value) {
    value.getClass();
  if (dataBodyCase_ == 3 &&
        dataBody_ != com.owen.im.proto.message.IMChatMessageACK.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.IMChatMessageACK.newBuilder((com.owen.im.proto.message.IMChatMessageACK) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 3;
  }
  private void clearChatMessageAck() {
    if (dataBodyCase_ == 3) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int CHATMESSAGETOACK_FIELD_NUMBER = 4;
  /**
   * @return Whether the chatMessageToACK field is set.
   */
  @java.lang.Override
  public boolean hasChatMessageToACK() {
    return dataBodyCase_ == 4;
  }
  /**
   * @return The chatMessageToACK.
   */
  @java.lang.Override
  public com.owen.im.proto.message.IMChatMessageToACK getChatMessageToACK() {
    if (dataBodyCase_ == 4) {
       return (com.owen.im.proto.message.IMChatMessageToACK) dataBody_;
    }
    return com.owen.im.proto.message.IMChatMessageToACK.getDefaultInstance();
  }
  private void setChatMessageToACK(com.owen.im.proto.message.IMChatMessageToACK value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 4;
  }
  private void mergeChatMessageToACK(com.owen.im.proto.message.IMChatMessageToACK value) {
    value.getClass();
  if (dataBodyCase_ == 4 &&
        dataBody_ != com.owen.im.proto.message.IMChatMessageToACK.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.IMChatMessageToACK.newBuilder((com.owen.im.proto.message.IMChatMessageToACK) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 4;
  }
  private void clearChatMessageToACK() {
    if (dataBodyCase_ == 4) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int AUTHMESSAGE_FIELD_NUMBER = 5;
  /**
   * @return Whether the authMessage field is set.
   */
  @java.lang.Override
  public boolean hasAuthMessage() {
    return dataBodyCase_ == 5;
  }
  /**
   * @return The authMessage.
   */
  @java.lang.Override
  public com.owen.im.proto.message.IMAuthMessage getAuthMessage() {
    if (dataBodyCase_ == 5) {
       return (com.owen.im.proto.message.IMAuthMessage) dataBody_;
    }
    return com.owen.im.proto.message.IMAuthMessage.getDefaultInstance();
  }
  private void setAuthMessage(com.owen.im.proto.message.IMAuthMessage value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 5;
  }
  private void mergeAuthMessage(com.owen.im.proto.message.IMAuthMessage value) {
    value.getClass();
  if (dataBodyCase_ == 5 &&
        dataBody_ != com.owen.im.proto.message.IMAuthMessage.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.IMAuthMessage.newBuilder((com.owen.im.proto.message.IMAuthMessage) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 5;
  }
  private void clearAuthMessage() {
    if (dataBodyCase_ == 5) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int AUTHMESSAGEACK_FIELD_NUMBER = 6;
  /**
   * @return Whether the authMessageAck field is set.
   */
  @java.lang.Override
  public boolean hasAuthMessageAck() {
    return dataBodyCase_ == 6;
  }
  /**
   * @return The authMessageAck.
   */
  @java.lang.Override
  public com.owen.im.proto.message.IMAuthMessageACK getAuthMessageAck() {
    if (dataBodyCase_ == 6) {
       return (com.owen.im.proto.message.IMAuthMessageACK) dataBody_;
    }
    return com.owen.im.proto.message.IMAuthMessageACK.getDefaultInstance();
  }
  private void setAuthMessageAck(com.owen.im.proto.message.IMAuthMessageACK value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 6;
  }
  private void mergeAuthMessageAck(com.owen.im.proto.message.IMAuthMessageACK value) {
    value.getClass();
  if (dataBodyCase_ == 6 &&
        dataBody_ != com.owen.im.proto.message.IMAuthMessageACK.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.IMAuthMessageACK.newBuilder((com.owen.im.proto.message.IMAuthMessageACK) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 6;
  }
  private void clearAuthMessageAck() {
    if (dataBodyCase_ == 6) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int PINGMESSAGE_FIELD_NUMBER = 7;
  /**
   * @return Whether the pingMessage field is set.
   */
  @java.lang.Override
  public boolean hasPingMessage() {
    return dataBodyCase_ == 7;
  }
  /**
   * @return The pingMessage.
   */
  @java.lang.Override
  public com.owen.im.proto.message.IMPingMessage getPingMessage() {
    if (dataBodyCase_ == 7) {
       return (com.owen.im.proto.message.IMPingMessage) dataBody_;
    }
    return com.owen.im.proto.message.IMPingMessage.getDefaultInstance();
  }
  private void setPingMessage(com.owen.im.proto.message.IMPingMessage value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 7;
  }
  private void mergePingMessage(com.owen.im.proto.message.IMPingMessage value) {
    value.getClass();
  if (dataBodyCase_ == 7 &&
        dataBody_ != com.owen.im.proto.message.IMPingMessage.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.IMPingMessage.newBuilder((com.owen.im.proto.message.IMPingMessage) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 7;
  }
  private void clearPingMessage() {
    if (dataBodyCase_ == 7) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int PONGMESSAGE_FIELD_NUMBER = 8;
  /**
   * @return Whether the pongMessage field is set.
   */
  @java.lang.Override
  public boolean hasPongMessage() {
    return dataBodyCase_ == 8;
  }
  /**
   * @return The pongMessage.
   */
  @java.lang.Override
  public com.owen.im.proto.message.IMPongMessage getPongMessage() {
    if (dataBodyCase_ == 8) {
       return (com.owen.im.proto.message.IMPongMessage) dataBody_;
    }
    return com.owen.im.proto.message.IMPongMessage.getDefaultInstance();
  }
  private void setPongMessage(com.owen.im.proto.message.IMPongMessage value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 8;
  }
  private void mergePongMessage(com.owen.im.proto.message.IMPongMessage value) {
    value.getClass();
  if (dataBodyCase_ == 8 &&
        dataBody_ != com.owen.im.proto.message.IMPongMessage.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.IMPongMessage.newBuilder((com.owen.im.proto.message.IMPongMessage) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 8;
  }
  private void clearPongMessage() {
    if (dataBodyCase_ == 8) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int OFFLINEMESSAGE_FIELD_NUMBER = 9;
  /**
   * @return Whether the offLineMessage field is set.
   */
  @java.lang.Override
  public boolean hasOffLineMessage() {
    return dataBodyCase_ == 9;
  }
  /**
   * @return The offLineMessage.
   */
  @java.lang.Override
  public com.owen.im.proto.message.IMOffLineMessage getOffLineMessage() {
    if (dataBodyCase_ == 9) {
       return (com.owen.im.proto.message.IMOffLineMessage) dataBody_;
    }
    return com.owen.im.proto.message.IMOffLineMessage.getDefaultInstance();
  }
  private void setOffLineMessage(com.owen.im.proto.message.IMOffLineMessage value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 9;
  }
  private void mergeOffLineMessage(com.owen.im.proto.message.IMOffLineMessage value) {
    value.getClass();
  if (dataBodyCase_ == 9 &&
        dataBody_ != com.owen.im.proto.message.IMOffLineMessage.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.IMOffLineMessage.newBuilder((com.owen.im.proto.message.IMOffLineMessage) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 9;
  }
  private void clearOffLineMessage() {
    if (dataBodyCase_ == 9) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int SERVERMESSAGE_FIELD_NUMBER = 10;
  /**
   * @return Whether the serverMessage field is set.
   */
  @java.lang.Override
  public boolean hasServerMessage() {
    return dataBodyCase_ == 10;
  }
  /**
   * @return The serverMessage.
   */
  @java.lang.Override
  public com.owen.im.proto.message.IMServerMessage getServerMessage() {
    if (dataBodyCase_ == 10) {
       return (com.owen.im.proto.message.IMServerMessage) dataBody_;
    }
    return com.owen.im.proto.message.IMServerMessage.getDefaultInstance();
  }
  private void setServerMessage(com.owen.im.proto.message.IMServerMessage value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 10;
  }
  private void mergeServerMessage(com.owen.im.proto.message.IMServerMessage value) {
    value.getClass();
  if (dataBodyCase_ == 10 &&
        dataBody_ != com.owen.im.proto.message.IMServerMessage.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.IMServerMessage.newBuilder((com.owen.im.proto.message.IMServerMessage) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 10;
  }
  private void clearServerMessage() {
    if (dataBodyCase_ == 10) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int REQUESTMESSAGE_FIELD_NUMBER = 11;
  /**
   * @return Whether the requestMessage field is set.
   */
  @java.lang.Override
  public boolean hasRequestMessage() {
    return dataBodyCase_ == 11;
  }
  /**
   * @return The requestMessage.
   */
  @java.lang.Override
  public com.owen.im.proto.message.RequestMessage getRequestMessage() {
    if (dataBodyCase_ == 11) {
       return (com.owen.im.proto.message.RequestMessage) dataBody_;
    }
    return com.owen.im.proto.message.RequestMessage.getDefaultInstance();
  }
  private void setRequestMessage(com.owen.im.proto.message.RequestMessage value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 11;
  }
  private void mergeRequestMessage(com.owen.im.proto.message.RequestMessage value) {
    value.getClass();
  if (dataBodyCase_ == 11 &&
        dataBody_ != com.owen.im.proto.message.RequestMessage.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.RequestMessage.newBuilder((com.owen.im.proto.message.RequestMessage) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 11;
  }
  private void clearRequestMessage() {
    if (dataBodyCase_ == 11) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static final int RESPONSEMESSAGE_FIELD_NUMBER = 12;
  /**
   * @return Whether the responseMessage field is set.
   */
  @java.lang.Override
  public boolean hasResponseMessage() {
    return dataBodyCase_ == 12;
  }
  /**
   * @return The responseMessage.
   */
  @java.lang.Override
  public com.owen.im.proto.message.ResponseMessage getResponseMessage() {
    if (dataBodyCase_ == 12) {
       return (com.owen.im.proto.message.ResponseMessage) dataBody_;
    }
    return com.owen.im.proto.message.ResponseMessage.getDefaultInstance();
  }
  private void setResponseMessage(com.owen.im.proto.message.ResponseMessage value) {
    value.getClass();
  dataBody_ = value;
    dataBodyCase_ = 12;
  }
  private void mergeResponseMessage(com.owen.im.proto.message.ResponseMessage value) {
    value.getClass();
  if (dataBodyCase_ == 12 &&
        dataBody_ != com.owen.im.proto.message.ResponseMessage.getDefaultInstance()) {
      dataBody_ = com.owen.im.proto.message.ResponseMessage.newBuilder((com.owen.im.proto.message.ResponseMessage) dataBody_)
          .mergeFrom(value).buildPartial();
    } else {
      dataBody_ = value;
    }
    dataBodyCase_ = 12;
  }
  private void clearResponseMessage() {
    if (dataBodyCase_ == 12) {
      dataBodyCase_ = 0;
      dataBody_ = null;
    }
  }

  public static com.owen.im.proto.message.IMMessage parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.owen.im.proto.message.IMMessage parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.owen.im.proto.message.IMMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.owen.im.proto.message.IMMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.owen.im.proto.message.IMMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.owen.im.proto.message.IMMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.owen.im.proto.message.IMMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.owen.im.proto.message.IMMessage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.owen.im.proto.message.IMMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.owen.im.proto.message.IMMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.owen.im.proto.message.IMMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.owen.im.proto.message.IMMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.owen.im.proto.message.IMMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * IMMessage 消息类型的父类
   * 在 dataType 中指定消息类型
   * </pre>
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.owen.im.proto.message.IMMessage, Builder> implements
      com.owen.im.proto.message.IMMessageOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public DataBodyCase getDataBodyCase() {
      return instance.getDataBodyCase();
    }

    public Builder clearDataBody() {
      copyOnWrite();
      instance.clearDataBody();
      return this;
    }


    /**
     * @return The enum numeric value on the wire for dataType.
     */
    @java.lang.Override
    public int getDataTypeValue() {
      return instance.getDataTypeValue();
    }
    /**
     * @param value The enum numeric value on the wire for dataType to set.
     * @return This builder for chaining.
     */
    public Builder setDataTypeValue(int value) {
      copyOnWrite();
      instance.setDataTypeValue(value);
      return this;
    }
    /**
     * @return The dataType.
     */
    @java.lang.Override
    public DataType getDataType() {
      return instance.getDataType();
    }
    /**
     * @param value The dataType to set.
     * @return This builder for chaining.
     */
    public Builder setDataType(DataType value) {
      copyOnWrite();
      instance.setDataType(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDataType() {
      copyOnWrite();
      instance.clearDataType();
      return this;
    }

    /**
     * @return Whether the chatMessage field is set.
     */
    @java.lang.Override
    public boolean hasChatMessage() {
      return instance.hasChatMessage();
    }
    /**
     * @return The chatMessage.
     */
    @java.lang.Override
    public com.owen.im.proto.message.IMChatMessage getChatMessage() {
      return instance.getChatMessage();
    }
    public Builder setChatMessage(com.owen.im.proto.message.IMChatMessage value) {
      copyOnWrite();
      instance.setChatMessage(value);
      return this;
      }
    public Builder setChatMessage(
        com.owen.im.proto.message.IMChatMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setChatMessage(builderForValue.build());
      return this;
    }
    public Builder mergeChatMessage(com.owen.im.proto.message.IMChatMessage value) {
      copyOnWrite();
      instance.mergeChatMessage(value);
      return this;
    }
    public Builder clearChatMessage() {
      copyOnWrite();
      instance.clearChatMessage();
      return this;
    }

    /**
     * @return Whether the chatMessageAck field is set.
     */
    @java.lang.Override
    public boolean hasChatMessageAck() {
      return instance.hasChatMessageAck();
    }
    /**
     * @return The chatMessageAck.
     */
    @java.lang.Override
    public com.owen.im.proto.message.IMChatMessageACK getChatMessageAck() {
      return instance.getChatMessageAck();
    }
    public Builder setChatMessageAck(com.owen.im.proto.message.IMChatMessageACK value) {
      copyOnWrite();
      instance.setChatMessageAck(value);
      return this;
      }
    public Builder setChatMessageAck(
        com.owen.im.proto.message.IMChatMessageACK.Builder builderForValue) {
      copyOnWrite();
      instance.setChatMessageAck(builderForValue.build());
      return this;
    }
    public Builder mergeChatMessageAck(com.owen.im.proto.message.IMChatMessageACK value) {
      copyOnWrite();
      instance.mergeChatMessageAck(value);
      return this;
    }
    public Builder clearChatMessageAck() {
      copyOnWrite();
      instance.clearChatMessageAck();
      return this;
    }

    /**
     * @return Whether the chatMessageToACK field is set.
     */
    @java.lang.Override
    public boolean hasChatMessageToACK() {
      return instance.hasChatMessageToACK();
    }
    /**
     * @return The chatMessageToACK.
     */
    @java.lang.Override
    public com.owen.im.proto.message.IMChatMessageToACK getChatMessageToACK() {
      return instance.getChatMessageToACK();
    }
    public Builder setChatMessageToACK(com.owen.im.proto.message.IMChatMessageToACK value) {
      copyOnWrite();
      instance.setChatMessageToACK(value);
      return this;
      }
    public Builder setChatMessageToACK(
        com.owen.im.proto.message.IMChatMessageToACK.Builder builderForValue) {
      copyOnWrite();
      instance.setChatMessageToACK(builderForValue.build());
      return this;
    }
    public Builder mergeChatMessageToACK(com.owen.im.proto.message.IMChatMessageToACK value) {
      copyOnWrite();
      instance.mergeChatMessageToACK(value);
      return this;
    }
    public Builder clearChatMessageToACK() {
      copyOnWrite();
      instance.clearChatMessageToACK();
      return this;
    }

    /**
     * @return Whether the authMessage field is set.
     */
    @java.lang.Override
    public boolean hasAuthMessage() {
      return instance.hasAuthMessage();
    }
    /**
     * @return The authMessage.
     */
    @java.lang.Override
    public com.owen.im.proto.message.IMAuthMessage getAuthMessage() {
      return instance.getAuthMessage();
    }
    public Builder setAuthMessage(com.owen.im.proto.message.IMAuthMessage value) {
      copyOnWrite();
      instance.setAuthMessage(value);
      return this;
      }
    public Builder setAuthMessage(
        com.owen.im.proto.message.IMAuthMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setAuthMessage(builderForValue.build());
      return this;
    }
    public Builder mergeAuthMessage(com.owen.im.proto.message.IMAuthMessage value) {
      copyOnWrite();
      instance.mergeAuthMessage(value);
      return this;
    }
    public Builder clearAuthMessage() {
      copyOnWrite();
      instance.clearAuthMessage();
      return this;
    }

    /**
     * @return Whether the authMessageAck field is set.
     */
    @java.lang.Override
    public boolean hasAuthMessageAck() {
      return instance.hasAuthMessageAck();
    }
    /**
     * @return The authMessageAck.
     */
    @java.lang.Override
    public com.owen.im.proto.message.IMAuthMessageACK getAuthMessageAck() {
      return instance.getAuthMessageAck();
    }
    public Builder setAuthMessageAck(com.owen.im.proto.message.IMAuthMessageACK value) {
      copyOnWrite();
      instance.setAuthMessageAck(value);
      return this;
      }
    public Builder setAuthMessageAck(
        com.owen.im.proto.message.IMAuthMessageACK.Builder builderForValue) {
      copyOnWrite();
      instance.setAuthMessageAck(builderForValue.build());
      return this;
    }
    public Builder mergeAuthMessageAck(com.owen.im.proto.message.IMAuthMessageACK value) {
      copyOnWrite();
      instance.mergeAuthMessageAck(value);
      return this;
    }
    public Builder clearAuthMessageAck() {
      copyOnWrite();
      instance.clearAuthMessageAck();
      return this;
    }

    /**
     * @return Whether the pingMessage field is set.
     */
    @java.lang.Override
    public boolean hasPingMessage() {
      return instance.hasPingMessage();
    }
    /**
     * @return The pingMessage.
     */
    @java.lang.Override
    public com.owen.im.proto.message.IMPingMessage getPingMessage() {
      return instance.getPingMessage();
    }
    public Builder setPingMessage(com.owen.im.proto.message.IMPingMessage value) {
      copyOnWrite();
      instance.setPingMessage(value);
      return this;
      }
    public Builder setPingMessage(
        com.owen.im.proto.message.IMPingMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setPingMessage(builderForValue.build());
      return this;
    }
    public Builder mergePingMessage(com.owen.im.proto.message.IMPingMessage value) {
      copyOnWrite();
      instance.mergePingMessage(value);
      return this;
    }
    public Builder clearPingMessage() {
      copyOnWrite();
      instance.clearPingMessage();
      return this;
    }

    /**
     * @return Whether the pongMessage field is set.
     */
    @java.lang.Override
    public boolean hasPongMessage() {
      return instance.hasPongMessage();
    }
    /**
     * @return The pongMessage.
     */
    @java.lang.Override
    public com.owen.im.proto.message.IMPongMessage getPongMessage() {
      return instance.getPongMessage();
    }
    public Builder setPongMessage(com.owen.im.proto.message.IMPongMessage value) {
      copyOnWrite();
      instance.setPongMessage(value);
      return this;
      }
    public Builder setPongMessage(
        com.owen.im.proto.message.IMPongMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setPongMessage(builderForValue.build());
      return this;
    }
    public Builder mergePongMessage(com.owen.im.proto.message.IMPongMessage value) {
      copyOnWrite();
      instance.mergePongMessage(value);
      return this;
    }
    public Builder clearPongMessage() {
      copyOnWrite();
      instance.clearPongMessage();
      return this;
    }

    /**
     * @return Whether the offLineMessage field is set.
     */
    @java.lang.Override
    public boolean hasOffLineMessage() {
      return instance.hasOffLineMessage();
    }
    /**
     * @return The offLineMessage.
     */
    @java.lang.Override
    public com.owen.im.proto.message.IMOffLineMessage getOffLineMessage() {
      return instance.getOffLineMessage();
    }
    public Builder setOffLineMessage(com.owen.im.proto.message.IMOffLineMessage value) {
      copyOnWrite();
      instance.setOffLineMessage(value);
      return this;
      }
    public Builder setOffLineMessage(
        com.owen.im.proto.message.IMOffLineMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setOffLineMessage(builderForValue.build());
      return this;
    }
    public Builder mergeOffLineMessage(com.owen.im.proto.message.IMOffLineMessage value) {
      copyOnWrite();
      instance.mergeOffLineMessage(value);
      return this;
    }
    public Builder clearOffLineMessage() {
      copyOnWrite();
      instance.clearOffLineMessage();
      return this;
    }

    /**
     * @return Whether the serverMessage field is set.
     */
    @java.lang.Override
    public boolean hasServerMessage() {
      return instance.hasServerMessage();
    }
    /**
     * @return The serverMessage.
     */
    @java.lang.Override
    public com.owen.im.proto.message.IMServerMessage getServerMessage() {
      return instance.getServerMessage();
    }
    public Builder setServerMessage(com.owen.im.proto.message.IMServerMessage value) {
      copyOnWrite();
      instance.setServerMessage(value);
      return this;
      }
    public Builder setServerMessage(
        com.owen.im.proto.message.IMServerMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setServerMessage(builderForValue.build());
      return this;
    }
    public Builder mergeServerMessage(com.owen.im.proto.message.IMServerMessage value) {
      copyOnWrite();
      instance.mergeServerMessage(value);
      return this;
    }
    public Builder clearServerMessage() {
      copyOnWrite();
      instance.clearServerMessage();
      return this;
    }

    /**
     * @return Whether the requestMessage field is set.
     */
    @java.lang.Override
    public boolean hasRequestMessage() {
      return instance.hasRequestMessage();
    }
    /**
     * @return The requestMessage.
     */
    @java.lang.Override
    public com.owen.im.proto.message.RequestMessage getRequestMessage() {
      return instance.getRequestMessage();
    }
    public Builder setRequestMessage(com.owen.im.proto.message.RequestMessage value) {
      copyOnWrite();
      instance.setRequestMessage(value);
      return this;
      }
    public Builder setRequestMessage(
        com.owen.im.proto.message.RequestMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setRequestMessage(builderForValue.build());
      return this;
    }
    public Builder mergeRequestMessage(com.owen.im.proto.message.RequestMessage value) {
      copyOnWrite();
      instance.mergeRequestMessage(value);
      return this;
    }
    public Builder clearRequestMessage() {
      copyOnWrite();
      instance.clearRequestMessage();
      return this;
    }

    /**
     * @return Whether the responseMessage field is set.
     */
    @java.lang.Override
    public boolean hasResponseMessage() {
      return instance.hasResponseMessage();
    }
    /**
     * @return The responseMessage.
     */
    @java.lang.Override
    public com.owen.im.proto.message.ResponseMessage getResponseMessage() {
      return instance.getResponseMessage();
    }
    public Builder setResponseMessage(com.owen.im.proto.message.ResponseMessage value) {
      copyOnWrite();
      instance.setResponseMessage(value);
      return this;
      }
    public Builder setResponseMessage(
        com.owen.im.proto.message.ResponseMessage.Builder builderForValue) {
      copyOnWrite();
      instance.setResponseMessage(builderForValue.build());
      return this;
    }
    public Builder mergeResponseMessage(com.owen.im.proto.message.ResponseMessage value) {
      copyOnWrite();
      instance.mergeResponseMessage(value);
      return this;
    }
    public Builder clearResponseMessage() {
      copyOnWrite();
      instance.clearResponseMessage();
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
        return new com.owen.im.proto.message.IMMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "dataBody_",
            "dataBodyCase_",
            "dataType_",
            com.owen.im.proto.message.IMChatMessage.class,
            com.owen.im.proto.message.IMChatMessageACK.class,
            com.owen.im.proto.message.IMChatMessageToACK.class,
            com.owen.im.proto.message.IMAuthMessage.class,
            com.owen.im.proto.message.IMAuthMessageACK.class,
            com.owen.im.proto.message.IMPingMessage.class,
            com.owen.im.proto.message.IMPongMessage.class,
            com.owen.im.proto.message.IMOffLineMessage.class,
            com.owen.im.proto.message.IMServerMessage.class,
            com.owen.im.proto.message.RequestMessage.class,
            com.owen.im.proto.message.ResponseMessage.class,
          };
          java.lang.String info =
              "\u0000\f\u0001\u0000\u0001\f\f\u0000\u0000\u0000\u0001\f\u0002<\u0000" +
              "\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b" +
              "<\u0000\t<\u0000\n<\u0000\u000b<\u0000\f<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.owen.im.proto.message.IMMessage> parser = PARSER;
        if (parser == null) {
          synchronized (com.owen.im.proto.message.IMMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.owen.im.proto.message.IMMessage>(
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


  private static final com.owen.im.proto.message.IMMessage DEFAULT_INSTANCE;
  static {
    IMMessage defaultInstance = new IMMessage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      IMMessage.class, defaultInstance);
  }

  public static com.owen.im.proto.message.IMMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<IMMessage> PARSER;

  public static com.google.protobuf.Parser<IMMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
