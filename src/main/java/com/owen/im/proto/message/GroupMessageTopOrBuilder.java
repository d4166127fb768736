package com.owen.im.proto.message;

import com.google.protobuf.MessageLite;

/**
 * Implemented by GroupMessageTop and its Builder, so read-only code can take either. Unset strings
 * read as "", never null, because setters reject null.
 */
public interface GroupMessageTopOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code>string uid = 1;</code>
   * @return The uid.
   */
  String getUid();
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
  String getNick();
  /**
   * <code>string nick = 2;</code>
   * @return The bytes for nick.
   */
  com.google.protobuf.ByteString
      getNickBytes();

  /**
   * <code>string gid = 3;</code>
   * @return The gid.
   */
  String getGid();
  /**
   * <code>string gid = 3;</code>
   * @return The bytes for gid.
   */
  com.google.protobuf.ByteString
      getGidBytes();

  /**
   * <code>string s_msg_id = 4;</code>
   * @return The sMsgId.
   */
  String getSMsgId();
  /**
   * <code>string s_msg_id = 4;</code>
   * @return The bytes for sMsgId.
   */
  com.google.protobuf.ByteString
      getSMsgIdBytes();

  /**
   * <code>int32 type = 5;</code>
   * @return The type.
   */
  int getType();

  /**
   * Always true: no field is required, so even an empty message is complete.
   */
  @Override
  boolean isInitialized();
}
