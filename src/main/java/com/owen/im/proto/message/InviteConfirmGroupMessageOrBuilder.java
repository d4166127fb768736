package com.owen.im.proto.message;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its builder. For each repeated field, the indexed
 * getter takes an index from 0 to the matching count minus one. getInformUid(i) and
 * getInformUidBytes(i) return the same element, as text and as bytes.
 */
public interface InviteConfirmGroupMessageOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <pre>
     * 邀请或确认
     * </pre>
     */
    int getType();

    /**
     * <pre>
     * 邀请或加群的uid
     * </pre>
     */
    String getUid();
    /**
     * <pre>
     * 邀请或加群的uid
     * </pre>
     */
    com.google.protobuf.ByteString
    getUidBytes();

    /**
     * <pre>
     * 邀请或加群的用户昵称
     * </pre>
     */
    String getNick();
    /**
     * <pre>
     * 邀请或加群的用户昵称
     * </pre>
     */
    com.google.protobuf.ByteString
    getNickBytes();

    /**
     * <pre>
     * 群id
     * </pre>
     */
    String getGid();
    /**
     * <pre>
     * 群id
     * </pre>
     */
    com.google.protobuf.ByteString
    getGidBytes();

    /**
     * <pre>
     * 群名称
     * </pre>
     */
    String getGName();
    /**
     * <pre>
     * 群名称
     * </pre>
     */
    com.google.protobuf.ByteString
    getGNameBytes();

    /**
     * <pre>
     * 群头像
     * </pre>
     */
    String getGHeader();
    /**
     * <pre>
     * 群头像
     * </pre>
     */
    com.google.protobuf.ByteString
    getGHeaderBytes();

    /**
     * <pre>
     * 通知开关
     * </pre>
     */
    int getInformSwitch();

    /**
     * <pre>
     * 同意 0 未同意 1 已同意
     * </pre>
     */
    int getStatus();

    /**
     * <pre>
     * 被邀请uid信息
     * </pre>
     */
    java.util.List<UserInfo>
    getInviteUidList();
    /**
     * <pre>
     * 被邀请uid信息
     * </pre>
     */
    UserInfo getInviteUid(int index);
    /**
     * <pre>
     * 被邀请uid信息
     * </pre>
     */
    int getInviteUidCount();

    /**
     * <pre>
     * 确认人的uid
     * </pre>
     */
    String getConfirmUid();
    /**
     * <pre>
     * 确认人的uid
     * </pre>
     */
    com.google.protobuf.ByteString
    getConfirmUidBytes();

    /**
     * <pre>
     * 确认人的备注名称
     * </pre>
     */
    String getConfirmNick();
    /**
     * <pre>
     * 确认人的备注名称
     * </pre>
     */
    com.google.protobuf.ByteString
    getConfirmNickBytes();

    /**
     * <pre>
     * 同意或拒绝原因
     * </pre>
     */
    String getReason();
    /**
     * <pre>
     * 同意或拒绝原因
     * </pre>
     */
    com.google.protobuf.ByteString
    getReasonBytes();

    /**
     * <pre>
     * 被邀请未同意人的uid
     * </pre>
     */
    java.util.List<String>
    getInformUidList();
    /**
     * <pre>
     * 被邀请未同意人的uid
     * </pre>
     */
    int getInformUidCount();
    /**
     * <pre>
     * 被邀请未同意人的uid
     * </pre>
     */
    String getInformUid(int index);
    /**
     * <pre>
     * 被邀请未同意人的uid
     * </pre>
     */
    com.google.protobuf.ByteString
    getInformUidBytes(int index);

    /**
     * <pre>
     * 是否是禁言
     * </pre>
     */
    boolean getIsSilence();

    @Override
    boolean isInitialized();
}
