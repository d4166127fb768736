package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both the message and its Builder implement this, so fields read the same from either. readTag is
 * a uint32 held in an int, so 4294967295 reads as -1.
 */
public interface DialogReadTagChangeEventMessageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:DialogReadTagChangeEventMessage)
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <pre>
   *最新的readTag
   * </pre>
   *
   * <code>uint32 readTag = 1;</code>
   */
  int getReadTag();

  /**
   * <pre>
   *会话的id，个人或者群
   * </pre>
   *
   * <code>string peerUid = 2;</code>
   */
  String getPeerUid();
  /**
   * <pre>
   *会话的id，个人或者群
   * </pre>
   *
   * <code>string peerUid = 2;</code>
   */
  ByteString
      getPeerUidBytes();

  /**
   * <pre>
   *会话类型，群聊或者非群聊
   * </pre>
   *
   * <code>.message.ChatType chatType = 3;</code>
   */
  int getChatTypeValue();
  /**
   * <pre>
   *会话类型，群聊或者非群聊
   * </pre>
   *
   * <code>.message.ChatType chatType = 3;</code>
   */
  ChatType getChatType();

  /**
   * This always returns true here because no field is required.
   */
  @Override
  boolean isInitialized();
}
