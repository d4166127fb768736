package com.owen.im.proto.message;

/**
 * Read-only view shared by CreateGroupMessage and its Builder, so callers can read either one.
 * String getters never return null: fields start as "" and setters throw on null. getGroupInfo
 * returns the default GroupInfo when unset, so use hasGroupInfo to tell unset from empty. On a
 * Builder, getInviteUidList returns an unmodifiable view.
 */
public interface CreateGroupMessageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *创建用户的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    String getUid();

    /**
     * <pre>
     *创建用户的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    com.google.protobuf.ByteString
      getUidBytes();

    /**
     * <pre>
     *创建用户的昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    String getNick();
    /**
     * <pre>
     *创建用户的昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    com.google.protobuf.ByteString
      getNickBytes();

    /**
     * <code>string gid = 3;</code>
     *gid
     */
    String getGid();
    /**
     * <code>string gid = 3;</code>
     *gid
     */
    com.google.protobuf.ByteString
      getGidBytes();

    /**
     * <code>string g_name = 4;</code>
     *群名称
     */
    String getGName();
    /**
     * <code>string g_name = 4;</code>
     *群名称
     */
    com.google.protobuf.ByteString
      getGNameBytes();

    /**
     * <code>string g_header = 5;</code>
     *群头像
     */
    String getGHeader();
    /**
     * <code>string g_header = 5;</code>
     *群头像
     */
    com.google.protobuf.ByteString
      getGHeaderBytes();

    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    java.util.List<UserInfo>
        getInviteUidList();
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    UserInfo getInviteUid(int index);
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    int getInviteUidCount();

    /**
     * <code>.GroupInfo group_info = 7;</code>
     *群信息
     */
    boolean hasGroupInfo();
    /**
     * <code>.GroupInfo group_info = 7;</code>
     *群信息
     */
    GroupInfo getGroupInfo();

    /**
     * <code>bool isSilence = 8;</code>
     *是否全员禁言,true:全员禁言 false:非全员禁言
     */
    boolean getIsSilence();
}
