/*
 * Persists app settings, login state, role permissions and per-conversation flags in the default
 * SPUtils store, mostly as plain strings or as JSON through GsonUtils. Keys are either fixed names
 * or built by buildKey/buildMd5Key from a prefix and an id, so each conversation or enterprise
 * gets its own slot. Role permissions arrive as one bean in saveUserRoleAuthority and are written
 * as "true"/"false" strings. The is* getters read them back through Boolean.valueOf, and several
 * are also mirrored into static fields. Send throttling keeps per-dialog send times in memory,
 * falls back to the group database, and compares them with sendIntervalLimit.
 */
package com.obsarex.base.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.SPUtils;
import com.obsarex.base.http.api.GetTranslateConfigApi;
import com.obsarex.base.http.api.GroupActiveConfigurationApi;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.http.api.UserRoleAuthorityApi;
import com.obsarex.base.translate.TranslateEntity;
import com.obsarex.base.translate.TranslateManager;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.MD5Util;
import com.obsarex.jimsdk.utils.NetFilePathConvertor;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.tool.TimeUtils;
import com.owen.im.proto.message.UserTranslateConfigUploadMessage;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Used as a process-wide singleton through getInstance; the private constructor stops other code
 * from making more instances.
 */
public class SpManager {


    private SpManager() {

    }

    /**
     * Holder idiom: the instance is created when Holder is first touched, normally by the first
     * getInstance call, and JVM class initialization makes that happen once.
     */
    public static class Holder {
        public final static SpManager instance = new SpManager();
    }



    /**
     * Orders levels by levelValue descending. For values 3 and 10, Long.compare(10, 3) is
     * positive, so the level with 3 sorts after the one with 10. Used by saveGroupActiveConfig.
     */
    public static int compareLevels(GroupActiveConfigurationApi.Result.LevelsDTO leftValue, GroupActiveConfigurationApi.Result.LevelsDTO rightValue) {
        return Long.compare(rightValue.getLevelValue(), leftValue.getLevelValue());
    }

    public static SpManager getInstance() {
        return Holder.instance;
    }
    /**
     * Role flags like this one are written as strings by saveUserRoleAuthority. Boolean.valueOf
     * yields true only for "true" (ignoring case), so any other stored text reads as false. Before
     * any save, the default "true" applies.
     */
    public boolean isShowRoleName() {
        return Boolean.valueOf(SPUtils.getInstance().getString("showRoleName", "true"));
    }

    public void setOpenVoice(String conversationId, boolean flag) {
        // A third argument of true makes SPUtils commit synchronously; calls without it apply the
        // write in the background.
        SPUtils.getInstance().put(buildKey("openVoice", conversationId), flag, true);
    }


    public boolean isShowTeam() {
        return Boolean.valueOf(SPUtils.getInstance().getString("showTeam", "true"));
    }

    public boolean isUpImageVideoFile() {
        return Boolean.valueOf(SPUtils.getInstance().getString("upImageVideoFile", "true"));
    }

    public boolean isUpFile() {
        return Boolean.valueOf(SPUtils.getInstance().getString("upFile", "true"));
    }



    public String getLastLoginUser() {
        return SPUtils.getInstance().getString("lastLoginUser", "");
    }

    /**
     * Returns each country code mapped to the most recently used account for that code, sorted by
     * code because it is a TreeMap. A null or empty list gives "", and no stored JSON gives an
     * empty map.
     */
    public TreeMap<Integer, String> getLastLoginAccount() {
        TreeMap<Integer, String> treeMap = new TreeMap<>();
        String last = SPUtils.getInstance().getString("lastLoginAccount", "");
        LastLoginEntity model = null;
        if (!TextUtils.isEmpty(last)) {
            model = GsonUtils.getGson().fromJson(last, LastLoginEntity.class);
        }
        if (model != null && model.getAccount()!=null) {
            for (Map.Entry<Integer, List<String>> entry : model.getAccount().entrySet()) {
                treeMap.put(entry.getKey(),entry.getValue()!=null&&!entry.getValue().isEmpty()?entry.getValue().get(0):"");
            }
        }
        return treeMap;
    }
    public BootInfo getBootInfo() {
        String bootInfoStr = SPUtils.getInstance().getString("bootInfo");
        return GsonUtils.getGson().fromJson(bootInfoStr, BootInfo.class);
    }
    /*获取上传日志的企业ID*/
    public String getLoganEnterpriseId() {
        return SPUtils.getInstance().getString("logan_enterpriseId");
    }
    public LoginModel getLoginInfo() {
        String loginInfo = SPUtils.getInstance().getString("loginInfo", "");
        LoginModel loginInfoModule = null;
        if (!TextUtils.isEmpty(loginInfo)) {
            loginInfoModule = GsonUtils.getGson().fromJson(loginInfo, LoginModel.class);
        }
        return loginInfoModule;
    }
    /**
     * String form of the limit copied from the upFile permission's config data; it stays "0" until
     * saveUserRoleAuthority has stored one while upFile was "true".
     */
    public String getMaxUploadSize() {

        return SPUtils.getInstance().getString("maxUploadSize", "0");
    }
    /*讨论组消息推送通知是否开启*/
    public boolean isOpenNotify(String id) {

        // Per-conversation key, so id "g1" reads "openNotify_g1"; an unset key means false.
        return SPUtils.getInstance().getBoolean(buildKey("openNotify", id), false);
    }



    public String getSensitive() {
        // The key hashes the current enterprise id, so after setEnterpriseId switches enterprise
        // this reads a different slot and returns "" until setSensitive writes to it.
        return SPUtils.getInstance().getString(buildMd5Key("sensitive", getEnterpriseId()),"");
    }

    public boolean isOpenShock(String id) {

        return SPUtils.getInstance().getBoolean(buildKey("openShock",id), false);
    }

    /**
     * Returns an empty UserInfo when nothing is stored. After clearUserInfo the stored text is the
     * JSON literal null, which Gson parses to null, so callers must handle a null result.
     */
    public UserInfoApi.UserInfo getUserInfo() {
        UserInfoApi.UserInfo userInfoMode = new UserInfoApi.UserInfo();
        String loginInfo = SPUtils.getInstance().getString("userInfo", "");
        if (!TextUtils.isEmpty(loginInfo)) {
            userInfoMode = GsonUtils.getGson().fromJson(loginInfo, UserInfoApi.UserInfo.class);
        }
        return userInfoMode;
    }

    public boolean isOpenVoice(String id) {

        return SPUtils.getInstance().getBoolean(buildKey("openVoice",id), false);
    }
    public void setDirectConnect(boolean isDirectConntect) {

        SPUtils.getInstance().put("isDirectConnect", isDirectConntect, true);
    }
    public boolean isDirectConnect() {

        return SPUtils.getInstance().getBoolean("isDirectConnect", false);
    }

    public boolean isFirstAgree() {
        return SPUtils.getInstance().getBoolean("firstAgree", false);
    }

    public boolean isOpenSSO() {
        return SPUtils.getInstance().getBoolean("openSSO", false);
    }

    /**
     * Restores the default 2000 ms interval and drops the in-memory send times, so isSendTimeout
     * falls back to the group database values.
     */
    public void resetState() {
        sendIntervalLimit = 2000;
        localSendTimes.clear();
    }

    /**
     * Keeps a most-recent-first list of accounts per country code, capped at maxLastLoginAccounts;
     * empty accounts are ignored. For example, with [a, b, c] stored and b saved, b is removed and
     * then put in front, giving [b, a, c].
     */
    public void saveLastLoginAccount(int countryCode, String account) {
        if(TextUtils.isEmpty(account))return;
        String last = SPUtils.getInstance().getString("lastLoginAccount", "");
        LastLoginEntity model;
        if (!TextUtils.isEmpty(last)) {
            model = GsonUtils.getGson().fromJson(last, LastLoginEntity.class);
        } else {
            model = new LastLoginEntity();
        }
        if (model.getAccount()==null)model.setAccount(new HashMap<>());
        List<String> accounts=model.getAccount().get(countryCode);
        if(accounts==null)accounts=new ArrayList<>();
        // Removing an existing copy first keeps each account in the list only once; the map entry
        // removed here is put back below.
        int index = accounts.indexOf(account);
        if (index >= 0) {
            accounts.remove(index);
            model.getAccount().remove(countryCode);
        }
            accounts.add(0,account);
        // With the default cap of 5, saving a sixth distinct account for the same code drops the
        // oldest one.
        if (accounts.size()>maxLastLoginAccounts)accounts=accounts.subList(0, maxLastLoginAccounts);
        model.getAccount().put(countryCode,accounts);
        SPUtils.getInstance().put("lastLoginAccount", GsonUtils.getGson().toJson(model), true);
        // lastLoginUser always holds the account just saved, whatever its country code.
        SPUtils.getInstance().put("lastLoginUser", account, true);
        onLastLoginChanged();
    }

    /**
     * A null model is ignored. The IM token is also saved under im_sdk_token, so getImSdkToken
     * matches the stored login.
     */
    public void saveLoginInfo(LoginModel loginInfo) {

        if (loginInfo != null) {

            String audioMode = GsonUtils.getGson().toJson(loginInfo);
            SPUtils.getInstance().put("loginInfo", audioMode, true);
            SpManager.getInstance().setImSdkToken(loginInfo.getImToken());
            notifyLoginChanged();
        }
    }

    /**
     * Each bean carries both directions for one dialog. Send settings go to
     * saveSendTranslateConfig, and receive settings are packed into a TranslateEntity. A switch
     * value of 0 means off and any other value means on. The list must be non-null.
     */
    public void saveTranslateConfig(ArrayList<GetTranslateConfigApi.Bean> data) {
        for (int i = 0; i < data.size(); i++) {
            GetTranslateConfigApi.Bean bean = data.get(i);
            TranslateManager.getInstance().saveSendTranslateConfig(bean.getUserId(), bean.getDialogId(), bean.getChannel(), bean.getChannelName(), bean.getTargetLang(), bean.getTargetLangName(), bean.getTranslateSwitch() != 0, bean.getId());
            TranslateEntity entity = new TranslateEntity();
            entity.setTranslateChannelCode(bean.getReceiveChannel());
            entity.setTranslateChannelName(bean.getReceiveChannelName());
            entity.setTranslateLanguageCode(bean.getReceiveTargetLang());
            entity.setTranslateLanguageName(bean.getReceiveTargetLangName());
            entity.setOpenTranslate(bean.getReceiveTranslateSwitch() != 0);
            entity.setTranslateId(bean.getId());
            TranslateManager.getInstance().saveReceiveConfig(bean.getUserId(), bean.getDialogId(), entity);
        }
    }

    public void saveUserInfo(UserInfoApi.UserInfo loginInfo) {

        if (loginInfo != null) {

            String audioMode = GsonUtils.getGson().toJson(loginInfo);
            SPUtils.getInstance().put("userInfo", audioMode, true);
        }
    }

    public final void notifyLoginChanged() {

    }

    public final void onLastLoginChanged() {

    }

    public final void onEnterpriseChanged() {

    }


    /**
     * Returns false while the last send in this dialog is still within sendIntervalLimit ms, and
     * true otherwise. A time recorded by putLocalSendTime takes precedence; without one, the group
     * row's localSendTime is used, and a dialog with no group row counts as timed out.
     */
    public boolean isSendTimeout(String dialogId) {
        boolean isSendTimeout = true;
        Long localSendTime = localSendTimes.get(dialogId);
        if (localSendTime == null) {
            GroupEntity entity = OIM.getInstance().imCore.getDbManager().getGroupDao().getGroup(dialogId);
            if (entity == null) {
                return isSendTimeout;
            }
            localSendTime = entity.getLocalSendTime();
        }
        // The TimeUtils difference is subtracted from the device clock before comparing. Example
        // with a limit of 2000 and a difference of 0: a send 1500 ms ago gives 1500 <= 2000, so it
        // is not timed out, while one 2500 ms ago is timed out.
        if (System.currentTimeMillis() - TimeUtils.getServerTimeDifference() - localSendTime <= sendIntervalLimit) {
            isSendTimeout = false;
        }
        return isSendTimeout;
    }
    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    /**
     * These static flags are process-wide and not persisted, so they start false in every new
     * process.
     */
    public static boolean userMsgPinningEnabled = false;
    public static boolean groupMsgPinningEnabled = false;

    /**
     * Cap used by saveLastLoginAccount; changing it affects only later saves.
     */
    public static int maxLastLoginAccounts = 5;

    private boolean enabled;
    /**
     * Milliseconds; set through setSendIntervalLimit and reset to 2000 by resetState.
     */
    private long sendIntervalLimit = 2000;
    /**
     * Maps a dialog id to its last local send time, filled by putLocalSendTime; held only in
     * memory.
     */
    private ArrayMap<String, Long> localSendTimes = new ArrayMap<>();


    /**
     * Stores the JSON literal null instead of removing the key; getLoginInfo parses that back to
     * null.
     */
    public void clearLoginInfo() {
        String loginInfo = GsonUtils.getGson().toJson(null);
        SPUtils.getInstance().put("loginInfo", loginInfo, true);
        notifyLoginChanged();
    }

    /**
     * The key is the prefix joined to the id with no separator. This put has no commit flag, so it
     * is applied asynchronously, unlike most writes here.
     */
    public void setClearMsgTime(String conversationId, long time) {
        SPUtils.getInstance().put("clear_msg_time"+conversationId, time);
    }


    public void clearUserInfo() {
        String userInfo = GsonUtils.getGson().toJson(null);
        SPUtils.getInstance().put("userInfo", userInfo, true);
    }


    /**
     * Same mapping as saveTranslateConfig, applied to a single pushed message and keyed to the
     * current user's uid from the JIMSdk config; a switch of 0L means off.
     */
    public void saveUserTranslateConfig(UserTranslateConfigUploadMessage messageBean) {
        TranslateManager.getInstance().saveSendTranslateConfig(JIMSdk.getInstance().getConfig().getUserUid(), messageBean.getDialogId(), messageBean.getChannel(), messageBean.getChannelName(), messageBean.getTargetLang(), messageBean.getTargetLangName(),
                0L != messageBean.getTranslateSwitch(), messageBean.getId());
        TranslateEntity entity = new TranslateEntity();
        entity.setTranslateChannelCode(messageBean.getReceiveChannel());
        entity.setTranslateChannelName(messageBean.getReceiveChannelName());
        entity.setTranslateLanguageCode(messageBean.getReceiveTargetLang());
        entity.setTranslateLanguageName(messageBean.getReceiveTargetLangName());
        entity.setOpenTranslate(0L != messageBean.getReceiveTranslateSwitch());
        entity.setTranslateId(messageBean.getId());
        TranslateManager.getInstance().saveReceiveConfig(JIMSdk.getInstance().getConfig().getUserUid(), messageBean.getDialogId(), entity);
    }

    /**
     * Joins prefix and id with an underscore, so ("openVoice", "c1") gives "openVoice_c1"; a null
     * id is formatted as "null".
     */
    public final String buildKey(String pre, String id) {
        return String.format("%s_%s", pre, id);
    }

    /**
     * Like buildKey, but the id is replaced by its MD5 from MD5Util.
     */
    public final String buildMd5Key(String pre, String id) {
        return String.format("%s_%s", pre, MD5Util.md5(id));
    }

    public String getAutoTranslate(String conversationId) {
        return SPUtils.getInstance().getString(buildKey("autoTranslate", conversationId), "");
    }

    public void setScheme(String scheme) {
        SPUtils.getInstance().put("scheme", scheme, true);
    }

    public String getBaseUrl() {
        return SPUtils.getInstance().getString("baseUrl");
    }

    public void setAutoTranslate(String conversationId, String uuid) {
        SPUtils.getInstance().put(buildKey("autoTranslate", conversationId), uuid, true);
    }

    public String getChatTranslate(String conversationId) {
        return SPUtils.getInstance().getString(buildKey("chatTranslate", conversationId), "");
    }

    public void setBaseUrl(String baseUrl) {
        SPUtils.getInstance().put("baseUrl", baseUrl, true);
    }

    public long getClearMsgTime(String conversationId) {
        // Uses the same separator-free key that setClearMsgTime writes.
        return SPUtils.getInstance().getLong("clear_msg_time"+conversationId);
    }

    public void putLocalSendTime(String dialogId, long sendTime) {
        localSendTimes.put(dialogId, sendTime);
    }

    /**
     * Levels come back in the descending order that saveGroupActiveConfig applied before storing.
     */
    public GroupActiveConfigurationApi.Result getGroupActiveConfig() {
        String result = SPUtils.getInstance().getString("groupActiveConfig");
        if (result == null) return null;
        return GsonUtils.getGson().fromJson(result, GroupActiveConfigurationApi.Result.class);
    }

    public void setChatTranslate(String conversationId, String uuid) {
        SPUtils.getInstance().put(buildKey("chatTranslate", conversationId), uuid, true);
    }

    public String getEnterpriseId() {
        return SPUtils.getInstance().getString("enterpriseId");
    }




    public void setFirstAgree(Boolean flag) {
        SPUtils.getInstance().put("firstAgree", flag, true);
    }

    public boolean isAllowAddFriend() {
        return Boolean.valueOf(SPUtils.getInstance().getString("allowAddFriend", "true"));
    }



    public static boolean chatTranslateEnabled = false;


    /**
     * Mirrors the translateSwitch role setting saved by saveUserRoleAuthority; unlike the stored
     * string, it matches "true" case-sensitively.
     */
    public static boolean translateSwitch = false;


    public static boolean firstAgreeEnabled = false;


    /**
     * Both mirror the pinning settings from saveUserRoleAuthority, where a missing entry means
     * false.
     */
    public static boolean groupMsgPinningSwitch = false;
    public static boolean userDialogPinningSwitch = false;

    /**
     * Set from the show_file_assistant value on each saveUserRoleAuthority call.
     */
    public static boolean showFileAssistant = false;


    /**
     * Sorts levels in place, highest levelValue first, before storing, so the caller's object is
     * changed too. A null result is stored as the JSON literal null.
     */
    public void saveGroupActiveConfig(GroupActiveConfigurationApi.Result result) {
        if (result != null && result.getLevels() != null) {
            result.getLevels().sort((leftValue, rightValue) -> compareLevels(leftValue, rightValue));
        }
        String groupActiveConfigStr = GsonUtils.getGson().toJson(result);
        SPUtils.getInstance().put("groupActiveConfig", groupActiveConfigStr, true);
    }


    /**
     * Gson-mapped shape of the lastLoginAccount JSON: each country code maps to its accounts, most
     * recent first.
     */
    public static class LastLoginEntity {

        private Map<Integer,List<String>> account;

        public Map<Integer, List<String>> getAccount() {
            return account;
        }

        public void setAccount(Map<Integer, List<String>> account) {
            this.account = account;
        }

        @Override
        public String toString() {
            return "LastLoginEntity{" +
                    "account=" + account +
                    '}';
        }
    }


    public boolean isAppCheckUpdateHasNewVersion() {
        return SPUtils.getInstance().getBoolean("appCheckUpdateHasNewVersion", false);
    }

    public void setAppCheckUpdateHasNewVersion(boolean value) {
        SPUtils.getInstance().put("appCheckUpdateHasNewVersion", value, true);
    }

    public String getAppCheckUpdatePopLastIgnoreVersion() {
        return SPUtils.getInstance().getString("appCheckUpdatePopLastIgnoreVersion", "");
    }

    public void setAppCheckUpdatePopLastIgnoreVersion(String value) {
        SPUtils.getInstance().put("appCheckUpdatePopLastIgnoreVersion", value, true);
    }

    public String getAppLocalApkVersion() {
        return SPUtils.getInstance().getString("appLocalApkVersion", "");
    }

    public void setAppLocalApkVersion(String value) {
        SPUtils.getInstance().put("appLocalApkVersion", value, true);
    }

    /**
     * Writes each role permission as a string, using the bean entry's configValue or a default
     * when the entry is absent. The default is "true" for most settings and "false" for the two
     * pinning settings. The bean must be non-null.
     */
    public void saveUserRoleAuthority(UserRoleAuthorityApi.UserRoleAuthorityBean bean) {

        SPUtils.getInstance().put("groupHairAssistant", bean.getGroupHairAssistant() != null ? bean.getGroupHairAssistant().getConfigValue() : "true", true);
        SPUtils.getInstance().put("showGroupPersonNum", bean.getShowGroupPersonNum() != null ? bean.getShowGroupPersonNum().getConfigValue() : "true", true);
        SPUtils.getInstance().put("createGroup", bean.getCreateGroup() != null ? bean.getCreateGroup().getConfigValue() : "true", true);
        SPUtils.getInstance().put("upFile", bean.getUpFile() != null ? bean.getUpFile().getConfigValue() : "true", true);
        SPUtils.getInstance().put("upImageVideoFile", bean.getUpImageVideoFile() != null ? bean.getUpImageVideoFile().getConfigValue() : "true", true);
        // Upload size limits are replaced only when the matching permission is exactly "true";
        // otherwise the previously stored limit stays.
        if (bean.getUpFile() != null && "true".equals(bean.getUpFile().getConfigValue())) {
            SPUtils.getInstance().put("maxUploadSize", bean.getUpFile().getConfigData(), true);
        }
        if (bean.getUpImageVideoFile() != null && "true".equals(bean.getUpImageVideoFile().getConfigValue())) {
            SPUtils.getInstance().put("maxUpImageVideoFileSize", bean.getUpImageVideoFile().getConfigData(), true);
        }
        SPUtils.getInstance().put("groupSecurity", bean.getGroupSecurity() != null ? bean.getGroupSecurity().getConfigValue() : "true", true);
        SPUtils.getInstance().put("showTeam", bean.getShowTeam() != null ? bean.getShowTeam().getConfigValue() : "true", true);
        SPUtils.getInstance().put("allowAddFriend", bean.getAllowAddFriend() != null ? bean.getAllowAddFriend().getConfigValue() : "true", true);
        SPUtils.getInstance().put("deleteMessage", bean.getDeleteMessage() != null ? bean.getDeleteMessage().getConfigValue() : "true", true);
        SPUtils.getInstance().put("showHeadLogo", bean.getShowHeadLogo() != null ? bean.getShowHeadLogo().getConfigValue() : "true", true);
        SPUtils.getInstance().put("showRoleName", bean.getShowRoleName() != null ? bean.getShowRoleName().getConfigValue() : "true", true);
        SPUtils.getInstance().put("remoteDeleteMessage", bean.getRemoteDeleteMessageBean() != null ? bean.getRemoteDeleteMessageBean().getConfigValue() : "true", true);
        SPUtils.getInstance().put("role_show_read", bean.getShowUserRead() != null ? bean.getShowUserRead().getConfigValue() : "true", true);
        // Four settings are also copied into static fields so code can read them without the
        // store. Each copy is true only for the exact text "true".
        String localVal = bean.getShowFileAssistant() != null ? bean.getShowFileAssistant().getConfigValue() : "true";
        SPUtils.getInstance().put("show_file_assistant", localVal, true);
        showFileAssistant=localVal.equals("true");
        // Records when role settings were last saved; this write has no commit flag.
        SPUtils.getInstance().put("roleChangeTime", System.currentTimeMillis());
        String boolTranslateSwitch=bean.getTranslateSwitch()!=null?bean.getTranslateSwitch().getConfigValue():"true";
        SPUtils.getInstance().put("translateSwitch", boolTranslateSwitch, true);
        translateSwitch=boolTranslateSwitch.equals("true");
        String boolGroupPinningSwitch=bean.getGroup_msg_pinning()!=null?bean.getGroup_msg_pinning().getConfigValue():"false";
        SPUtils.getInstance().put("groupPinningSwitch", boolGroupPinningSwitch, true);
        groupMsgPinningSwitch=boolGroupPinningSwitch.equals("true");
        String boolUserDialogPinningSwitch=bean.getUser_dialog_msg_pinning()!=null?bean.getUser_dialog_msg_pinning().getConfigValue():"false";
        SPUtils.getInstance().put("userDialogPinningSwitch", boolUserDialogPinningSwitch, true);
        userDialogPinningSwitch=boolUserDialogPinningSwitch.equals("true");

        new StringBuilder().append("update = ").append(System.currentTimeMillis());
    }

    public boolean isDeleteMessage() {
        return Boolean.valueOf(SPUtils.getInstance().getString("deleteMessage", "true"));
    }

    /**
     * Requires bootInfo and its config info to be non-null. The JSON is built first; then the base
     * URL, TCP host and port, and scheme are stored under their own keys, and the path converter
     * is updated last.
     */
    public void saveBootInfo(BootInfo bootInfo) {
        String loginInfo = GsonUtils.getGson().toJson(bootInfo);
        SPUtils.getInstance().put("baseUrl", bootInfo.getConfigInfo().getUrl(), true);
        String imHostPort = bootInfo.getTcpAddress();
        if (imHostPort != null) {
            // Example: "hostA:6000" stores host "hostA" and port "6000"; without a colon the port
            // defaults to "5280". A null address leaves both keys unchanged.
            String[] split = imHostPort.split(":");
            SPUtils.getInstance().put("tcpHost", split[0], true);
            if (split.length > 1) {
                SPUtils.getInstance().put("tcpPort", split[1], true);
            } else {
                SPUtils.getInstance().put("tcpPort", "5280", true);
            }
        }
        if (bootInfo.getConfigInfo().getUrl() != null) {
            URI uri = null;
            // Only the URL's scheme is kept, such as "https". On a parse error the previous scheme
            // stays and the stack trace is printed.
            try {
                uri = new URI(bootInfo.getConfigInfo().getUrl());
                String scheme = uri.getScheme();
                SPUtils.getInstance().put("scheme", scheme, true);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        }
        SPUtils.getInstance().put("bootInfo", loginInfo, true);
        NetFilePathConvertor.getInstance().updateConfig(bootInfo.getConfigInfo());
    }


    public boolean isRemoteDeleteMessage() {
        return Boolean.valueOf(SPUtils.getInstance().getString("remoteDeleteMessage", "true"));
    }

    public void setLoganEnterpriseId(String logan_enterpriseId) {
        SPUtils.getInstance().put("logan_enterpriseId", logan_enterpriseId, true);
    }

    public boolean isGroupHairAssistant() {
        return Boolean.valueOf(SPUtils.getInstance().getString("groupHairAssistant", "true"));
    }

    public boolean isCreateGroup() {
        return Boolean.valueOf(SPUtils.getInstance().getString("createGroup", "true"));
    }

    public void setLoginAccount(String text) {
        SPUtils.getInstance().put("login_account", text, true);
    }

    public boolean isGroupSecurity() {
        // Before any role save this reads false by default, while saveUserRoleAuthority writes
        // "true" for a missing entry.
        return Boolean.valueOf(SPUtils.getInstance().getString("groupSecurity", "false"));
    }

    /**
     * Negative values are ignored. A value of 0 marks a dialog as not timed out only when the
     * adjusted age of its last send is 0 ms or less.
     */
    public void setSendIntervalLimit(long sendIntervalLimit) {
        if (sendIntervalLimit < 0) {
            return;
        }
        this.sendIntervalLimit = sendIntervalLimit;
    }

    public String getImSdkToken() {
        return SPUtils.getInstance().getString("im_sdk_token", "");
    }

    public void setImSdkToken(String imSdkToken) {
        SPUtils.getInstance().put("im_sdk_token", imSdkToken, true);
    }

    public void setOpenNotify(String id, boolean openNotify) {
        SPUtils.getInstance().put(buildKey("openNotify",id), openNotify, true);
    }


    public String getMaxUpImageVideoFileSize() {
        return SPUtils.getInstance().getString("maxUpImageVideoFileSize", "0");
    }

    public void setOpenSSO(boolean flag) {
        SPUtils.getInstance().put("openSSO", flag, true);
    }

    public String getRoleShowRead() {
        return SPUtils.getInstance().getString("role_show_read", "false");
    }

    /**
     * Stored under the slot for the current enterprise id, so setEnterpriseId must be called
     * first.
     */
    public void setSensitive(String content) {
        SPUtils.getInstance().put(buildMd5Key("sensitive", getEnterpriseId()), content, true);
    }

    public boolean isShowGroupPersonNum() {
        return Boolean.valueOf(SPUtils.getInstance().getString("showGroupPersonNum", "false"));
    }


    public void setOpenShock(String id, boolean openShock) {

        SPUtils.getInstance().put(buildKey("openShock",id), openShock, true);
    }


    /**
     * Changing this also changes which sensitive-content slot getSensitive and setSensitive use.
     */
    public void setEnterpriseId(String enterpriseId) {
        SPUtils.getInstance().put("enterpriseId", enterpriseId, true);
        onEnterpriseChanged();
    }

    /**
     * Last seen value of showFileAssistant, so a change can be announced once.
     */
    public static boolean groupPinningEnabled = false;

    public boolean isScheduleEnabled() {
        return Boolean.valueOf(SPUtils.getInstance().getString("scheduleMessage", "true"));
    }

    public String getServerId() {
        return SPUtils.getInstance().getString("serverId", "");
    }

    public boolean isServerIdDisabled() {
        return SPUtils.getInstance().getBoolean("serverIdDisabled", false);
    }

    /**
     * Per-chat timestamp stored under "canMsgTime_" plus the id; returns 0 when never set.
     */
    public long getCanMsgTime(String chatId) {
        return SPUtils.getInstance().getLong(buildKey("canMsgTime", chatId), 0L);
    }

    public void setCanMsgTime(String chatId, long time) {
        SPUtils.getInstance().put(buildKey("canMsgTime", chatId), time, true);
    }

    public void setToken(String token) {
        SPUtils.getInstance().put("token", token, true);
    }
}
