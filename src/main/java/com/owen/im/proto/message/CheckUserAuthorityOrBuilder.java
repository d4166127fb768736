package com.owen.im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by the message and its Builder; every string getter returns empty rather than null when
 * unset.
 */
public interface CheckUserAuthorityOrBuilder extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code>string userId = 1;</code>
   * @return The userId.
   */
  String getUserId();
  /**
   * <code>string userId = 1;</code>
   * @return The bytes for userId.
   */
  ByteString
      getUserIdBytes();

  /**
   * <pre>
   *消息id
   * </pre>
   *
   * <code>string msgId = 2;</code>
   * @return The msgId.
   */
  String getMsgId();
  /**
   * <pre>
   *消息id
   * </pre>
   *
   * <code>string msgId = 2;</code>
   * @return The bytes for msgId.
   */
  ByteString
      getMsgIdBytes();

  /**
   * <pre>
   *消息序列号
   * </pre>
   *
   * <code>string sMsgId = 3;</code>
   * @return The sMsgId.
   */
  String getSMsgId();
  /**
   * <pre>
   *消息序列号
   * </pre>
   *
   * <code>string sMsgId = 3;</code>
   * @return The bytes for sMsgId.
   */
  ByteString
      getSMsgIdBytes();

  /**
   * <pre>
   *消息内容
   * </pre>
   *
   * <code>string message = 4;</code>
   * @return The message.
   */
  String getMessage();
  /**
   * <pre>
   *消息内容
   * </pre>
   *
   * <code>string message = 4;</code>
   * @return The bytes for message.
   */
  ByteString
      getMessageBytes();

  /**
   * No field is required and the message's memoized initialized flag is fixed at 1, so unset
   * fields do not make this false.
   */
  @Override
  boolean isInitialized();
}
