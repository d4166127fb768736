/*
 * Holds one configuration response as plain fields, each read and written through its own getter
 * and setter, with no validation and no logic linking one field to another. Several counts and
 * switches are held as Strings, others as ints, and three of the five booleans start true.
 * getMessageRecallTimeMilli is the only accessor that derives a value instead of returning a field
 * as stored. toString renders almost every field as JSON-like text and delegates the nested
 * NetRaceEntity and the URL list to JsonHelper.
 */
package com.dradario.network.entity;

import com.dradario.network.util.JsonHelper;

import java.util.List;

public class RaceHttpResultEntity {
   private int onlyAllowAdminViewGroupPersonCount;
   /**
    * Nested object rather than text; toString passes it to JsonHelper.toJsonObject and appends the
    * result unquoted.
    */
   private NetRaceEntity urlEntity;
   /**
    * The setter keeps the caller's list reference, so later changes to that list show through
    * getUrlList and toString.
    */
   private List<String> urlList;
   private long groupMessageInterval;
   /**
    * getMessageRecallTimeMilli multiplies this by 60000, so there the stored number is taken as
    * minutes.
    */
   private long messageRecallTime;
   private int isMustInviteCode;
   /**
    * An int, unlike messageRecallTime which is a long, and it has no millisecond accessor; callers
    * get the raw stored number.
    */
   private int groupMangerMessageRecallTime;
   /**
    * The only field that toString does not write, so it never appears in that text; its accessors
    * keep the underscored name as it stands.
    */
   private long member_active_points_interval;
   private String profilesActive;
   /**
    * Starts true, so an instance made by the no-arg constructor reports true here until
    * setVerifyAppVersion(false) is called; checkEnglishSymbol and walletEnable follow the same
    * pattern.
    */
   private boolean verifyAppVersion = true;
   private String tenantCode;
   private String allowAddFriends;
   /**
    * Count-like values such as this one and maxGroupCount are held as Strings; nothing here parses
    * them, so null or non-numeric text passes through unchanged.
    */
   private String contactsCount;
   private String allowBeCreateGroup;
   private String showUserRead;
   private String video_source_config;
   private String video_source_config_zg_appId;
   private String video_source_config_zg_server_address;
   /**
    * The video_source_config_zg_* group is a set of independent Strings; nothing in this class
    * checks that they are filled in together.
    */
   private String video_source_config_zg_server_secret;
   private String video_source_config_zg_callback_secret;
   private String video_source_config_zg_appSign;
   private String video_source_config_zg_websocket_server_address_backup;
   private String defaultCreateGroup;
   private String maxGroupCount;
   private String defaultFriendIds;
   private String projectName;
   private String projectLogo;
   /**
    * Stored as a raw int, as is registerMethod; the setters accept any value and no range is
    * checked.
    */
   private int loginMethod;
   private int registerMethod;
   private String url;
   /**
    * The oss_config_* and oss_obs_* groups are separate sets of fields; the class never chooses
    * between them or copies one into the other.
    */
   private String oss_config_type;
   private String oss_config_bucket_name;
   private String oss_config_end_point;
   private String oss_config_access_key;
   private String oss_config_secret_key;
   private String oss_config_region_id;
   /**
    * An int switch rather than a boolean; its setter accepts any int, so callers decide which
    * values count as enabled.
    */
   private int enableAudioAndVideoCalls;
   private boolean checkEnglishSymbol = true;
   private String captchaVersion;
   private String captchaChannel;
   private String http_dns_domain;
   private String android_kepplive_url;
   private String sys_uploadlog_domain;
   private String oss_obs_end_point;
   private String oss_obs_bucket_name;
   private String oss_obs_custom_domain_get;
   private String oss_obs_custom_domain_put;
   private boolean walletEnable = true;
   /**
    * cnSmsSendCode and numberAccount have no initializer, so they start false, unlike the three
    * booleans above that start true.
    */
   private boolean cnSmsSendCode;
   private boolean numberAccount;

   /**
    * Does nothing beyond running the field initializers, which set the true defaults; every other
    * field starts null or 0.
    */
   public RaceHttpResultEntity() {
   }

   public String getAllowAddFriends() {
      return this.allowAddFriends;
   }

   public String getAllowBeCreateGroup() {
      return this.allowBeCreateGroup;
   }

   /**
    * The accessor name differs from the field android_kepplive_url, which is the key toString
    * writes; http_dns_domain and sys_uploadlog_domain are split the same way.
    */
   public String getAndroidKeppliveUrl() {
      return this.android_kepplive_url;
   }

   public String getCaptchaChannel() {
      return this.captchaChannel;
   }

   public String getCaptchaVersion() {
      return this.captchaVersion;
   }

   public String getContactsCount() {
      return this.contactsCount;
   }

   public String getDefaultCreateGroup() {
      return this.defaultCreateGroup;
   }

   public String getDefaultFriendIds() {
      return this.defaultFriendIds;
   }

   public int getEnableAudioAndVideoCalls() {
      return this.enableAudioAndVideoCalls;
   }

   public int getGroupMangerMessageRecallTime() {
      return this.groupMangerMessageRecallTime;
   }

   public long getGroupMessageInterval() {
      return this.groupMessageInterval;
   }

   public String getHttpDnsDomain() {
      return this.http_dns_domain;
   }

   public int getIsMustInviteCode() {
      return this.isMustInviteCode;
   }

   public int getLoginMethod() {
      return this.loginMethod;
   }

   public String getMaxGroupCount() {
      return this.maxGroupCount;
   }

   public long getMember_active_points_interval() {
      return this.member_active_points_interval;
   }

   public long getMessageRecallTime() {
      return this.messageRecallTime;
   }

   /**
    * Converts minutes to milliseconds: a stored 5 gives 60000 × 5 = 300000, and 0 gives 0. The
    * long product wraps past Long.MAX_VALUE for stored values above 153722867280912, and a
    * negative stored value gives a negative result.
    */
   public long getMessageRecallTimeMilli() {
      return 60000L * this.messageRecallTime;
   }

   public int getOnlyAllowAdminViewGroupPersonCount() {
      return this.onlyAllowAdminViewGroupPersonCount;
   }

   public String getOss_config_access_key() {
      return this.oss_config_access_key;
   }

   public String getOss_config_bucket_name() {
      return this.oss_config_bucket_name;
   }

   public String getOss_config_end_point() {
      return this.oss_config_end_point;
   }

   public String getOss_config_region_id() {
      return this.oss_config_region_id;
   }

   public String getOss_config_secret_key() {
      return this.oss_config_secret_key;
   }

   public String getOss_config_type() {
      return this.oss_config_type;
   }

   public String getOss_obs_bucket_name() {
      return this.oss_obs_bucket_name;
   }

   public String getOss_obs_custom_domain_get() {
      return this.oss_obs_custom_domain_get;
   }

   public String getOss_obs_custom_domain_put() {
      return this.oss_obs_custom_domain_put;
   }

   public String getOss_obs_end_point() {
      return this.oss_obs_end_point;
   }

   public String getProfilesActive() {
      return this.profilesActive;
   }

   public String getProjectLogo() {
      return this.projectLogo;
   }

   public String getProjectName() {
      return this.projectName;
   }

   public int getRegisterMethod() {
      return this.registerMethod;
   }

   public String getShowUserRead() {
      return this.showUserRead;
   }

   public String getSysUploadlogDomain() {
      return this.sys_uploadlog_domain;
   }

   public String getTenantCode() {
      return this.tenantCode;
   }

   public String getUrl() {
      return this.url;
   }

   public NetRaceEntity getUrlEntity() {
      return this.urlEntity;
   }

   public List<String> getUrlList() {
      return this.urlList;
   }

   public String getVideo_source_config() {
      return this.video_source_config;
   }

   public String getVideo_source_config_zg_appId() {
      return this.video_source_config_zg_appId;
   }

   public String getVideo_source_config_zg_appSign() {
      return this.video_source_config_zg_appSign;
   }

   public String getVideo_source_config_zg_callback_secret() {
      return this.video_source_config_zg_callback_secret;
   }

   public String getVideo_source_config_zg_server_address() {
      return this.video_source_config_zg_server_address;
   }

   public String getVideo_source_config_zg_server_secret() {
      return this.video_source_config_zg_server_secret;
   }

   public String getVideo_source_config_zg_websocket_server_address_backup() {
      return this.video_source_config_zg_websocket_server_address_backup;
   }

   /**
    * Uses the get prefix although it returns a boolean, while the other boolean getters use is.
    */
   public boolean getWalletEnable() {
      return this.walletEnable;
   }

   public boolean isCheckEnglishSymbol() {
      return this.checkEnglishSymbol;
   }

   public boolean isCnSmsSendCode() {
      return this.cnSmsSendCode;
   }

   public boolean isNumberAccount() {
      return this.numberAccount;
   }

   public boolean isVerifyAppVersion() {
      return this.verifyAppVersion;
   }

   public void setAllowAddFriends(String allowAddFriends) {
      this.allowAddFriends = allowAddFriends;
   }

   public void setAllowBeCreateGroup(String allowBeCreateGroup) {
      this.allowBeCreateGroup = allowBeCreateGroup;
   }

   /**
    * Writes the field android_kepplive_url; the camel-case setter name does not match the field
    * name.
    */
   public void setAndroidKeppliveUrl(String android_kepplive_url) {
      this.android_kepplive_url = android_kepplive_url;
   }

   public void setCaptchaChannel(String captchaChannel) {
      this.captchaChannel = captchaChannel;
   }

   public void setCaptchaVersion(String captchaVersion) {
      this.captchaVersion = captchaVersion;
   }

   public void setCheckEnglishSymbol(boolean checkEnglishSymbol) {
      this.checkEnglishSymbol = checkEnglishSymbol;
   }

   public void setCnSmsSendCode(boolean cnSmsSendCode) {
      this.cnSmsSendCode = cnSmsSendCode;
   }

   public void setContactsCount(String contactsCount) {
      this.contactsCount = contactsCount;
   }

   public void setDefaultCreateGroup(String defaultCreateGroup) {
      this.defaultCreateGroup = defaultCreateGroup;
   }

   public void setDefaultFriendIds(String defaultFriendIds) {
      this.defaultFriendIds = defaultFriendIds;
   }

   public void setEnableAudioAndVideoCalls(int enableAudioAndVideoCalls) {
      this.enableAudioAndVideoCalls = enableAudioAndVideoCalls;
   }

   public void setGroupMangerMessageRecallTime(int groupMangerMessageRecallTime) {
      this.groupMangerMessageRecallTime = groupMangerMessageRecallTime;
   }

   public void setGroupMessageInterval(long groupMessageInterval) {
      this.groupMessageInterval = groupMessageInterval;
   }

   public void setHttpDnsDomain(String http_dns_domain) {
      this.http_dns_domain = http_dns_domain;
   }

   public void setIsMustInviteCode(int isMustInviteCode) {
      this.isMustInviteCode = isMustInviteCode;
   }

   public void setLoginMethod(int loginMethod) {
      this.loginMethod = loginMethod;
   }

   public void setMaxGroupCount(String maxGroupCount) {
      this.maxGroupCount = maxGroupCount;
   }

   public void setMember_active_points_interval(long member_active_points_interval) {
      this.member_active_points_interval = member_active_points_interval;
   }

   /**
    * Takes the value that getMessageRecallTimeMilli reads as minutes; no conversion happens at
    * this point.
    */
   public void setMessageRecallTime(long messageRecallTime) {
      this.messageRecallTime = messageRecallTime;
   }

   public void setNumberAccount(boolean numberAccount) {
      this.numberAccount = numberAccount;
   }

   public void setOnlyAllowAdminViewGroupPersonCount(int onlyAllowAdminViewGroupPersonCount) {
      this.onlyAllowAdminViewGroupPersonCount = onlyAllowAdminViewGroupPersonCount;
   }

   public void setOss_config_access_key(String oss_config_access_key) {
      this.oss_config_access_key = oss_config_access_key;
   }

   public void setOss_config_bucket_name(String oss_config_bucket_name) {
      this.oss_config_bucket_name = oss_config_bucket_name;
   }

   public void setOss_config_end_point(String oss_config_end_point) {
      this.oss_config_end_point = oss_config_end_point;
   }

   public void setOss_config_region_id(String oss_config_region_id) {
      this.oss_config_region_id = oss_config_region_id;
   }

   public void setOss_config_secret_key(String oss_config_secret_key) {
      this.oss_config_secret_key = oss_config_secret_key;
   }

   public void setOss_config_type(String oss_config_type) {
      this.oss_config_type = oss_config_type;
   }

   public void setOss_obs_bucket_name(String oss_obs_bucket_name) {
      this.oss_obs_bucket_name = oss_obs_bucket_name;
   }

   public void setOss_obs_custom_domain_get(String oss_obs_custom_domain_get) {
      this.oss_obs_custom_domain_get = oss_obs_custom_domain_get;
   }

   public void setOss_obs_custom_domain_put(String oss_obs_custom_domain_put) {
      this.oss_obs_custom_domain_put = oss_obs_custom_domain_put;
   }

   public void setOss_obs_end_point(String oss_obs_end_point) {
      this.oss_obs_end_point = oss_obs_end_point;
   }

   public void setProfilesActive(String profilesActive) {
      this.profilesActive = profilesActive;
   }

   public void setProjectLogo(String projectLogo) {
      this.projectLogo = projectLogo;
   }

   public void setProjectName(String projectName) {
      this.projectName = projectName;
   }

   public void setRegisterMethod(int registerMethod) {
      this.registerMethod = registerMethod;
   }

   public void setShowUserRead(String showUserRead) {
      this.showUserRead = showUserRead;
   }

   public void setSysUploadlogDomain(String sys_uploadlog_domain) {
      this.sys_uploadlog_domain = sys_uploadlog_domain;
   }

   public void setTenantCode(String tenantCode) {
      this.tenantCode = tenantCode;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public void setUrlEntity(NetRaceEntity urlEntity) {
      this.urlEntity = urlEntity;
   }

   /**
    * Stores the reference as given, with no copy and no null check, so a null list reaches
    * toString as is.
    */
   public void setUrlList(List<String> urlList) {
      this.urlList = urlList;
   }

   public void setVerifyAppVersion(boolean verifyAppVersion) {
      this.verifyAppVersion = verifyAppVersion;
   }

   public void setVideo_source_config(String video_source_config) {
      this.video_source_config = video_source_config;
   }

   public void setVideo_source_config_zg_appId(String video_source_config_zg_appId) {
      this.video_source_config_zg_appId = video_source_config_zg_appId;
   }

   public void setVideo_source_config_zg_appSign(String video_source_config_zg_appSign) {
      this.video_source_config_zg_appSign = video_source_config_zg_appSign;
   }

   public void setVideo_source_config_zg_callback_secret(String video_source_config_zg_callback_secret) {
      this.video_source_config_zg_callback_secret = video_source_config_zg_callback_secret;
   }

   public void setVideo_source_config_zg_server_address(String video_source_config_zg_server_address) {
      this.video_source_config_zg_server_address = video_source_config_zg_server_address;
   }

   public void setVideo_source_config_zg_server_secret(String video_source_config_zg_server_secret) {
      this.video_source_config_zg_server_secret = video_source_config_zg_server_secret;
   }

   public void setVideo_source_config_zg_websocket_server_address_backup(String video_source_config_zg_websocket_server_address_backup) {
      this.video_source_config_zg_websocket_server_address_backup = video_source_config_zg_websocket_server_address_backup;
   }

   public void setWalletEnable(boolean walletEnable) {
      this.walletEnable = walletEnable;
   }

   public String toString() {
      // 2048 is only the starting capacity; StringBuilder grows on its own if the text runs
      // longer.
      StringBuilder sb = new StringBuilder(2048);
      sb.append("{");
      sb.append("\"@class\":").append("\"RaceHttpResultEntity\"");
      // The first entry after "@class", which is why it and every later entry begin with a comma.
      sb.append(",\"url\":\"").append(this.url).append("\"");
      sb.append(",\"urlEntity\":").append(JsonHelper.toJsonObject(this.urlEntity));
      // The list goes to JsonHelper.toJsonStringArray, whose output is appended unquoted as this
      // key's value.
      sb.append(",\"urlList\":").append(JsonHelper.toJsonStringArray(this.urlList));
      // A bare int with no quotes, so a stored 2 prints as "loginMethod":2.
      sb.append(",\"loginMethod\":").append(this.loginMethod);
      sb.append(",\"allowAddFriends\":\"").append(this.allowAddFriends).append("\"");
      sb.append(",\"contactsCount\":\"").append(this.contactsCount).append("\"");
      sb.append(",\"allowBeCreateGroup\":\"").append(this.allowBeCreateGroup).append("\"");
      sb.append(",\"showUserRead\":\"").append(this.showUserRead).append("\"");
      // Keys follow this fixed order, which mixes video, group and OSS settings; a new key added
      // anywhere needs the same leading comma.
      sb.append(",\"video_source_config_zg_appSign\":\"").append(this.video_source_config_zg_appSign).append("\"");
      sb.append(",\"defaultCreateGroup\":\"").append(this.defaultCreateGroup).append("\"");
      sb.append(",\"video_source_config\":\"").append(this.video_source_config).append("\"");
      sb.append(",\"video_source_config_zg_websocket_server_address_backup\":\"").append(this.video_source_config_zg_websocket_server_address_backup).append("\"");
      sb.append(",\"projectLogo\":\"").append(this.projectLogo).append("\"");
      sb.append(",\"maxGroupCount\":\"").append(this.maxGroupCount).append("\"");
      sb.append(",\"video_source_config_zg_appId\":\"").append(this.video_source_config_zg_appId).append("\"");
      sb.append(",\"video_source_config_zg_server_address\":\"").append(this.video_source_config_zg_server_address).append("\"");
      sb.append(",\"defaultFriendIds\":\"").append(this.defaultFriendIds).append("\"");
      sb.append(",\"video_source_config_zg_server_secret\":\"").append(this.video_source_config_zg_server_secret).append("\"");
      sb.append(",\"projectName\":\"").append(this.projectName).append("\"");
      sb.append(",\"video_source_config_zg_callback_secret\":\"").append(this.video_source_config_zg_callback_secret).append("\"");
      sb.append(",\"oss_config_type\":\"").append(this.oss_config_type).append("\"");
      sb.append(",\"oss_config_bucket_name\":\"").append(this.oss_config_bucket_name).append("\"");
      sb.append(",\"oss_config_end_point\":\"").append(this.oss_config_end_point).append("\"");
      sb.append(",\"oss_config_access_key\":\"").append(this.oss_config_access_key).append("\"");
      sb.append(",\"oss_config_secret_key\":\"").append(this.oss_config_secret_key).append("\"");
      sb.append(",\"oss_config_region_id\":\"").append(this.oss_config_region_id).append("\"");
      // Long and int fields from here to enableAudioAndVideoCalls are written bare, so they read
      // back as numbers rather than strings.
      sb.append(",\"groupMessageInterval\":").append(this.groupMessageInterval);
      sb.append(",\"isMustInviteCode\":").append(this.isMustInviteCode);
      sb.append(",\"groupMangerMessageRecallTime\":").append(this.groupMangerMessageRecallTime);
      sb.append(",\"messageRecallTime\":").append(this.messageRecallTime);
      sb.append(",\"onlyAllowAdminViewGroupPersonCount\":").append(this.onlyAllowAdminViewGroupPersonCount);
      sb.append(",\"enableAudioAndVideoCalls\":").append(this.enableAudioAndVideoCalls);
      sb.append(",\"profilesActive\":\"").append(this.profilesActive).append("\"");
      // StringBuilder.append(boolean) writes the bare words true or false.
      sb.append(",\"verifyAppVersion\":").append(this.verifyAppVersion);
      sb.append(",\"tenantCode\":\"").append(this.tenantCode).append("\"");
      sb.append(",\"checkEnglishSymbol\":").append(this.checkEnglishSymbol);
      sb.append(",\"captchaVersion\":\"").append(this.captchaVersion).append("\"");
      sb.append(",\"captchaChannel\":\"").append(this.captchaChannel).append("\"");
      sb.append(",\"registerMethod\":").append(this.registerMethod);
      sb.append(",\"http_dns_domain\":\"").append(this.http_dns_domain).append("\"");
      // The key is the underscored field name, not the getter's camel-case name.
      sb.append(",\"android_kepplive_url\":\"").append(this.android_kepplive_url).append("\"");
      sb.append(",\"sys_uploadlog_domain\":\"").append(this.sys_uploadlog_domain).append("\"");
      sb.append(",\"oss_obs_bucket_name\":\"").append(this.oss_obs_bucket_name).append("\"");
      sb.append(",\"oss_obs_end_point\":\"").append(this.oss_obs_end_point).append("\"");
      sb.append(",\"oss_obs_custom_domain_put\":\"").append(this.oss_obs_custom_domain_put).append("\"");
      sb.append(",\"oss_obs_custom_domain_get\":\"").append(this.oss_obs_custom_domain_get).append("\"");
      sb.append(",\"walletEnable\":").append(this.walletEnable);
      sb.append(",\"cnSmsSendCode\":").append(this.cnSmsSendCode);
      sb.append(",\"numberAccount\":").append(this.numberAccount);
      // The closing brace must stay last; every entry before it carries its own leading comma, so
      // no comma trails.
      sb.append("}");
      return sb.toString();
   }
}
