package com.owen.im.proto.message;

/**
 * Read-only view shared by ToMessage and its Builder, so code that only reads chat_type, to or
 * msg_id can accept either.
 */
public interface ToMessageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.owen.im.proto.message.ToMessage)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
   */
  int getChatTypeValue();
  /**
   * <code>.com.owen.im.proto.message.ChatType chat_type = 1;</code>
   */
  ChatType getChatType();

  @java.lang.Override
  com.google.protobuf.MessageLite getDefaultInstanceForType();

  /**
   * <code>string to = 2;</code>
   */
  java.lang.String getTo();
  /**
   * <code>string to = 2;</code>
   */
  com.google.protobuf.ByteString
      getToBytes();

  /**
   * <code>repeated string msg_id = 3;</code>
   */
  java.util.List<java.lang.String>
      getMsgIdList();
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  int getMsgIdCount();
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  java.lang.String getMsgId(int index);
  /**
   * <code>repeated string msg_id = 3;</code>
   */
  com.google.protobuf.ByteString
      getMsgIdBytes(int index);

  /**
   * ToMessage always reports its memoized initialization state as 1.
   */
  @java.lang.Override
  boolean isInitialized();
}
