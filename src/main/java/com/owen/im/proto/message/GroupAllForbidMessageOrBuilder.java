package com.owen.im.proto.message;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both GroupAllForbidMessage and its Builder; the Builder's getUidList returns an
 * unmodifiable view.
 */
public interface GroupAllForbidMessageOrBuilder extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  java.util.List<String>
      getUidList();
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  int getUidCount();
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  String getUid(int index);
  /**
   * <pre>
   *被禁言的用户
   * </pre>
   *
   * <code>repeated string uid = 1;</code>
   */
  com.google.protobuf.ByteString
      getUidBytes(int index);

  /**
   * <pre>
   *群组id
   * </pre>
   *
   * <code>string gid = 2;</code>
   */
  String getGid();
  /**
   * <pre>
   *群组id
   * </pre>
   *
   * <code>string gid = 2;</code>
   */
  com.google.protobuf.ByteString
      getGidBytes();

  /**
   * Always true here, since the message reports its memoized initialized state as 1.
   */
  @Override
  boolean isInitialized();
}
