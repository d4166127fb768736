/*
 * Sets up the application process at start, then turns IM SDK events into local state changes,
 * screen changes and bus events. onCreate configures shared singletons, installs the login and
 * splash listeners, tracks foreground and background, and reports the public IP in the background.
 * The overridden callbacks handle connection errors, token expiry, and friend, group, subset and
 * translate-config updates. They write to DbManager or SpManager and post LiveDataBus events, most
 * of them from the UI thread. The inBackground flag is written by the foreground/background
 * listener, and decides between an immediate logout and a dialog when the account goes offline.
 * forceLogout and logoutOnBan clear the session in the same order and route to LoginActivity.
 */
package com.obsarex.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import cn.obsarex.im.BuildConfig;
import cn.obsarex.im.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.ability.CallAbilityManager;
import com.obsarex.base.activity.PatternLockActivity;
import com.obsarex.base.app.BaseApplication;
import com.obsarex.base.helper.TextFilter;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.SystemSettingApi;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.quickweb.QuickWebManager;
import com.obsarex.base.store.DeviceStorageManager;
import com.obsarex.base.store.StorageSizeChangeListener;
import com.obsarex.base.utils.DesktopBadgeManager;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.NotificationManager;
import com.obsarex.base.utils.PatternCipherUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.ShowDialog;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.chat.utils.EmojiManage;
import com.obsarex.im.utils.AppFrontBackHelper;
import com.obsarex.im.utils.MsgNotificationExtUtil;
import com.obsarex.im.utils.NotificationHelper;
import com.obsarex.imsdk.contact.ContactInitializer;
import com.obsarex.jimsdk.api.RefreshTokenApi;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.FriendApplyEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.OnHttpExceptionCallback;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.IMCenter;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.NotificationCallback;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.Utils;
import com.obsarex.jimsdk.utils.LockUtil;
import com.obsarex.jimsdk.utils.LoggerUploadUtil;
import com.obsarex.jimsdk.utils.LoginUtils;
import com.obsarex.login.activity.LoginActivity;
import com.hjq.http.EasyConfig;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;
import com.drasano.LoganHelper;
import com.drasano.Logger;
import com.drasano.RecordHelper;
import com.drasano.util.PublicIPUtils;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.internal.tool.TimeUtils;
import com.owen.im.logger.SDKLogger;
import com.owen.im.net.listener.manager.NetworkManager;
import com.owen.im.proto.message.UserTranslateConfigUploadMessage;

import java.net.ConnectException;
import java.util.concurrent.ExecutionException;

public class App extends BaseApplication {

    /**
     * Starts false, is set true by onAppBackground and goes back to false at the end of
     * onAppForeground. Because it starts false, the first foreground after launch never shows the
     * pattern lock. handleOfflineEvent also reads it, to log out at once instead of showing a
     * dialog.
     */
    public boolean inBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        SpManager.getInstance().setEnabled(BuildConfig.FALSE_FLAG);
        LoggerUploadUtil.setDebug(BuildConfig.FALSE_FLAG);
        NotificationHelper.getInstance().setNotificationIcon(R.mipmap.ic_launcher_logo);
        DesktopBadgeManager.getInstance().setIconRes(R.mipmap.ic_launcher_logo);
        CallAbilityManager.getInstance().setCallMode(R.mipmap.ic_launcher_logo);
        NetworkManager.getInstance().init(this);

        // On success, the listener tags the log and record helpers with the stored user and
        // replaces every open screen with MainActivity, which carries the password in the
        // "password" extra. It then registers the IM callbacks again. On failure it logs out with
        // offlineType 0, so the LoginActivity intent gets no extra.
        LoginUtils.getInstance().setLoginListener(new LoginUtils.LoginListening() {
            @Override
            public void onLoginSuccess(Activity currentActivity, String password) {
                LoginModel loginModel = SpManager.getInstance().getLoginInfo();
                if (loginModel != null) {
                    LoganHelper.getInstance().logLogin(loginModel.getUserName(), loginModel.getUserUID());
                    // The log info becomes "enterpriseId-userName": enterprise "e1" and user "u1"
                    // give "e1-u1". With no stored login, none of the helpers are touched.
                    String enterpriseId = SpManager.getInstance().getEnterpriseId();
                    LoganHelper.getInstance().getConfig().setInfo(String.format("%s-%s", enterpriseId, loginModel.getUserName()));
                    RecordHelper.getInstance().getConfig().setUserId(loginModel.getUserUID())
                            .setUserName(loginModel.getUserName());
                }
                // All activities are finished before MainActivity starts, so the screens left from
                // login are not kept behind it; currentActivity is still used as the launch
                // context.
                ActivityUtils.finishAllActivities();
                Bundle bundle = new Bundle();
                bundle.putString("password", password);
                ActivityUtils.startActivity(bundle, currentActivity, MainActivity.class);
                // The same registration also runs once in onCreate, so the callbacks are set both
                // at startup and after each successful login.
                registerImCallbacks();
            }

            @Override
            public void onLoginFailed(Activity activity) {
                forceLogout(0);
            }
        });

        // 注册 Splash 打开回调
        LoginUtils.getInstance().setSplashListener(() -> {
            openSplashActivity();
        });
        registerImCallbacks();
        // The foreground callback may show the pattern lock, reloads the text filter for a
        // logged-in user, flushes logs and starts the storage watch. The background callback
        // flushes logs and stops that watch. Each callback also reports the state to
        // CallAbilityManager.
        AppFrontBackHelper.getInstance()
                .register(this, new AppFrontBackHelper.OnAppStatusListener() {

                    @Override
                    public void onAppForeground() {
                        LogUtils.dTag("App", "onFront: 当前应用处于前台++++++++++++++++");
                        CallAbilityManager.getInstance().updateAppStatus2(true);
                        OIM.getInstance().getConnectionManager().updateForegroundState(0);
                        if (SpManager.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(SpManager.getInstance().getLoginInfo().getUserUID())) {
                            // The lock starts only when three things hold: the app is coming back
                            // from background, a login with a non-empty UID is stored, and
                            // PatternCipherUtil holds a pattern for that UID. It opens over the
                            // current top activity with 102.
                            if (inBackground) { //回到前台
                                if (PatternCipherUtil.hasPattern(SpManager.getInstance().getLoginInfo().getUserUID())) {
                                    PatternLockActivity.start(ActivityUtils.getTopActivity(), 102);
                                }
                            }
                            TextFilter.reload();
                        }
                        LoganHelper.getInstance().flush();
                        // Cleared only after the check above, which must still see the state from
                        // before this transition.
                        inBackground = false;
                        // Storage watching runs only while in foreground: it starts here and stops
                        // in onAppBackground.
                        startStorageWatch();
                    }

                    @Override
                    public void onAppBackground() {
                        LogUtils.dTag("App", "onFront: 当前应用处于后台------------");
                        inBackground = true;
                        CallAbilityManager.getInstance().updateAppStatus2(false);
                        LoganHelper.getInstance().flush();
                        DeviceStorageManager.getInstance().stopWatch();
                    }

                });
        // Called on every process start, whatever the login state.
        reportPublicIp();
    }

    /**
     * Fetches the public IP on a single background thread and hands the same string to OIM as its
     * access token and to the log and record helpers. If the fetch throws InterruptedException or
     * ExecutionException, the trace is printed and none of the three is set. The task always
     * returns null, so onSuccess has nothing to use.
     */
    public final void reportPublicIp() {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                try {
                    PublicIPUtils publicIPUtils = PublicIPUtils.getInstance();
                    String ip = publicIPUtils.fetchPublicIp();
                    Logger.logMessageDebug("splash ip= " + ip);
                    OIM.getInstance().setAccessToken(ip);
                    LoganHelper.getInstance().setIp(ip);
                    RecordHelper.getInstance().setIp(ip);
                    publicIPUtils.release();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    public final void openSplashActivity() {
        Activity activity = ActivityUtils.getTopActivity();
        // Uses the top activity as context when one exists, else the application context. The
        // start itself goes through the Application, and CLEAR_TASK removes every activity of the
        // task, so SplashActivity is left alone.
        Context context = activity != null ? activity : getApplicationContext();

        Intent intent = new Intent(context, SplashActivity.class);
        // 从 Application 拉起要加 NEW_TASK，否则可能无法启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Clears emoji, quick web pages, any ongoing call, notifications and the HTTP token first.
     * Then it clears the stored login, user info, account and state, and finally resets the IM
     * connection. An offlineType above 0 is put on the LoginActivity intent as "offlineType".
     * Every caller in this code passes 0 except handleOfflineEvent, which passes the connect error
     * code.
     */
    public final void forceLogout(int offlineType) {
        EmojiManage.getInstance().release();
        QuickWebManager.getInstance().clearAll();
        CallAbilityManager.getInstance().endCall();
        NotificationManager.getInstance().clearAll();
        HttpEngine.clearToken();
        // Read before clearLoginInfo below, while the login is still stored; with no login the id
        // is an empty string.
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        String userId = loginModel != null ? loginModel.getUserUID() : "";
        SpManager.getInstance().clearLoginInfo();
        SpManager.getInstance().clearUserInfo();
        SpManager.getInstance().setLoginAccount("");
        SpManager.getInstance().resetState();
        OIM.getInstance().getConnectionManager().reset();
        Logger.logMessageTrace("退出登录.....已清除数据..........");
        Activity currentActivity = ActivityUtils.getTopActivity();
        Context context = currentActivity == null ? getApplicationContext() : ActivityUtils.getTopActivity();
        // If LoginActivity is already on top, nothing is finished or started, so repeated logouts
        // do not open a second login screen.
        if (!(ActivityUtils.getTopActivity() instanceof LoginActivity)) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is needed because the startActivity below is the Application's, not an
            // activity's.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (offlineType > 0) {
                intent.putExtra("offlineType", offlineType);
            }
            new StringBuilder().append("removeConnectionStatusListener userId = ").append(userId);
            // Every activity is finished before LoginActivity starts, leaving it as the only
            // screen.
            ActivityUtils.finishAllActivities();
            startActivity(intent);
        }
    }

    public final void startStorageWatch() {
        // newSize is not read: every size change the manager reports raises the popup. Any
        // exception from building or showing the popup is only logged, so the listener never
        // throws back into DeviceStorageManager.
        DeviceStorageManager.getInstance().addSizeChangeListener(new StorageSizeChangeListener() {
            @Override
            public void onSizeChanged(long newSize) {
                try {
                    showStorageLowPopup();
                } catch (Exception e) {
                    Logger.logMessageTrace(e.getMessage());
                }

            }
        });
    }

    public final void showStorageLowPopup() {
        // Built over the top activity with the tip title and the device_storage_low message. A
        // cancel click only dismisses it, while the XPopup builder below is given the Application.
        CustomRightPrimaryPopup customRightPrimaryPopup = new CustomRightPrimaryPopup(ActivityUtils.getTopActivity(), getString(R.string.float_ingore), "", getString(R.string.tip), getString(R.string.device_storage_low), true, false);
        customRightPrimaryPopup.setOnCancelClickListener(new CustomRightPrimaryPopup.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                customRightPrimaryPopup.dismiss();
            }
        });
        new XPopup.Builder(this)
                .asCustom(customRightPrimaryPopup)
                .show();


    }

    /**
     * Called for connect error codes 4, 6 and 13. In background the user is logged out at once,
     * with the code passed on as offlineType. In foreground the top activity is taken on the
     * calling thread, and the dialog is built and shown on the UI thread.
     */
    public final void handleOfflineEvent(int type) {
        if (inBackground) {
            forceLogout(type);
            return;
        }
        Activity currentActivity = ActivityUtils.getTopActivity();
        Utils.runOnUiThread(() -> {
            showOfflineDialog(type, currentActivity);
        });

    }

    /**
     * Code 6 shows offline_account_change and 13 shows offline_account_change_by_manager. Any
     * other code, 4 included, shows offline_pwd_change. Back and outside touches do not cancel the
     * dialog. Confirm logs out through OfflineDialogLogoutListener with offlineType 0, so
     * LoginActivity gets no code here, unlike the background path.
     */
    public final void showOfflineDialog(int type, Activity currentActivity) {
        String dialogText = getString(R.string.offline_pwd_change);
        if (type == 6) {
            dialogText = getString(R.string.offline_account_change);
        } else if (type == 13) {
            dialogText = getString(R.string.offline_account_change_by_manager);
        }

        ShowDialog dialog = new ShowDialog.Builder(currentActivity)
                .setTitle(getString(R.string.tip))
                .setMessage(dialogText)
                .setConfirmText(getString(R.string.offline_re_login))
                .setCancelable(false)
                .setListener(new OfflineDialogLogoutListener(this))
                .build();

        dialog.init();
        dialog.setCancelable(false);
        dialog.setOutsideCancelable(false);

        // Shown only if it is not already showing and the activity captured in handleOfflineEvent
        // is not finishing.
        if (!dialog.isShowing() && !currentActivity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The user's new-message notify, sound and vibrate settings from the server, kept and handed
     * to the SDK. Does nothing when no one is logged in.
     */
    public final void syncSystemSetting() {
        LoginModel model = SpManager.getInstance().getLoginInfo();
        if (model == null) {
            return;
        }
        String userUid = model.getUserUID();
        // Owned by the application lifecycle rather than by an activity, so the request is not
        // tied to any screen.
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), new SystemSettingApi().setUserUid(userUid),
                new SimpleHttpCallback<HttpData<SystemSettingApi.SystemSettingInfo>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<SystemSettingApi.SystemSettingInfo> data) {
                        if (data.getData() != null) {
                            SystemSettingApi.SystemSettingInfo info = data.getData();
                            // Each flag maps 1 to true and anything else to false; for example,
                            // isNewMsgNotify 0 turns notifications off. Each flag is stored per
                            // UID and also set on the SDK's live settings. A response without
                            // data, or a failure, changes nothing.
                            SpManager.getInstance().setOpenNotify(userUid, info.getIsNewMsgNotify() == 1);
                            SpManager.getInstance().setOpenVoice(userUid, info.getIsVoiceNotice() == 1);
                            SpManager.getInstance().setOpenShock(userUid, info.getIsShakeNotice() == 1);
                            JIMSdk.getInstance().getConfig().getSettings().setOpenNotify(info.getIsNewMsgNotify() == 1);
                            JIMSdk.getInstance().getConfig().getSettings().setOpenVoice(info.getIsVoiceNotice() == 1);
                            JIMSdk.getInstance().getConfig().getSettings().setOpenShock(info.getIsShakeNotice() == 1);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    public final void refreshUserInfo() {
        LoginModel model = SpManager.getInstance().getLoginInfo();
        if (model == null) {
            return;
        }

        String userUid = model.getUserUID();

        UserInfoApi userInfoApi = new UserInfoApi().setUserUid(userUid);

        // Saves whatever data the response carries, then posts an empty string on
        // "updateUserInfo"; the saved info itself is in SpManager. Failures are ignored.
        // OfflineDialogListener's cancel also calls this method.
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), userInfoApi, new SimpleHttpCallback<HttpData<UserInfoApi.UserInfo>>(new HttpListener<>()) {

            @Override
            public void onSucceed(HttpData<UserInfoApi.UserInfo> result) {
                SpManager.getInstance().saveUserInfo(result.getData());
                // 切换到主线程发送通知
                ThreadUtils.runOnUiThread(() -> {
                    notifyUserInfoUpdated();
                });
            }

            private void notifyUserInfoUpdated() {
                LiveDataBus.getInstance()
                        .with("updateUserInfo")
                        .setValue("");
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    @Override
    public void onConnectError(int reasonCode, String data) {
        // Codes 2, 10 and 11 log out through logoutOnBan, which also passes the server text on.
        // Code 3 shows the text as a toast, then logs out. Codes 4, 6 and 13 go through
        // handleOfflineEvent. Code 401 refreshes the token instead of logging out. Any other code
        // logs out with offlineType 0.
        switch (reasonCode) {
            case 2:
            case 10:
            case 11:
                logoutOnBan(reasonCode, data);
                break;
            case 3:
                if (!TextUtils.isEmpty(data)) {
                    // For example, data "90018:xyz" is shown through business_code_90018 formatted
                    // with "xyz". replace strips every occurrence of the prefix, not only the
                    // first. Empty or null data shows no toast but still logs out.
                    if (data.contains("90018:")) {
                        ToastUtil.show(getString(R.string.business_code_90018, data.replace("90018:", "")));
                    } else {
                        ToastUtil.show(data);
                    }
                }
                forceLogout(0);
                break;
            case 4:
                handleOfflineEvent(reasonCode);
                break;
            case 6:
                handleOfflineEvent(reasonCode);
                break;
            case 13:
                handleOfflineEvent(reasonCode);
                break;
            case 401:
                refreshToken();
                break;
            default:
                forceLogout(0);
                break;
        }
    }

    public final void refreshToken() {
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        // With no stored login there is no token to refresh, so the user is logged out instead.
        if (loginModel == null) {
            SDKLogger.e("长连接刷新token, loginInfo==null 退出登录");
            forceLogout(0);
            return;
        }
        // Refreshed and stored under the lock TokenExpireInterceptor refreshes under, with the login
        // as stored then: a request the server answers 40035 meanwhile goes again with the new
        // token instead of refreshing the one this replaces.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Exception {
                synchronized (LockUtil.LOCK) {
                    LoginModel stored = SpManager.getInstance().getLoginInfo();
                    // The synchronous post blocks this IO thread inside the lock. The login is
                    // re-read as stored rather than taken from loginModel, and a null login at
                    // this point throws and ends in onFail.
                    HttpData<String> result = HttpEngine.postSyncWithAppLifecycle(new RefreshTokenApi()
                            .setToken(stored.getToken()).setUserUid(stored.getUserUID()), new ResponseClass<HttpData<String>>() {
                    });
                    // Only code 10000 yields the token. Any other code gives an empty string, so
                    // nothing is stored, onSuccess skips updateToken, and the user stays logged in
                    // with the old token.
                    String token = result.getCode() == 10000 ? result.getData() : "";
                    // The token is written to storage and to every client that sends it:
                    // EasyConfig, the TCP HTTP headers and (in onSuccess) the live connection.
                    if (!TextUtils.isEmpty(token)) {
                        stored.setToken(token);
                        SpManager.getInstance().saveLoginInfo(stored);
                        EasyConfig.getInstance().addHeader("token", token);
                        TcpHttpClient.addDefaultHeader("token", token);
                    }
                    return token;
                }
            }

            @Override
            public void onSuccess(String token) {
                // The live connection is given only a non-empty token, matching what was stored
                // above.
                if (!TextUtils.isEmpty(token)) {
                    OIM.getInstance().getConnectionManager().updateToken(token);
                }
            }

            // Both the HTTP library's TimeoutException and java.util.concurrent's count as
            // timeouts. Every other throwable, including one thrown inside the lock above, logs
            // out with offlineType 0.
            @Override
            public void onFail(Throwable e) {
                // 超时或连接失败时不退出登录
                if (!(e instanceof TimeoutException || e instanceof java.util.concurrent.TimeoutException || e instanceof ConnectException)) {
                    SDKLogger.e("长连接刷新token, 获取token失败 退出登录");
                    forceLogout(0);
                }
            }
        });
    }

    @Override
    public void onTranslateConfigUploaded(UserTranslateConfigUploadMessage message) {
        SpManager.getInstance().saveUserTranslateConfig(message);
        if (message.getDialogId() != null) {
            ThreadUtils.runOnUiThread(() -> {
                postTranslateConfigUpdate(message);
            });
        }
    }

    /**
     * Like the other post* helpers, it calls setValue directly; in this code each one is called
     * only from inside a runOnUiThread block.
     */
    public static void postTranslateConfigUpdate(UserTranslateConfigUploadMessage message) {
        LiveDataBus.getInstance()
                .with("updateChatSendTranslateConfig")
                .setValue(message.getDialogId());
    }

    @Override
    public void onFriendAdded(String targetId) {
        // The application is stored with 0 in both numeric arguments and the next unique timestamp
        // as its string argument; then true is posted on "updateFriendApplyNum".
        FriendApplyEntity friendApplyEntity = new FriendApplyEntity(targetId, 0, "" + TimeUtils.nextUniqueTimestamp(), 0);
        DbManager.getInstance().getFriendApplyManager().saveFriendApply(friendApplyEntity);
        LiveDataBus.getInstance()
                .with("updateFriendApplyNum")
                .setValue(true);
    }

    @Override
    public void onFriendRemoved(String targetId) {
        // Only the local contact row is deleted; no bus event is posted.
        DbManager.getInstance().getContactManager().deleteContact(targetId);
    }

    @Override
    public void onFriendBlocked(String targetId) {
        // Asks ContactInitializer to refresh this contact's detail for the logged-in user.
        ContactInitializer.refreshFriendDetail(SpManager.getInstance().getLoginInfo().getUserUID(), targetId);
    }

    @Override
    public void onSubsetInfoUpdated(String userId, String subsetId, boolean isAdd, boolean deleted, boolean showInLog) {
        // Nothing happens unless showInLog is set; isAdd and deleted are not read. Otherwise the
        // contact's "ugUuid" extra is set to subsetId. A subset already known locally gets only a
        // UI refresh, while an unknown one triggers a full subset sync for the logged-in user.
        if (!showInLog) {
            return;
        }
        String subId = SpManager.getInstance().getLoginInfo().getUserUID();

        DbManager.getInstance().getContactManager().updateContactExtra(userId, "ugUuid", subsetId);

        if (DbManager.getInstance().getSubsetManager().existsSubset(subsetId)) {
            updateSubsetOnUiThread(subsetId);
        } else {
            ContactInitializer.syncSubsets(subId);
        }
    }

    @Override
    public void onGroupUpdated(GroupEntity group) {
        // Updates the local group name and avatar, posts (groupId, true) on "updateGroup", and
        // passes the whole entity to the IMCenter callback when one is set.
        String groupId = group.getGroupId();
        ContactInitializer.updateGroupInfo(groupId, group.getGroupName(), group.getGroupAvatar());
        updateGroupOnUiThread(new Pair<>(groupId, true));

        if (IMCenter.getInstance().getUpdateGroupInfoCallback() != null) {
            IMCenter.getInstance().getUpdateGroupInfoCallback().onUpdate(group);
        }
    }

    @Override
    public void onGroupMuteChanged(String groupId, boolean isMuted) {
        // Muting deletes the group from the local list and posts its id on "deleteGroup". Unmuting
        // rebuilds the row from OIM's group info and posts it on "addGroup". With no info for the
        // id, nothing is saved or posted.
        if (isMuted) {
            ContactInitializer.deleteGroupById(groupId);
            deleteGroupOnUiThread(groupId);
        } else {
            GroupEntity groupEntity = OIM.getInstance().getGroupInfoManager().getGroupInfo(groupId);
            if (groupEntity == null) {
                return;
            }

            GroupListEntity entity = new GroupListEntity();
            entity.setGroupId(groupEntity.getGroupId());
            entity.setGroupName(groupEntity.getGroupName());
            entity.setGroupAvatar(groupEntity.getGroupAvatar());
            entity.setGroupStatus(groupEntity.getGroupStatus());
            // Booleans become 1 or 0; for example, msgTop true stores 1.
            entity.setMsgTop(groupEntity.getMsgTop() ? 1 : 0);
            entity.setMsgNoPromt(groupEntity.getMsgNoPromt() ? 1 : 0);
            DbManager.getInstance().getGroupListManager().saveGroup(entity);
            addGroupOnUiThread(entity);
        }
    }

    @Override
    public void onSubsetStatusUpdated(String subsetId, String subsetName, long upgOrder, int upgType, boolean isDeleted, boolean toDetail, boolean inMainWindow) {
        // A deleted subset is removed and cleared from contacts, and its id is posted on
        // "updateSubsetList". Otherwise the name, order and type are saved with no post. Both
        // paths then sync subsets for the logged-in user; toDetail and inMainWindow are not read.
        String subId = SpManager.getInstance().getLoginInfo().getUserUID();
        if (isDeleted) {
            DbManager.getInstance().getSubsetManager().deleteSubset(subsetId);
            DbManager.getInstance().getContactManager().clearSubset(subsetId);
            updateSubsetOnUiThread(subsetId);
        } else {
            SubsetEntity subsetEntity = new SubsetEntity();
            subsetEntity.setUgUuid(subsetId);
            subsetEntity.setUgName(subsetName);
            subsetEntity.setUgOrder(upgOrder);
            subsetEntity.setUgType(upgType);
            DbManager.getInstance().getSubsetManager().saveSubset(subsetEntity);
        }
        ContactInitializer.syncSubsets(subId);
    }

    public static void postAddGroup(GroupListEntity group) {
        LiveDataBus.getInstance()
                .with("addGroup")
                .setValue(group);
    }

    public static void postDeleteGroup(String groupId) {
        LiveDataBus.getInstance()
                .with("deleteGroup")
                .setValue(groupId);
    }

    public static void postUpdateGroup(Pair<String, Boolean> pair) {
        LiveDataBus.getInstance()
                .with("updateGroup")
                .setValue(pair);
    }

    /**
     * Each *OnUiThread wrapper moves the matching post onto the UI thread, so the callbacks above
     * can call them from whatever thread they run on.
     */
    public final void addGroupOnUiThread(GroupListEntity group) {
        ThreadUtils.runOnUiThread(() -> {
            postAddGroup(group);
        });
    }

    public final void deleteGroupOnUiThread(String groupId) {
        ThreadUtils.runOnUiThread(() -> {
            postDeleteGroup(groupId);
        });
    }

    public final void updateGroupOnUiThread(Pair<String, Boolean> pair) {
        ThreadUtils.runOnUiThread(() -> {
            postUpdateGroup(pair);
        });
    }

    @Override
    public void onConnectStateChanged(int status) {
        // Acts only when status is 1 and OIM also reports connected. It then reloads the text
        // filter, syncs settings, and starts a group sync for OIM's user id if sync keys are
        // stored.
        if (OIM.getInstance().isConnected() && 1 == status) {
            TextFilter.reload();
            // MainActivity asks as it starts, when the IM link (a direct connect's request route) may not be up yet
            syncSystemSetting();
            if (ContactInitializer.hasSyncKeys()) {
                ContactInitializer.startGroupSync(OIM.getInstance().getUserId());
            }

        }
    }

    /**
     * Uses the same teardown order and LoginActivity routing as forceLogout, with two differences.
     * The log line names the user and code, and a reasonCode above 0 also puts the server text on
     * the intent as "typeMessage". Its only caller, onConnectError, passes 2, 10 or 11, so both
     * extras are always set.
     */
    public final void logoutOnBan(int reasonCode, String data) {
        EmojiManage.getInstance().release();
        QuickWebManager.getInstance().clearAll();
        CallAbilityManager.getInstance().endCall();
        NotificationManager.getInstance().clearAll();
        HttpEngine.clearToken();
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        String userId = loginModel != null ? loginModel.getUserUID() : "";
        SpManager.getInstance().clearLoginInfo();
        SpManager.getInstance().clearUserInfo();
        SpManager.getInstance().setLoginAccount("");
        SpManager.getInstance().resetState();
        OIM.getInstance().getConnectionManager().reset();
        Logger.logMessageTrace("userId=" + userId + "被封禁,type=" + reasonCode + ",退出登录.....已清除数据..........");
        Activity currentActivity = ActivityUtils.getTopActivity();
        Context context = currentActivity == null ? getApplicationContext() : ActivityUtils.getTopActivity();
        if (!(ActivityUtils.getTopActivity() instanceof LoginActivity)) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (reasonCode > 0) {
                intent.putExtra("offlineType", reasonCode);
                intent.putExtra("typeMessage", data);
            }
            ActivityUtils.finishAllActivities();
            startActivity(intent);
        }
    }

    public final void updateSubsetOnUiThread(String subsetId) {
        ThreadUtils.runOnUiThread(() -> {
            postUpdateSubsetList(subsetId);
        });
    }

    public static void postUpdateSubsetList(String subset) {
        LiveDataBus.getInstance()
                .with("updateSubsetList")
                .setValue(subset);
    }

    public final void registerImCallbacks() {
        // Shows each incoming IM message as a notification through NotificationHelper, with the
        // Application as context; a clear request removes them. HTTP exceptions that the SDK
        // reports are shown through HttpExceptionHandler.
        IMCenter.getInstance().setNotificationCallback(new NotificationCallback() {
            @Override
            public void onMessage(MessageModel message) {
                NotificationHelper.getInstance().showNotification(App.this, message);
            }

            @Override
            public void onCleared() {
                NotificationHelper.getInstance().clearNotifications();
            }
        });
        IMCenter.getInstance().setHttpExceptionCallback(new OnHttpExceptionCallback() {
            @Override
            public void onException(Exception e) {
                HttpExceptionHandler.showError(e);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Shuts down the executor held by MsgNotificationExtUtil. Android calls onTerminate only
        // in emulated processes, not on real devices, so this does not run in normal use.
        MsgNotificationExtUtil.executor.shutdown();
    }
}
