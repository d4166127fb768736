package com.owen.im.proto.message;

import com.google.protobuf.MessageLite;

/**
 * Read-only view shared by DialogUserMessageTop and its Builder, so callers can read fields from
 * either without building first.
 */
public interface DialogUserMessageTopOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Return type stays MessageLite, so callers cast to DialogUserMessageTop themselves.
   */
  @java.lang.Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code>string uid = 1;</code>
   * @return The uid.
   */
  java.lang.String getUid();
  /**
   * <code>string uid = 1;</code>
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();

  /**
   * <code>string nick = 2;</code>
   * @return The nick.
   */
  java.lang.String getNick();
  /**
   * <code>string nick = 2;</code>
   * @return The bytes for nick.
   */
  com.google.protobuf.ByteString
      getNickBytes();

  /**
   * <code>string friend_uid = 3;</code>
   * @return The friendUid.
   */
  java.lang.String getFriendUid();
  /**
   * <code>string friend_uid = 3;</code>
   * @return The bytes for friendUid.
   */
  com.google.protobuf.ByteString
      getFriendUidBytes();

  /**
   * <code>string s_msg_id = 4;</code>
   * @return The sMsgId.
   */
  java.lang.String getSMsgId();
  /**
   * <code>string s_msg_id = 4;</code>
   * @return The bytes for sMsgId.
   */
  com.google.protobuf.ByteString
      getSMsgIdBytes();

  /**
   * <code>string dialog_id = 5;</code>
   * @return The dialogId.
   */
  java.lang.String getDialogId();
  /**
   * <code>string dialog_id = 5;</code>
   * @return The bytes for dialogId.
   */
  com.google.protobuf.ByteString
      getDialogIdBytes();

  /**
   * <code>int32 type = 6;</code>
   * @return The type.
   */
  int getType();

  /**
   * The message answers true here, because dynamicMethod always returns 1 for
   * GET_MEMOIZED_IS_INITIALIZED; every field is a plain string or int32.
   */
  @java.lang.Override
  boolean isInitialized();
}
