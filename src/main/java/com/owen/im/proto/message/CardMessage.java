package com.owen.im.proto.message;

/**
 * <p>
 * 卡片消息,用于在对话窗口中快速定位展示某消息,例如定位展示公告消息
 * </p>
 * <p>
 * 公共字段说明 1.产生跳转的卡片消息必须包括 url,name,userId,ext
 * 字段,每类卡片消息特有的字段,需要添加到ext的Key-Value中 2.卡片消息的sMsgId作为用户在对话窗口中读取历史记录的location参数，
 * 用于在窗口中快速定位展示该消息，每类特殊卡片消息，先发送一条1v1消息，再发送卡片消息。
 * </p>
 * <p>
 * 事件通知类型卡片消息构造 1.调用addBizMsg, ext中必须包含msgType msgBody两个
 * msgType = BusinessMsgTypeEvent msgBody =
 * session_name,session_type,owner,operation,operatee
 * </p>
 * <p>
 * ext具体描述如下:
 * </p>
 * <p>
 * session_name:群名
 * </p>
 * <p>
 * session_type:1:单聊 2:群聊
 * </p>
 * <p>
 * owner:群主uid
 * </p>
 * <p>
 * operator:0:表示处理的是加群请求信息,或者发送至 owner(含 owner)+ 管理员(含 admin)
 * 的被动邀请入群,或者发送至处理人的被动邀请人员入群
 * </p>
 * <ul>
 * <li>1:表示邀请方（一方或多方):母公司jackma,李飞飞liff 邀请 邀请方名称: 母公司,李飞飞 被动方（一方):
 * </li>
 * <li>2:表示被邀请方（一方或多方):王五wangwu,张三zhangsan 被邀请方名称:王五,张三 邀请方( 一方
 * ):李四lisi</li>
 * <li>3:表示删人时被删方（一方或多方)移除入群,两种情况(1)用户主动退群(2)被踢出群聊:王五wangwu,张三zhangsan
 * 被移除人名称:王五,张三 操作方( 一方 ):李四lisi</li>
 * <li>4:表示属性变更:lisi 属性名:群名 属性值:阿拉蕾 操作方( 一方 ):李四lisi</li>
 * <li>5:表示申请方(一方或多方):ma,wang,zhang 申请方名称:马化腾,王石,张朝阳
 * 接收被动方( 两方或多方 ):lilei,hanmeimei,daxigua
 * 处理方式( 一方 ):0,1 0表示拒绝 1表示同意加群</li>
 * <li>6:表示公告信息
 * 属性（一方):公告,(三方):公告id,公告标题,公告内容(可为空)</li>
 * <li>7:表示讨论标题
 * 属性（一方):公告,(两方):讨论id,讨论标题
 * <li>8:表示讨论（一方):讨论,(两方):讨论名称,讨论id
 * <li>9:表示视频会议,(一方):视频会议,(两方):视频会议名称,视频文件地址
 * </li>
 * <li>10:表示进群申请,(一方):进群申请,(两方):xx 申请加入 hanmeimei群,accept
 * ‌群处理id#创建时间(精确秒级)</li>
 * <li/>
 * <li>1:表示邀请方（一方或多方):母公司 邀请 邀请方名称: 母公司,李飞飞 被动方（一方):
 * </li>
 * <li>2:表示被邀请方（一方或多方): 王五,张三 被邀请方名称:王五,张三 邀请方( 一方 ):李四</li>
 * <li>3:表示删人时被删方（一方或多方)移除入群,两种情况(1)用户主动退群(2)被踢出群聊: 王五,张三 被移除人名称:王五,张三
 * 操作方( 一方 ):李四</li>
 * <li>4:表示属性变更: lisi 属性名:群名 属性值:阿拉蕾 操作方( 一方 ):李四</li>
 * <li>5:表示申请方(一方或多方): 马化腾,王石,张朝阳 申请方名称:马化腾,王石,张朝阳 接收被动方( 两方或多方 ):lilei,hanmeimei,daxigua
 * 处理方式( 一方 ): 拒绝 同意加群</li>
 * <li>6:表示公告信息 属性（一方):公告,(三方):公告id,公告标题,公告内容(可为空)</li>
 * <li>7:表示讨论标题
 * 属性（一方):公告,(两方):讨论id,讨论标题
 * <li>8:表示讨论（一方):讨论,(两方):讨论名称,讨论id
 * <li>9:表示视频会议,(一方):视频会议,(两方):视频会议名称,视频文件地址
 * </li>‌‌
 * </ul>
 * <p>
 * 例如
 * </p>
 * <p>
 * 系统消息示例:
 * </p>
 *
 * <pre>
 * 1:
 * "msgBody":"母公司,李飞飞邀请加入群聊","msgType":1,session_type:2,operatee:母公司,李飞飞,operatee:
 * 2:
 * "msgBody":"你邀请张三加入群聊","msgType":1,session_type:2,operatee:wangwu,张三
 * 3:
 * "msgBody":"张三被李四移出群聊","msgType":1,session_type:2,operatee:wangwu,张三
 * 4:
 * "msgBody":"群名已修改为"nihao会议"","msgType":1,session_type:2,operation:lisi,属性名:群名，属性值:nihao会议
 * 5:
 * "msgBody":"申请方请求加入群聊","msgType":1,session_type:2,operatee:wangwu,张三,operation:0
 * 6:
 * "msgBody":"世界地球日","msgType":1,session_type:2,operatee:m2dffwioe4,世界地球日,中国某地4月22日将会举办世界地球日的活动。一起过来吧。",create_time:精确到秒
 * 7:
 * "msgBody":"设置头像"msgType":1,session_type:2,operatee:lisi,设置头像名称: 设置头像id: 属性名:公告 属性值:世界地球日
 * 8:
 * "msgBody":"群讨论一下神马]]","msgType":1,session_type:2,operation:wangwu,属性名:讨论,讨论id：中国某地4月22日将会举办世界地球日的活动。一起过来吧。,讨论名：RF20170822020201234
 * 9:
 * "msgBody":"发起群视频会议"msgType":1,session_type:2,operatee:lisi,视频会议名称: 视频会议地址id: 属性名:视频会议 属性值:世界地球日
 * 10:
 * "msgBody":"进群申请",msgType:1,session_type:2,"operation":wangwu,"item_name":"申请加入nihao会议群聊","item_id":"群处理id#创建时间(精确秒级)"
 * </pre>
 * <p>
 * 备注：这里@的是接收方，那么TO侧是@的人,name:采用encodeURIComponent编码
 * </p>
 * <p>
 * BusinessMsgTypeEvent 业务消息公用 type=1 这些字段放到oneof msg_body 里面
 * </p>
 *
 * Protobuf type {@code com.owen.im.proto.message.CardMessage}
 */
public final class CardMessage extends
        com.google.protobuf.GeneratedMessageLite<
                CardMessage, CardMessage.Builder> implements
        CardMessageOrBuilder {
    private CardMessage() {
        url_ = "";
        name_ = "";
        userId_ = "";
        headPicUrl_ = "";
        nickName_ = "";
        userName_ = "";
        ext_ = "";
    }

    public static final int URL_FIELD_NUMBER = 1;
    private String url_;

    /**
     * <pre>
     * 卡片消息的url准备好后，通知保留
     * </pre>
     *
     * <code>string url = 1;</code>
     *
     * @return The url.
     */
    @Override
    public String getUrl() {
        return url_;
    }

    /**
     * <pre>
     * 卡片消息的url准备好后，通知保留
     * </pre>
     *
     * <code>string url = 1;</code>
     *
     * @return The bytes for url.
     */
    @Override
    public com.google.protobuf.ByteString
    getUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }

    /**
     * <pre>
     * 卡片消息的url准备好后，通知保留
     * </pre>
     *
     * <code>string url = 1;</code>
     *
     * @param value The url to set.
     */
    private void setUrl(
            String value) {
        value.getClass();

        url_ = value;
    }

    /**
     * <pre>
     * 卡片消息的url准备好后，通知保留
     * </pre>
     *
     * <code>string url = 1;</code>
     */
    private void clearUrl() {
        url_ = getDefaultInstance().getUrl();
    }

    /**
     * <pre>
     * 卡片消息的url准备好后，通知保留
     * </pre>
     *
     * <code>string url = 1;</code>
     *
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        url_ = value.toStringUtf8();

    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;

    /**
     * 卡片名称
     * </p>
     * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
     * </p>
     *
     * <code>string name = 2;</code>
     *
     * @return The name.
     */
    @Override
    public String getName() {
        return name_;
    }

    /**
     * 卡片名称
     * </p>
     * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
     * </p>
     *
     * <code>string name = 2;</code>
     *
     * @return The bytes for name.
     */
    @Override
    public com.google.protobuf.ByteString
    getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }

    /**
     * 卡片名称
     * </p>
     * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
     * </p>
     *
     * <code>string name = 2;</code>
     *
     * @param value The name to set.
     */
    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }

    /**
     * 卡片名称
     * </p>
     * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
     * </p>
     *
     * <code>string name = 2;</code>
     */
    private void clearName() {
        name_ = getDefaultInstance().getName();
    }

    /**
     * 卡片名称
     * </p>
     * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
     * </p>
     *
     * <code>string name = 2;</code>
     *
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }

    public static final int USERID_FIELD_NUMBER = 3;
    private String userId_;

    /**
     * uid 就是公告id,讨论id,群视频id
     *
     * <code>string userId = 3;</code>
     *
     * @return The userId.
     */
    @Override
    public String getUserId() {
        return userId_;
    }

    /**
     * uid 就是公告id,讨论id,群视频id
     *
     * <code>string userId = 3;</code>
     *
     * @return The bytes for userId.
     */
    @Override
    public com.google.protobuf.ByteString
    getUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }

    /**
     * uid 就是公告id,讨论id,群视频id
     *
     * <code>string userId = 3;</code>
     *
     * @param value The userId to set.
     */
    private void setUserId(
            String value) {
        value.getClass();

        userId_ = value;
    }

    /**
     * uid 就是公告id,讨论id,群视频id
     *
     * <code>string userId = 3;</code>
     */
    private void clearUserId() {
        userId_ = getDefaultInstance().getUserId();
    }

    /**
     * uid 就是公告id,讨论id,群视频id
     *
     * <code>string userId = 3;</code>
     *
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();

    }

    public static final int HEADPICURL_FIELD_NUMBER = 4;
    private String headPicUrl_;

    /**
     * <pre>
     * 头像图片,群视频消息不需要此参数
     * </pre>
     *
     * <code>string headPicUrl = 4;</code>
     *
     * @return The headPicUrl.
     */
    @Override
    public String getHeadPicUrl() {
        return headPicUrl_;
    }

    /**
     * <pre>
     * 头像图片,群视频消息不需要此参数
     * </pre>
     *
     * <code>string headPicUrl = 4;</code>
     *
     * @return The bytes for headPicUrl.
     */
    @Override
    public com.google.protobuf.ByteString
    getHeadPicUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(headPicUrl_);
    }

    /**
     * <pre>
     * 头像图片,群视频消息不需要此参数
     * </pre>
     *
     * <code>string headPicUrl = 4;</code>
     *
     * @param value The headPicUrl to set.
     */
    private void setHeadPicUrl(
            String value) {
        value.getClass();

        headPicUrl_ = value;
    }

    /**
     * <pre>
     * 头像图片,群视频消息不需要此参数
     * </pre>
     *
     * <code>string headPicUrl = 4;</code>
     */
    private void clearHeadPicUrl() {
        headPicUrl_ = getDefaultInstance().getHeadPicUrl();
    }

    /**
     * <pre>
     * 头像图片,群视频消息不需要此参数
     * </pre>
     *
     * <code>string headPicUrl = 4;</code>
     *
     * @param value The bytes for headPicUrl to set.
     */
    private void setHeadPicUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        headPicUrl_ = value.toStringUtf8();

    }

    public static final int NICKNAME_FIELD_NUMBER = 5;
    private String nickName_;

    /**
     * <code>string nickName = 5;</code>
     *
     * @return The nickName.
     */
    @Override
    public String getNickName() {
        return nickName_;
    }

    /**
     * <code>string nickName = 5;</code>
     *
     * @return The bytes for nickName.
     */
    @Override
    public com.google.protobuf.ByteString
    getNickNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(nickName_);
    }

    /**
     * <code>string nickName = 5;</code>
     *
     * @param value The nickName to set.
     */
    private void setNickName(
            String value) {
        value.getClass();

        nickName_ = value;
    }

    /**
     * <code>string nickName = 5;</code>
     */
    private void clearNickName() {
        nickName_ = getDefaultInstance().getNickName();
    }

    /**
     * <code>string nickName = 5;</code>
     *
     * @param value The bytes for nickName to set.
     */
    private void setNickNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        nickName_ = value.toStringUtf8();

    }

    public static final int USERNAME_FIELD_NUMBER = 6;
    private String userName_;

    /**
     * <pre>
     *公告发布者ID
     * </pre>
     *
     * <code>string userName = 6;</code>
     *
     * @return The userName.
     */
    @Override
    public String getUserName() {
        return userName_;
    }

    /**
     * <pre>
     *公告发布者ID
     * </pre>
     *
     * <code>string userName = 6;</code>
     *
     * @return The bytes for userName.
     */
    @Override
    public com.google.protobuf.ByteString
    getUserNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(userName_);
    }

    /**
     * <pre>
     *公告发布者ID
     * </pre>
     *
     * <code>string userName = 6;</code>
     *
     * @param value The userName to set.
     */
    private void setUserName(
            String value) {
        value.getClass();

        userName_ = value;
    }

    /**
     * <pre>
     *公告发布者ID
     * </pre>
     *
     * <code>string userName = 6;</code>
     */
    private void clearUserName() {
        userName_ = getDefaultInstance().getUserName();
    }

    /**
     * <pre>
     *公告发布者ID
     * </pre>
     *
     * <code>string userName = 6;</code>
     *
     * @param value The bytes for userName to set.
     */
    private void setUserNameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        userName_ = value.toStringUtf8();

    }

    public static final int EXT_FIELD_NUMBER = 7;
    private String ext_;

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 7;</code>
     *
     * @return The ext.
     */
    @Override
    public String getExt() {
        return ext_;
    }

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 7;</code>
     *
     * @return The bytes for ext.
     */
    @Override
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 7;</code>
     *
     * @param value The ext to set.
     */
    private void setExt(
            String value) {
        value.getClass();

        ext_ = value;
    }

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 7;</code>
     */
    private void clearExt() {
        ext_ = getDefaultInstance().getExt();
    }

    /**
     * <pre>
     *扩展字段
     * </pre>
     *
     * <code>string ext = 7;</code>
     *
     * @param value The bytes for ext to set.
     */
    private void setExtBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ext_ = value.toStringUtf8();

    }

    public static CardMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CardMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CardMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CardMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static CardMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CardMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static CardMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CardMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <p>
     * 卡片消息,用于在对话窗口中快速定位展示某消息,例如定位展示公告消息
     * </p>
     * <p>
     * 公共字段说明 1.产生跳转的卡片消息必须包括 url,name,userId,ext
     * 字段,每类卡片消息特有的字段,需要添加到ext的Key-Value中 2.卡片消息的sMsgId作为用户在对话窗口中读取历史记录的location参数，
     * 用于在窗口中快速定位展示该消息，每类特殊卡片消息，先发送一条1v1消息，再发送卡片消息。
     * </p>
     * <p>
     * 事件通知类型卡片消息构造 1.调用addBizMsg, ext中必须包含msgType msgBody两个
     * msgType = BusinessMsgTypeEvent msgBody =
     * session_name,session_type,owner,operation,operatee
     * </p>
     * <p>
     * ext具体描述如下:
     * </p>
     * <p>
     * session_name:群名
     * </p>
     * <p>
     * session_type:1:单聊 2:群聊
     * </p>
     * <p>
     * owner:群主uid
     * </p>
     * <p>
     * operator:0:表示处理的是加群请求信息,或者发送至 owner(含 owner)+ 管理员(含 admin)
     * 的被动邀请入群,或者发送至处理人的被动邀请人员入群
     * </p>
     * <ul>
     * <li>1:表示邀请方（一方或多方):母公司jackma,李飞飞liff 邀请 邀请方名称: 母公司,李飞飞 被动方（一方):
     * </li>
     * <li>2:表示被邀请方（一方或多方):王五wangwu,张三zhangsan 被邀请方名称:王五,张三 邀请方( 一方
     * ):李四lisi</li>
     * <li>3:表示删人时被删方（一方或多方)移除入群,两种情况(1)用户主动退群(2)被踢出群聊:王五wangwu,张三zhangsan
     * 被移除人名称:王五,张三 操作方( 一方 ):李四lisi</li>
     * <li>4:表示属性变更:lisi 属性名:群名 属性值:阿拉蕾 操作方( 一方 ):李四lisi</li>
     * <li>5:表示申请方(一方或多方):ma,wang,zhang 申请方名称:马化腾,王石,张朝阳
     * 接收被动方( 两方或多方 ):lilei,hanmeimei,daxigua
     * 处理方式( 一方 ):0,1 0表示拒绝 1表示同意加群</li>
     * <li>6:表示公告信息
     * 属性（一方):公告,(三方):公告id,公告标题,公告内容(可为空)</li>
     * <li>7:表示讨论标题
     * 属性（一方):公告,(两方):讨论id,讨论标题
     * <li>8:表示讨论（一方):讨论,(两方):讨论名称,讨论id
     * <li>9:表示视频会议,(一方):视频会议,(两方):视频会议名称,视频文件地址
     * </li>
     * <li>10:表示进群申请,(一方):进群申请,(两方):xx 申请加入 hanmeimei群,accept
     * ‌群处理id#创建时间(精确秒级)</li>
     * <li/>
     * <li>1:表示邀请方（一方或多方):母公司 邀请 邀请方名称: 母公司,李飞飞 被动方（一方):
     * </li>
     * <li>2:表示被邀请方（一方或多方): 王五,张三 被邀请方名称:王五,张三 邀请方( 一方 ):李四</li>
     * <li>3:表示删人时被删方（一方或多方)移除入群,两种情况(1)用户主动退群(2)被踢出群聊: 王五,张三 被移除人名称:王五,张三
     * 操作方( 一方 ):李四</li>
     * <li>4:表示属性变更: lisi 属性名:群名 属性值:阿拉蕾 操作方( 一方 ):李四</li>
     * <li>5:表示申请方(一方或多方): 马化腾,王石,张朝阳 申请方名称:马化腾,王石,张朝阳 接收被动方( 两方或多方 ):lilei,hanmeimei,daxigua
     * 处理方式( 一方 ): 拒绝 同意加群</li>
     * <li>6:表示公告信息 属性（一方):公告,(三方):公告id,公告标题,公告内容(可为空)</li>
     * <li>7:表示讨论标题
     * 属性（一方):公告,(两方):讨论id,讨论标题
     * <li>8:表示讨论（一方):讨论,(两方):讨论名称,讨论id
     * <li>9:表示视频会议,(一方):视频会议,(两方):视频会议名称,视频文件地址
     * </li>‌‌
     * </ul>
     * <p>
     * 例如
     * </p>
     * <p>
     * 系统消息示例:
     * </p>
     *
     * <pre>
     * 1:"msgBody":"母公司,李飞飞邀请加入群聊","msgType":1,session_type:2,operatee:母公司,李飞飞,operatee:
     * 2:"msgBody":"你邀请张三加入群聊","msgType":1,session_type:2,operatee:wangwu,张三
     * 3:"msgBody":"张三被李四移出群聊","msgType":1,session_type:2,operatee:wangwu,张三
     * 4:"msgBody":"群名已修改为"nihao会议"","msgType":1,session_type:2,operation:lisi,属性名:群名，属性值:nihao会议
     * 5:"msgBody":"申请方请求加入群聊","msgType":1,session_type:2,operatee:wangwu,张三,operation:0
     * 6:"msgBody":"世界地球日","msgType":1,session_type:2,operatee:m2dffwioe4,世界地球日,中国某地4月22日将会举办世界地球日的活动。一起过来吧。",create_time:精确到秒
     * 7:"msgBody":"设置头像"msgType":1,session_type:2,operatee:lisi,设置头像名称: 设置头像id: 属性名:公告 属性值:世界地球日 8:"msgBody":"群讨论一下神马]]","msgType":1,session_type:2,operation:wangwu,属性名:讨论,讨论id：中国某地4月22日将会举办世界地球日的活动。一起过来吧。,讨论名：RF20170822020201234
     * 9:"msgBody":"发起群视频会议"msgType":1,session_type:2,operatee:lisi,视频会议名称: 视频会议地址id: 属性名:视频会议 属性值:世界地球日
     * 10:"msgBody":"进群申请",msgType:1,session_type:2,"operation":wangwu,"item_name":"申请加入nihao会议群聊","item_id":"群处理id#创建时间(精确秒级)"
     * </pre>
     * <p>
     * 备注：这里@的是接收方，那么TO侧是@的人,name:采用encodeURIComponent编码
     * </p>
     * <p>
     * BusinessMsgTypeEvent 业务消息公用 type=1 这些字段放到oneof msg_body 里面
     * </p>
     *
     * Protobuf type {@code com.owen.im.proto.message.CardMessage}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    CardMessage, Builder> implements
            CardMessageOrBuilder {
        // Construct using com.owen.im.proto.message.CardMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 卡片消息的url准备好后，通知保留
         * </pre>
         *
         * <code>string url = 1;</code>
         *
         * @return The url.
         */
        @Override
        public String getUrl() {
            return instance.getUrl();
        }

        /**
         * <pre>
         * 卡片消息的url准备好后，通知保留
         * </pre>
         *
         * <code>string url = 1;</code>
         *
         * @return The bytes for url.
         */
        @Override
        public com.google.protobuf.ByteString
        getUrlBytes() {
            return instance.getUrlBytes();
        }

        /**
         * <pre>
         * 卡片消息的url准备好后，通知保留
         * </pre>
         *
         * <code>string url = 1;</code>
         *
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
                String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        /**
         * <pre>
         * 卡片消息的url准备好后，通知保留
         * </pre>
         *
         * <code>string url = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }

        /**
         * <pre>
         * 卡片消息的url准备好后，通知保留
         * </pre>
         *
         * <code>string url = 1;</code>
         *
         * @param value The bytes for url to set.
         * @return This builder for chaining.
         */
        public Builder setUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUrlBytes(value);
            return this;
        }

        /**
         * 卡片名称
         * </p>
         * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
         * </p>
         *
         * <code>string name = 2;</code>
         *
         * @return The name.
         */
        @Override
        public String getName() {
            return instance.getName();
        }

        /**
         * 卡片名称
         * </p>
         * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
         * </p>
         *
         * <code>string name = 2;</code>
         *
         * @return The bytes for name.
         */
        @Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }

        /**
         * 卡片名称
         * </p>
         * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
         * </p>
         *
         * <code>string name = 2;</code>
         *
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        /**
         * 卡片名称
         * </p>
         * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
         * </p>
         *
         * <code>string name = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        /**
         * 卡片名称
         * </p>
         * 公告消息,名称为公告 讨论消息,名称为讨论 群视频消息,名称为群视频
         * </p>
         *
         * <code>string name = 2;</code>
         *
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        /**
         * uid 就是公告id,讨论id,群视频id
         *
         * <code>string userId = 3;</code>
         *
         * @return The userId.
         */
        @Override
        public String getUserId() {
            return instance.getUserId();
        }

        /**
         * uid 就是公告id,讨论id,群视频id
         *
         * <code>string userId = 3;</code>
         *
         * @return The bytes for userId.
         */
        @Override
        public com.google.protobuf.ByteString
        getUserIdBytes() {
            return instance.getUserIdBytes();
        }

        /**
         * uid 就是公告id,讨论id,群视频id
         *
         * <code>string userId = 3;</code>
         *
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(
                String value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }

        /**
         * uid 就是公告id,讨论id,群视频id
         *
         * <code>string userId = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
        }

        /**
         * uid 就是公告id,讨论id,群视频id
         *
         * <code>string userId = 3;</code>
         *
         * @param value The bytes for userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUserIdBytes(value);
            return this;
        }

        /**
         * <pre>
         * 头像图片,群视频消息不需要此参数
         * </pre>
         *
         * <code>string headPicUrl = 4;</code>
         *
         * @return The headPicUrl.
         */
        @Override
        public String getHeadPicUrl() {
            return instance.getHeadPicUrl();
        }

        /**
         * <pre>
         * 头像图片,群视频消息不需要此参数
         * </pre>
         *
         * <code>string headPicUrl = 4;</code>
         *
         * @return The bytes for headPicUrl.
         */
        @Override
        public com.google.protobuf.ByteString
        getHeadPicUrlBytes() {
            return instance.getHeadPicUrlBytes();
        }

        /**
         * <pre>
         * 头像图片,群视频消息不需要此参数
         * </pre>
         *
         * <code>string headPicUrl = 4;</code>
         *
         * @param value The headPicUrl to set.
         * @return This builder for chaining.
         */
        public Builder setHeadPicUrl(
                String value) {
            copyOnWrite();
            instance.setHeadPicUrl(value);
            return this;
        }

        /**
         * <pre>
         * 头像图片,群视频消息不需要此参数
         * </pre>
         *
         * <code>string headPicUrl = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHeadPicUrl() {
            copyOnWrite();
            instance.clearHeadPicUrl();
            return this;
        }

        /**
         * <pre>
         * 头像图片,群视频消息不需要此参数
         * </pre>
         *
         * <code>string headPicUrl = 4;</code>
         *
         * @param value The bytes for headPicUrl to set.
         * @return This builder for chaining.
         */
        public Builder setHeadPicUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setHeadPicUrlBytes(value);
            return this;
        }

        /**
         * <code>string nickName = 5;</code>
         *
         * @return The nickName.
         */
        @Override
        public String getNickName() {
            return instance.getNickName();
        }

        /**
         * <code>string nickName = 5;</code>
         *
         * @return The bytes for nickName.
         */
        @Override
        public com.google.protobuf.ByteString
        getNickNameBytes() {
            return instance.getNickNameBytes();
        }

        /**
         * <code>string nickName = 5;</code>
         *
         * @param value The nickName to set.
         * @return This builder for chaining.
         */
        public Builder setNickName(
                String value) {
            copyOnWrite();
            instance.setNickName(value);
            return this;
        }

        /**
         * <code>string nickName = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNickName() {
            copyOnWrite();
            instance.clearNickName();
            return this;
        }

        /**
         * <code>string nickName = 5;</code>
         *
         * @param value The bytes for nickName to set.
         * @return This builder for chaining.
         */
        public Builder setNickNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNickNameBytes(value);
            return this;
        }

        /**
         * <pre>
         *公告发布者ID
         * </pre>
         *
         * <code>string userName = 6;</code>
         *
         * @return The userName.
         */
        @Override
        public String getUserName() {
            return instance.getUserName();
        }

        /**
         * <pre>
         *公告发布者ID
         * </pre>
         *
         * <code>string userName = 6;</code>
         *
         * @return The bytes for userName.
         */
        @Override
        public com.google.protobuf.ByteString
        getUserNameBytes() {
            return instance.getUserNameBytes();
        }

        /**
         * <pre>
         *公告发布者ID
         * </pre>
         *
         * <code>string userName = 6;</code>
         *
         * @param value The userName to set.
         * @return This builder for chaining.
         */
        public Builder setUserName(
                String value) {
            copyOnWrite();
            instance.setUserName(value);
            return this;
        }

        /**
         * <pre>
         *公告发布者ID
         * </pre>
         *
         * <code>string userName = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserName() {
            copyOnWrite();
            instance.clearUserName();
            return this;
        }

        /**
         * <pre>
         *公告发布者ID
         * </pre>
         *
         * <code>string userName = 6;</code>
         *
         * @param value The bytes for userName to set.
         * @return This builder for chaining.
         */
        public Builder setUserNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUserNameBytes(value);
            return this;
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 7;</code>
         *
         * @return The ext.
         */
        @Override
        public String getExt() {
            return instance.getExt();
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 7;</code>
         *
         * @return The bytes for ext.
         */
        @Override
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 7;</code>
         *
         * @param value The ext to set.
         * @return This builder for chaining.
         */
        public Builder setExt(
                String value) {
            copyOnWrite();
            instance.setExt(value);
            return this;
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearExt() {
            copyOnWrite();
            instance.clearExt();
            return this;
        }

        /**
         * <pre>
         *扩展字段
         * </pre>
         *
         * <code>string ext = 7;</code>
         *
         * @param value The bytes for ext to set.
         * @return This builder for chaining.
         */
        public Builder setExtBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtBytes(value);
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CardMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "url_",
                        "name_",
                        "userId_",
                        "headPicUrl_",
                        "nickName_",
                        "userName_",
                        "ext_",
                };
                String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CardMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CardMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CardMessage>(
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


    private static final CardMessage DEFAULT_INSTANCE;

    static {
        CardMessage defaultInstance = new CardMessage();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                CardMessage.class, defaultInstance);
    }

    public static CardMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CardMessage> PARSER;

    public static com.google.protobuf.Parser<CardMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
