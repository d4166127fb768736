package com.owen.im.proto.message;

/**
 * <pre>
 *创建群
 * </pre>
 */
public final class CreateGroupMessage extends
        com.google.protobuf.GeneratedMessageLite<
                CreateGroupMessage, CreateGroupMessage.Builder> implements
        CreateGroupMessageOrBuilder {
  private CreateGroupMessage() {
    uid_ = "";
    nick_ = "";
    gid_ = "";
    gName_ = "";
    gHeader_ = "";
    inviteUid_ = emptyProtobufList();
  }
  public static final int UID_FIELD_NUMBER = 1;
  private java.lang.String uid_;
  /**
   * <pre>
   *创建用户的uid
   * </pre>
   *
   * <code>string uid = 1;</code>
   */
  @java.lang.Override
  public java.lang.String getUid() {
    return uid_;
  }
  /**
   * <pre>
   *创建用户的uid
   * </pre>
   *
   * <code>string uid = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uid_);
  }
  /**
   * <pre>
   *创建用户的uid
   * </pre>
   *
   * <code>string uid = 1;</code>
   */
  private void setUid(
      java.lang.String value) {
    value.getClass();
  
    uid_ = value;
  }
  /**
   * <pre>
   *创建用户的uid
   * </pre>
   *
   * <code>string uid = 1;</code>
   */
  private void clearUid() {
    
    uid_ = getDefaultInstance().getUid();
  }
  /**
   * <pre>
   *创建用户的uid
   * </pre>
   *
   * <code>string uid = 1;</code>
   */
  private void setUidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uid_ = value.toStringUtf8();
    
  }

  public static final int NICK_FIELD_NUMBER = 2;
  private java.lang.String nick_;
  /**
   * <pre>
   *创建用户的昵称
   * </pre>
   *
   * <code>string nick = 2;</code>
   */
  @java.lang.Override
  public java.lang.String getNick() {
    return nick_;
  }
  /**
   * <pre>
   *创建用户的昵称
   * </pre>
   *
   * <code>string nick = 2;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNickBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(nick_);
  }
  /**
   * <pre>
   *创建用户的昵称
   * </pre>
   *
   * <code>string nick = 2;</code>
   */
  private void setNick(
      java.lang.String value) {
    value.getClass();
  
    nick_ = value;
  }
  /**
   * <pre>
   *创建用户的昵称
   * </pre>
   *
   * <code>string nick = 2;</code>
   */
  private void clearNick() {
    
    nick_ = getDefaultInstance().getNick();
  }
  /**
   * <pre>
   *创建用户的昵称
   * </pre>
   *
   * <code>string nick = 2;</code>
   */
  private void setNickBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    nick_ = value.toStringUtf8();
    
  }

  public static final int GID_FIELD_NUMBER = 3;
  private java.lang.String gid_;
  /**
   * <code>string gid = 3;</code>
   *gid
   */
  @java.lang.Override
  public java.lang.String getGid() {
    return gid_;
  }
  /**
   * <code>string gid = 3;</code>
   *gid
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gid_);
  }
  /**
   * <code>string gid = 3;</code>
   *gid
   */
  private void setGid(
      java.lang.String value) {
    value.getClass();
  
    gid_ = value;
  }
  /**
   * <code>string gid = 3;</code>
   *gid
   */
  private void clearGid() {
    
    gid_ = getDefaultInstance().getGid();
  }
  /**
   * <code>string gid = 3;</code>
   *gid
   */
  private void setGidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    gid_ = value.toStringUtf8();
    
  }

  public static final int G_NAME_FIELD_NUMBER = 4;
  private java.lang.String gName_;
  /**
   * <code>string g_name = 4;</code>
   *群名称
   */
  @java.lang.Override
  public java.lang.String getGName() {
    return gName_;
  }
  /**
   * <code>string g_name = 4;</code>
   *群名称
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gName_);
  }
  /**
   * <code>string g_name = 4;</code>
   *群名称
   */
  private void setGName(
      java.lang.String value) {
    value.getClass();
  
    gName_ = value;
  }
  /**
   * <code>string g_name = 4;</code>
   *群名称
   */
  private void clearGName() {
    
    gName_ = getDefaultInstance().getGName();
  }
  /**
   * <code>string g_name = 4;</code>
   *群名称
   */
  private void setGNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    gName_ = value.toStringUtf8();
    
  }

  public static final int G_HEADER_FIELD_NUMBER = 5;
  private java.lang.String gHeader_;
  /**
   * <code>string g_header = 5;</code>
   *群头像
   */
  @java.lang.Override
  public java.lang.String getGHeader() {
    return gHeader_;
  }
  /**
   * <code>string g_header = 5;</code>
   *群头像
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGHeaderBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(gHeader_);
  }
  /**
   * <code>string g_header = 5;</code>
   *群头像
   */
  private void setGHeader(
      java.lang.String value) {
    value.getClass();
  
    gHeader_ = value;
  }
  /**
   * <code>string g_header = 5;</code>
   *群头像
   */
  private void clearGHeader() {
    
    gHeader_ = getDefaultInstance().getGHeader();
  }
  /**
   * <code>string g_header = 5;</code>
   *群头像
   */
  private void setGHeaderBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    gHeader_ = value.toStringUtf8();
    
  }

  public static final int INVITE_UID_FIELD_NUMBER = 6;
  private com.google.protobuf.Internal.ProtobufList<UserInfo> inviteUid_;
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  @java.lang.Override
  public java.util.List<UserInfo> getInviteUidList() {
    return inviteUid_;
  }
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  public java.util.List<? extends UserInfoOrBuilder>
      getInviteUidOrBuilderList() {
    return inviteUid_;
  }
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  @java.lang.Override
  public int getInviteUidCount() {
    return inviteUid_.size();
  }
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  @java.lang.Override
  public UserInfo getInviteUid(int index) {
    return inviteUid_.get(index);
  }
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  public UserInfoOrBuilder getInviteUidOrBuilder(
      int index) {
    return inviteUid_.get(index);
  }
  private void ensureInviteUidIsMutable() {
    com.google.protobuf.Internal.ProtobufList<UserInfo> tmp = inviteUid_;
    if (!tmp.isModifiable()) {
      inviteUid_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  private void setInviteUid(
      int index, UserInfo value) {
    value.getClass();
    ensureInviteUidIsMutable();
    inviteUid_.set(index, value);
  }
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  private void addInviteUid(UserInfo value) {
    value.getClass();
    ensureInviteUidIsMutable();
    inviteUid_.add(value);
  }
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  private void addInviteUid(
      int index, UserInfo value) {
    value.getClass();
    ensureInviteUidIsMutable();
    inviteUid_.add(index, value);
  }
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  private void addAllInviteUid(
      java.lang.Iterable<? extends UserInfo> values) {
    ensureInviteUidIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, inviteUid_);
  }
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  private void clearInviteUid() {
    inviteUid_ = emptyProtobufList();
  }
  /**
   * <code>repeated .UserInfo invite_uid = 6;</code>
   *受邀用户id,可以为空
   */
  private void removeInviteUid(int index) {
    ensureInviteUidIsMutable();
    inviteUid_.remove(index);
  }

  public static final int GROUP_INFO_FIELD_NUMBER = 7;
  private GroupInfo groupInfo_;
  /**
   * <code>.GroupInfo group_info = 7;</code>
   *群信息
   */
  @java.lang.Override
  public boolean hasGroupInfo() {
    return groupInfo_ != null;
  }
  /**
   * <code>.GroupInfo group_info = 7;</code>
   *群信息
   */
  @java.lang.Override
  public GroupInfo getGroupInfo() {
    return groupInfo_ == null ? GroupInfo.getDefaultInstance() : groupInfo_;
  }
  /**
   * <code>.GroupInfo group_info = 7;</code>
   *群信息
   */
  private void setGroupInfo(GroupInfo value) {
    value.getClass();
  groupInfo_ = value;
    
    }
  /**
   * <code>.GroupInfo group_info = 7;</code>
   *群信息
   */
  private void mergeGroupInfo(GroupInfo value) {
    value.getClass();
  if (groupInfo_ != null &&
        groupInfo_ != GroupInfo.getDefaultInstance()) {
      groupInfo_ =
        GroupInfo.newBuilder(groupInfo_).mergeFrom(value).buildPartial();
    } else {
      groupInfo_ = value;
    }
    
  }
  /**
   * <code>.GroupInfo group_info = 7;</code>
   *群信息
   */
  private void clearGroupInfo() {  groupInfo_ = null;
    
  }

  public static final int ISSILENCE_FIELD_NUMBER = 8;
  private boolean isSilence_;
  /**
   * <code>bool isSilence = 8;</code>
   *是否全员禁言,true:全员禁言 false:非全员禁言
   */
  @java.lang.Override
  public boolean getIsSilence() {
    return isSilence_;
  }
  /**
   * <code>bool isSilence = 8;</code>
   *是否全员禁言,true:全员禁言 false:非全员禁言
   */
  private void setIsSilence(boolean value) {
    
    isSilence_ = value;
  }
  /**
   * <code>bool isSilence = 8;</code>
   *是否全员禁言,true:全员禁言 false:非全员禁言
   */
  private void clearIsSilence() {

    isSilence_ = false;
  }

  public static CreateGroupMessage parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CreateGroupMessage parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CreateGroupMessage parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CreateGroupMessage parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CreateGroupMessage parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CreateGroupMessage parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CreateGroupMessage parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CreateGroupMessage parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CreateGroupMessage parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CreateGroupMessage parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CreateGroupMessage parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CreateGroupMessage parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CreateGroupMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   *创建群
   * </pre>
   */
  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  CreateGroupMessage, Builder> implements
          CreateGroupMessageOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *创建用户的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getUid() {
      return instance.getUid();
    }
    /**
     * <pre>
     *创建用户的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUidBytes() {
      return instance.getUidBytes();
    }
    /**
     * <pre>
     *创建用户的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    public Builder setUid(
        java.lang.String value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    /**
     * <pre>
     *创建用户的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    public Builder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }
    /**
     * <pre>
     *创建用户的uid
     * </pre>
     *
     * <code>string uid = 1;</code>
     */
    public Builder setUidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUidBytes(value);
      return this;
    }

    /**
     * <pre>
     *创建用户的昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getNick() {
      return instance.getNick();
    }
    /**
     * <pre>
     *创建用户的昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNickBytes() {
      return instance.getNickBytes();
    }
    /**
     * <pre>
     *创建用户的昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    public Builder setNick(
        java.lang.String value) {
      copyOnWrite();
      instance.setNick(value);
      return this;
    }
    /**
     * <pre>
     *创建用户的昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    public Builder clearNick() {
      copyOnWrite();
      instance.clearNick();
      return this;
    }
    /**
     * <pre>
     *创建用户的昵称
     * </pre>
     *
     * <code>string nick = 2;</code>
     */
    public Builder setNickBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNickBytes(value);
      return this;
    }

    /**
     * <code>string gid = 3;</code>
     *gid
     */
    @java.lang.Override
    public java.lang.String getGid() {
      return instance.getGid();
    }
    /**
     * <code>string gid = 3;</code>
     *gid
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGidBytes() {
      return instance.getGidBytes();
    }
    /**
     * <code>string gid = 3;</code>
     *gid
     */
    public Builder setGid(
        java.lang.String value) {
      copyOnWrite();
      instance.setGid(value);
      return this;
    }
    /**
     * <code>string gid = 3;</code>
     *gid
     */
    public Builder clearGid() {
      copyOnWrite();
      instance.clearGid();
      return this;
    }
    /**
     * <code>string gid = 3;</code>
     *gid
     */
    public Builder setGidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGidBytes(value);
      return this;
    }

    /**
     * <code>string g_name = 4;</code>
     *群名称
     */
    @java.lang.Override
    public java.lang.String getGName() {
      return instance.getGName();
    }
    /**
     * <code>string g_name = 4;</code>
     *群名称
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGNameBytes() {
      return instance.getGNameBytes();
    }
    /**
     * <code>string g_name = 4;</code>
     *群名称
     */
    public Builder setGName(
        java.lang.String value) {
      copyOnWrite();
      instance.setGName(value);
      return this;
    }
    /**
     * <code>string g_name = 4;</code>
     *群名称
     */
    public Builder clearGName() {
      copyOnWrite();
      instance.clearGName();
      return this;
    }
    /**
     * <code>string g_name = 4;</code>
     *群名称
     */
    public Builder setGNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGNameBytes(value);
      return this;
    }

    /**
     * <code>string g_header = 5;</code>
     *群头像
     */
    @java.lang.Override
    public java.lang.String getGHeader() {
      return instance.getGHeader();
    }
    /**
     * <code>string g_header = 5;</code>
     *群头像
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGHeaderBytes() {
      return instance.getGHeaderBytes();
    }
    /**
     * <code>string g_header = 5;</code>
     *群头像
     */
    public Builder setGHeader(
        java.lang.String value) {
      copyOnWrite();
      instance.setGHeader(value);
      return this;
    }
    /**
     * <code>string g_header = 5;</code>
     *群头像
     */
    public Builder clearGHeader() {
      copyOnWrite();
      instance.clearGHeader();
      return this;
    }
    /**
     * <code>string g_header = 5;</code>
     *群头像
     */
    public Builder setGHeaderBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGHeaderBytes(value);
      return this;
    }

    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    @java.lang.Override
    public java.util.List<UserInfo> getInviteUidList() {
      return java.util.Collections.unmodifiableList(
          instance.getInviteUidList());
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    @java.lang.Override
    public int getInviteUidCount() {
      return instance.getInviteUidCount();
    }/**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    @java.lang.Override
    public UserInfo getInviteUid(int index) {
      return instance.getInviteUid(index);
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    public Builder setInviteUid(
        int index, UserInfo value) {
      copyOnWrite();
      instance.setInviteUid(index, value);
      return this;
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    public Builder setInviteUid(
        int index, UserInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setInviteUid(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    public Builder addInviteUid(UserInfo value) {
      copyOnWrite();
      instance.addInviteUid(value);
      return this;
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    public Builder addInviteUid(
        int index, UserInfo value) {
      copyOnWrite();
      instance.addInviteUid(index, value);
      return this;
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    public Builder addInviteUid(
        UserInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addInviteUid(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    public Builder addInviteUid(
        int index, UserInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addInviteUid(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    public Builder addAllInviteUid(
        java.lang.Iterable<? extends UserInfo> values) {
      copyOnWrite();
      instance.addAllInviteUid(values);
      return this;
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    public Builder clearInviteUid() {
      copyOnWrite();
      instance.clearInviteUid();
      return this;
    }
    /**
     * <code>repeated .UserInfo invite_uid = 6;</code>
     *受邀用户id,可以为空
     */
    public Builder removeInviteUid(int index) {
      copyOnWrite();
      instance.removeInviteUid(index);
      return this;
    }

    /**
     * <code>.GroupInfo group_info = 7;</code>
     *群信息
     */
    @java.lang.Override
    public boolean hasGroupInfo() {
      return instance.hasGroupInfo();
    }
    /**
     * <code>.GroupInfo group_info = 7;</code>
     *群信息
     */
    @java.lang.Override
    public GroupInfo getGroupInfo() {
      return instance.getGroupInfo();
    }
    /**
     * <code>.GroupInfo group_info = 7;</code>
     *群信息
     */
    public Builder setGroupInfo(GroupInfo value) {
      copyOnWrite();
      instance.setGroupInfo(value);
      return this;
      }
    /**
     * <code>.GroupInfo group_info = 7;</code>
     *群信息
     */
    public Builder setGroupInfo(
        GroupInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setGroupInfo(builderForValue.build());
      return this;
    }
    /**
     * <code>.GroupInfo group_info = 7;</code>
     *群信息
     */
    public Builder mergeGroupInfo(GroupInfo value) {
      copyOnWrite();
      instance.mergeGroupInfo(value);
      return this;
    }
    /**
     * <code>.GroupInfo group_info = 7;</code>
     *群信息
     */
    public Builder clearGroupInfo() {  copyOnWrite();
      instance.clearGroupInfo();
      return this;
    }

    /**
     * <code>bool isSilence = 8;</code>
     *是否全员禁言,true:全员禁言 false:非全员禁言
     */
    @java.lang.Override
    public boolean getIsSilence() {
      return instance.getIsSilence();
    }
    /**
     * <code>bool isSilence = 8;</code>
     *是否全员禁言,true:全员禁言 false:非全员禁言
     */
    public Builder setIsSilence(boolean value) {
      copyOnWrite();
      instance.setIsSilence(value);
      return this;
    }
    /**
     * <code>bool isSilence = 8;</code>
     *是否全员禁言,true:全员禁言 false:非全员禁言
     */
    public Builder clearIsSilence() {
      copyOnWrite();
      instance.clearIsSilence();
      return this;
    }
  }
  @java.lang.Override
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CreateGroupMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "uid_",
            "nick_",
            "gid_",
            "gName_",
            "gHeader_",
            "inviteUid_",
            UserInfo.class,
            "groupInfo_",
            "isSilence_",
          };
          java.lang.String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
              "\u0004\u0208\u0005\u0208\u0006\u001b\u0007\t\b\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CreateGroupMessage> parser = PARSER;
        if (parser == null) {
          synchronized (CreateGroupMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<CreateGroupMessage>(DEFAULT_INSTANCE);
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


  private static final CreateGroupMessage DEFAULT_INSTANCE;
  static {
    CreateGroupMessage defaultInstance = new CreateGroupMessage();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CreateGroupMessage.class, defaultInstance);
  }

  public static CreateGroupMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CreateGroupMessage> PARSER;

  public static com.google.protobuf.Parser<CreateGroupMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
