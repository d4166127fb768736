package com.owen.im.proto.message;

/**
 * Protobuf interface {@code com.owen.im.proto.message.BackDelMessage}
 */
public interface BackDelMessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return A list containing the informUid.
   */
  java.util.List<java.lang.String>
      getInformUidList();
  /**
   * @return The count of informUid.
   */
  int getInformUidCount();
  /**
   * @param index The index of the element to return.
   * @return The informUid at the given index.
   */
  java.lang.String getInformUid(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the informUid at the given index.
   */
  com.google.protobuf.ByteString
      getInformUidBytes(int index);

  /**
   * @return The informSwitch.
   */
  int getInformSwitch();

  /**
   * @return The sMsgId.
   */
  java.lang.String getSMsgId();
  /**
   * @return The bytes for sMsgId.
   */
  com.google.protobuf.ByteString
      getSMsgIdBytes();

  /**
   * <pre>
   * 预留的字段，json 用于以后扩展使用
   * </pre>
   *
   * @return The ext.
   */
  java.lang.String getExt();
  /**
   * <pre>
   * 预留的字段，json 用于以后扩展使用
   * </pre>
   *
   * @return The bytes for ext.
   */
  com.google.protobuf.ByteString
      getExtBytes();
}
