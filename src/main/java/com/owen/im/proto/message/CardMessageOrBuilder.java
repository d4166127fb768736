package com.owen.im.proto.message;

/**
 * Read-only view shared by CardMessage and its Builder, so callers can read either one. All seven
 * fields are strings that start empty and never hold null, because the setters reject a null
 * value. Each Bytes getter returns the UTF-8 form of the same field. Field numbers 1 to 7 fix the
 * wire format, so changing one stops already-encoded messages from parsing into the right fields.
 */
public interface CardMessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 卡片消息的url准备好后，通知保留
   * </pre>
   *
   * <code>string url = 1;</code>
   * @return The url.
   */
  String getUrl();
  /**
   * <pre>
   * 卡片消息的url准备好后，通知保留
   * </pre>
   *
   * <code>string url = 1;</code>
   * @return The bytes for url.
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * <pre>
   * 卡片名称
   * </pre>
   *
   * <p>
   * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
   * </pre>
   *
   * <code>string name = 2;</code>
   * @return The name.
   */
  String getName();
  /**
   * <pre>
   * 卡片名称
   * </pre>
   *
   * <p>
   * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
   * </pre>
   *
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <pre>
   * uid 就是公告id,讨论id,群视频id
   * </pre>
   *
   * <code>string userId = 3;</code>
   * @return The userId.
   */
  String getUserId();
  /**
   * <pre>
   * uid 就是公告id,讨论id,群视频id
   * </pre>
   *
   * <code>string userId = 3;</code>
   * @return The bytes for userId.
   */
  com.google.protobuf.ByteString
      getUserIdBytes();

  /**
   * <pre>
   * 头像图片,群视频消息不需要此参数
   * </pre>
   *
   * <code>string headPicUrl = 4;</code>
   * @return The headPicUrl.
   */
  String getHeadPicUrl();
  /**
   * <pre>
   * 头像图片,群视频消息不需要此参数
   * </pre>
   *
   * <code>string headPicUrl = 4;</code>
   * @return The bytes for headPicUrl.
   */
  com.google.protobuf.ByteString
      getHeadPicUrlBytes();

  /**
   * <code>string nickName = 5;</code>
   * @return The nickName.
   */
  String getNickName();
  /**
   * <code>string nickName = 5;</code>
   * @return The bytes for nickName.
   */
  com.google.protobuf.ByteString
      getNickNameBytes();

  /**
   * <pre>
   *公告发布者ID
   * </pre>
   *
   * <code>string userName = 6;</code>
   * @return The userName.
   */
  String getUserName();
  /**
   * <pre>
   *公告发布者ID
   * </pre>
   *
   * <code>string userName = 6;</code>
   * @return The bytes for userName.
   */
  com.google.protobuf.ByteString
      getUserNameBytes();

  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>string ext = 7;</code>
   * @return The ext.
   */
  String getExt();
  /**
   * <pre>
   *扩展字段
   * </pre>
   *
   * <code>string ext = 7;</code>
   * @return The bytes for ext.
   */
  com.google.protobuf.ByteString
      getExtBytes();
}
