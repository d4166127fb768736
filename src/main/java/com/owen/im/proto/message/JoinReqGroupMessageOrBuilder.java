package com.owen.im.proto.message;

import com.google.protobuf.MessageLite;

/**
 * Both the message and its Builder implement this, so callers can read the five string fields from
 * either. The Builder's getters read its working copy.
 */
public interface JoinReqGroupMessageOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.owen.im.proto.message.JoinReqGroupMessage)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Redeclared here so the default instance can be reached through this interface.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <pre>
   *用户id
   * </pre>
   *
   * <code>string uid = 1;</code>
   * @return The uid.
   */
  String getUid();
  /**
   * <pre>
   *用户id
   * </pre>
   *
   * <code>string uid = 1;</code>
   * @return The bytes for uid.
   */
  com.google.protobuf.ByteString
      getUidBytes();

  /**
   * <pre>
   *用户昵称
   * </pre>
   *
   * <code>string nick = 2;</code>
   * @return The nick.
   */
  String getNick();
  /**
   * <pre>
   *用户昵称
   * </pre>
   *
   * <code>string nick = 2;</code>
   * @return The bytes for nick.
   */
  com.google.protobuf.ByteString
      getNickBytes();

  /**
   * <pre>
   *群id
   * </pre>
   *
   * <code>string gid = 3;</code>
   * @return The gid.
   */
  String getGid();
  /**
   * <pre>
   *群id
   * </pre>
   *
   * <code>string gid = 3;</code>
   * @return The bytes for gid.
   */
  com.google.protobuf.ByteString
      getGidBytes();

  /**
   * <pre>
   *群名称
   * </pre>
   *
   * <code>string g_name = 4;</code>
   * @return The gName.
   */
  String getGName();
  /**
   * <pre>
   *群名称
   * </pre>
   *
   * <code>string g_name = 4;</code>
   * @return The bytes for gName.
   */
  com.google.protobuf.ByteString
      getGNameBytes();

  /**
   * <pre>
   *申请理由
   * </pre>
   *
   * <code>string reason = 5;</code>
   * @return The reason.
   */
  String getReason();
  /**
   * <pre>
   *申请理由
   * </pre>
   *
   * <code>string reason = 5;</code>
   * @return The bytes for reason.
   */
  com.google.protobuf.ByteString
      getReasonBytes();

  /**
   * The message always answers the memoized check with 1 and has no required fields, so this holds
   * for any content.
   */
  @Override
  boolean isInitialized();
}
