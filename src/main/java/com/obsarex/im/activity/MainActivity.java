/*
 * Runs the signed-in main screen: a bottom navigation fragment switches among three tab fragments
 * kept by index in a list, and callbacks later cast those entries back by position. initView
 * builds the user's identity from the stored login model and cached user info and configures both
 * IM SDKs with it. It then starts a set of independent HTTP syncs whose success handlers write to
 * SpManager, MMKV or the local database and refresh badges. The weak-password check runs only
 * after the optional version check settles. The push service is started on every resume and
 * unbound on destroy.
 */
package com.obsarex.im.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.obsarex.im.R;
import cn.obsarex.im.databinding.ActivityMainBinding;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.QueueMod;
import com.arialyy.aria.core.config.DownloadConfig;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.base.ability.CallAbilityManager;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.activity.PatternLockActivity;
import com.obsarex.base.helper.TextFilter;
import com.obsarex.base.http.api.AppUpdateApi;
import com.obsarex.base.http.api.CheckWeakPassApi;
import com.obsarex.base.http.api.EncryptApi;
import com.obsarex.base.http.api.GetRoleConfigApi;
import com.obsarex.base.http.api.GetTranslateConfigApi;
import com.obsarex.base.http.api.GroupActiveConfigurationApi;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.http.api.UserRoleAuthorityApi;
import com.obsarex.base.message.MessageTranslateManage;
import com.obsarex.base.quickweb.QuickWebManager;
import com.obsarex.base.service.UpdateFactory;
import com.obsarex.base.service.UpdateStrategy;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.PatternCipherUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.call.CallAbilityFactory;
import com.obsarex.im.App;
import com.obsarex.im.chat.activity.GroupChatActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.utils.EmojiManage;
import com.obsarex.im.chat.utils.TimeFormatUtil;
import com.obsarex.im.fragment.ConversationFragment;
import com.obsarex.im.fragment.MineFragment;
import com.obsarex.im.fragment.NavigationFragment;
import com.obsarex.im.mine.activity.OriginPwdActivity;
import com.obsarex.im.mine.api.GetDefaultTranslateConfigApi;
import com.obsarex.im.mine.bean.DefaultTranslateConfigBean;
import com.obsarex.im.utils.MsgNotificationExtUtil;
import com.obsarex.imsdk.contact.ContactInitializer;
import com.obsarex.imsdk.contact.api.ApplyListSyncApi;
import com.obsarex.imsdk.contact.fragment.FriendFragment;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.FriendApplyEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.ConvertMIMSDKConversationUtil;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.service.MsgPushService;
import com.doo.lat.LatM;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.internal.cache.storage.ExternalStorage;
import com.owen.im.internal.connect.UserConfig;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.db.model.RoleConfigEntity;
import com.owen.im.internal.listener.AudioAndVideoCallListener;
import com.owen.im.utils.MMKVUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the tab fragments, the paging state of the friend-apply sync, the login password that
 * waits for the weak-password check, and the push-service binding flag.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Created when the field is initialised, so the listener in onEvent can be attached before
     * initView adds the fragment to main_bottom_tab.
     */
    public NavigationFragment navigationFragment = new NavigationFragment();
    /**
     * Stays null until initFragments runs; index 0 is cast to ConversationFragment and index 1 to
     * FriendFragment elsewhere, so the order of the adds must not change.
     */
    public ArrayList<Fragment> fragments = null;
    /**
     * The fragment showTab hid last; null only before the first call, which is why showTab checks
     * it before hiding.
     */
    public Fragment currentFragment;

    public String userUid;

    public UpdateStrategy updateStrategy;
    /**
     * Read from the launching intent in initView and set back to null once the weak-password
     * request returns, whether it succeeds or fails.
     */
    public String password = null;//登录密码，用于弱密码检测
    /**
     * One-based page counter for syncFriendApplyList; resetAndSyncApplies sets it back to 1 before
     * a new pass.
     */
    public int pageNumber = 1;
    /**
     * Also the end-of-list test: a page with fewer than 100 records ends the pass.
     */
    public int pageSize = 100;
    /**
     * Gathers records across pages so they are saved to the database in one call once the last
     * page arrives, then cleared.
     */
    public List<FriendApplyEntity> applyList = new ArrayList<>();

    /**
     * Mirrors the push-service binding so startMsgPushService does not bind twice and
     * unbindMsgPushService only unbinds a live binding.
     */
    public boolean connected = false;

    /**
     * Only flips the connected flag; the binder itself is not kept.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connected = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // Only the default behaviour runs; connected is left as it was.
            ServiceConnection.super.onBindingDied(name);

        }
    };

    /**
     * Does not call super and writes nothing, so the fragment manager records no fragments in the
     * saved state.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Wires the tab callbacks, the call-ability listener and the friend-apply badge observer, then
     * initialises QuickWebManager.
     */
    @Override
    public void onEvent() {
        // A first selection shows the mapped tab; tapping the current tab again goes to
        // onMsgTabReselected, which only acts on the message tab.
        navigationFragment.setPageChangeListener(new NavigationFragment.PageChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectTabByRadioId(checkedId);
            }

            @Override
            public void onReselected(RadioGroup group, int checkedId) {
                onMsgTabReselected(checkedId);
            }
        });

        initCallAbility();

        // Observed with this activity as lifecycle owner, so the observer is removed when the
        // activity is destroyed. A false value is ignored, and a true value re-reads the unread
        // count from the database instead of trusting a count in the event.
        LiveDataBus.getInstance().with("updateFriendApplyNum", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                final int appliesSize = DbManager.getInstance().getFriendApplyManager().getUnreadCount();
                // The count is read before the posted runnable, which only touches the
                // FriendFragment and the navigation badge.
                MainActivity.this.runOnUiThread(() -> updateFriendApplyBadge(appliesSize));
            }
        });

        QuickWebManager.getInstance().init();
    }

    /**
     * Must run after the login has stored the login model, boot info and enterprise id in
     * SpManager, because getBootInfo() is dereferenced without a null check.
     */
    @Override
    public void initView() {

        // Only present when the screen is opened straight after a password login; absent means the
        // weak-password check is sent without a password.
        password = getIntent().getStringExtra("password");

        configureDownloader();

        setViewNavigationHeight(mBinding.mainBottomPadding);
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();

        String enterpriseId = SpManager.getInstance().getEnterpriseId();

        // Each field falls back to "" when no login model is stored, and the cached UserInfo below
        // replaces a field only when its own value is non-empty.
        String userName = loginModel != null ? loginModel.getUserName() : "";
        String avatar = loginModel != null ? loginModel.getAvatar() : "";
        String nickname = loginModel != null ? loginModel.getNickname() : "";
        String token = loginModel != null ? loginModel.getToken() : "";
        userUid = loginModel != null ? loginModel.getUserUID() : "";
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userName = TextUtils.isEmpty(userInfo.getUserName()) ? userName : userInfo.getUserName();
            avatar = TextUtils.isEmpty(userInfo.getAvatar()) ? avatar : userInfo.getAvatar();
            nickname = TextUtils.isEmpty(userInfo.getNickname()) ? nickname : userInfo.getNickname();
            userUid = TextUtils.isEmpty(userInfo.getUserUid()) ? userUid : userInfo.getUserUid();
        }

        // The IM SDK token stored separately is used when the login model has no token or is
        // missing.
        if (TextUtils.isEmpty(token)) {
            token = SpManager.getInstance().getImSdkToken();
        }

        //检测手势图案情况
        if (!TextUtils.isEmpty(userUid) && PatternCipherUtil.hasPattern(userUid)) {
            // Opens the pattern lock over whatever activity is on top, with request code 102, when
            // this user has a saved pattern.
            PatternLockActivity.start(ActivityUtils.getTopActivity(), 102);
        }

        String baseUrl = enterpriseId;
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.startsWith("http")) {
            baseUrl = baseUrl.replace("http://", "").replace("https://", "");
        }

        // Initialised before the friend-apply sync and the badge observer, which read and write
        // friend applies through DbManager.
        DbManager.getInstance().init(this, baseUrl, userUid);

        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
        if (navigationFragment == null) {
            navigationFragment = new NavigationFragment();
        }

        // This commit is queued and then flushed by the executePendingTransactions call inside
        // showTab(0), which runs next.
        FragmentTransaction mainTabTransaction = getSupportFragmentManager().beginTransaction();
        mainTabTransaction.add(R.id.main_bottom_tab, navigationFragment);
        mainTabTransaction.commit();

        //初始化Fragment
        initFragments();

        //初始化mim
        List<String> tcpList = bootInfo.getTcpList();
        // Copies the boot info's TCP list into the array form the SDK config takes; an empty list
        // gives an empty array.
        String[] tcpAddrList = new String[tcpList.size()];
        for (int i = 0; i < tcpList.size(); i++) {
            tcpAddrList[i] = tcpList.get(i);
        }
        // The JIM config is applied before OIM logs in, because the login call below reads the uid
        // and token back from this config.
        JIMSdk.getInstance().getConfig().setContext(getApplicationContext())
                .setUserUid(userUid)
                .setUserName(userName)
                .setNickname(nickname)
                .setAvatar(avatar)
                .setToken(token)
                .setTcpAddresses(tcpAddrList)
                .setBaseUrl(SpManager.getInstance().getBaseUrl())
                .setOpenNotify(SpManager.getInstance().isOpenNotify(userUid))
                .setOpenVoice(SpManager.getInstance().isOpenVoice(userUid))
                .setOpenShock(SpManager.getInstance().isOpenShock(userUid))
                .setCachePath(ExternalStorage.getDirPath(getApplicationContext(), "Cim")).apply();
        //初始化OIM
        UserConfig userConfig = new UserConfig.Builder()
                .setToken(avatar)//头像
                .setUserName(nickname)//昵称
                .setUserId(userName)//用户名
                .build();
        OIM.getInstance().setUserConfig(userConfig);
        OIM.getInstance().getConnectionManager().login(JIMSdk.getInstance().getConfig().getUserUid(), JIMSdk.getInstance().getConfig().getToken());
        //自定义敏感词列表
        TextFilter.init();

        //初始化通讯录
        ContactInitializer.startFriendSync(userUid);

        //加载语言设定
        MessageTranslateManage.getInstance().loadTranslateEntity(userUid, "");


        //检测后台配置和用户状态
        if (bootInfo.getConfigInfo().isVerifyAppVersion()) {
            //需要版本检测
            HttpEngine.post(this, new AppUpdateApi().setVersion(AppUtils.getAppVersionName()),
                    new SimpleHttpCallback<HttpData<AppUpdateApi.UpdateResult>>(new HttpListener<>()) {
                        @Override
                        public void onSucceed(HttpData<AppUpdateApi.UpdateResult> response) {
                            if (response.getData() != null) {
                                updateStrategy = UpdateFactory.create(MainActivity.this);
                                if (!updateStrategy.update(response.getData())) {
                                    encryptAndCheckPassword();
                                }
                            } else {
                                encryptAndCheckPassword();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            encryptAndCheckPassword();
                        }
                    });
        } else {
            encryptAndCheckPassword();
        }

        //获取头像和昵称
        HttpEngine.post(this, new UserInfoApi().setUserUid(loginModel != null ? loginModel.getUserUID() : userUid),
                new SimpleHttpCallback<HttpData<UserInfoApi.UserInfo>>(new HttpListener<>()) {

                    @Override
                    public void onSucceed(HttpData<UserInfoApi.UserInfo> data) {
                        SpManager.getInstance().saveUserInfo(data.getData());
                        ((ConversationFragment) fragments.get(0)).refreshUserInfo();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        //获取声音和震动设置
        ((App) getApplication()).syncSystemSetting();
        //获取组织及用户权限API
        syncRoleAuthority();
        //拉取翻译配置
        syncTranslateConfig();
        // Stored per user under "TranslateDefaultConfig_" plus the uid, separate from the
        // incremental translate config fetched just before.
        syncDefaultTranslateConfig();
        //同步角色信息
        syncRoleConfig();

        //开启好友申请消息拉取
        resetAndSyncApplies();

        //同步系统群组配置
        syncGroupActiveConfig();

        // Each of these calls starts on its own, so a failure in one sync leaves the others and
        // the rest of initView unaffected.
        checkNotificationPermission();

        EmojiManage.getInstance().init(this.getApplicationContext(), userUid);
        EmojiManage.getInstance().loadLocal();
        EmojiManage.getInstance().loadRemote();

        // Every push the OIM message manager reports is turned into a system notification by
        // showMessageNotification; onDestroy sets this listener back to null.
        OIM.getInstance().getMessageManager().setNotifyPushMessageListener((messageModel, isOnLineMessage) -> showMessageNotification(messageModel, isOnLineMessage));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A chat opens only when all three extras are present. Example: chatType "2" with a
        // non-empty converId opens GroupChatActivity, "1" opens SingleChatActivity, and any other
        // type ends initView without opening a chat.
        if (bundle != null && intent.hasExtra("sessionId") && intent.hasExtra("converId") && intent.hasExtra("chatType")) {
            String sessionId = bundle.getString("converId", "");//这里的converId就是sessionId
            String chatType = bundle.getString("chatType", "1");
            if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(chatType)) {
                boolean isGroup = false;
                if (chatType.equals("1")) {
                    isGroup = false;
                } else if (chatType.equals("2")) {
                    isGroup = true;
                } else {
                    //暂不支持其他chatType
                    return;
                }
                // Looks up the title and avatar of the conversation; with no match the intent is
                // dropped rather than opening a chat with no name.
                Pair<String, String> senderInfo = ConvertMIMSDKConversationUtil.getConversationInfo(isGroup, sessionId);
                if (senderInfo == null) {
                    return;
                }
                // The incoming extras are passed on whole, with the name and avatar added, so the
                // chat screen gets the original session and chat type as well.
                bundle.putString("chatName", senderInfo.first);
                bundle.putString("senderAvatar", senderInfo.second);
                Intent startIntent;
                if (isGroup) {
                    startIntent = new Intent(this, GroupChatActivity.class);
                } else {
                    startIntent = new Intent(this, SingleChatActivity.class);
                }

                startIntent.putExtras(bundle);
                startActivity(startIntent);
            }
        }

    }

    /**
     * Called from onResume, so the connected flag is what keeps a return to this screen from
     * binding again while a binding is live.
     */
    public void startMsgPushService() {
        if (!connected && serviceConnection != null) {
            // The icon is set before the service starts so its notification can use it.
            MsgPushService.setNotificationIcon(R.mipmap.ic_launcher_logo);
            ServiceUtils.startService(MsgPushService.class);
            ServiceUtils.bindService(MsgPushService.class, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Only runs when a binding is live; the service is then both unbound and stopped.
     */
    public final void unbindMsgPushService() {
        if (connected && serviceConnection != null) {
            ServiceUtils.unbindService(serviceConnection);
            ServiceUtils.stopService(MsgPushService.class);
        }
    }

    /**
     * Sets the global Aria download config once at startup: 5 threads per task, 5 parallel tasks,
     * 5 retries with an interval of 1000, connect and IO timeouts of 5000 and 10000, an 8192
     * buffer and progress updates every 250.
     */
    public final void configureDownloader() {
        Context appContext = getApplicationContext();
        // Falls back to the Utils application when getApplicationContext returns null.
        DownloadConfig downloadConfig = Aria.get(appContext == null ? Utils.getApp() : appContext)
                .getDownloadConfig();
        downloadConfig.setUseHeadRequest(false);
        downloadConfig.setMaxSpeed(0);
        downloadConfig.setUseBlock(true);
        downloadConfig.setThreadNum(5);
        downloadConfig.setMaxTaskNum(5);
        downloadConfig.setReTryNum(5);
        downloadConfig.setReTryInterval(1000);
        downloadConfig.setConnectTimeOut(5000);
        downloadConfig.setIOTimeOut(10000);
        downloadConfig.setBuffSize(8192);
        downloadConfig.setConvertSpeed(false);
        downloadConfig.setQueueMod(QueueMod.NOW.getTag());
        downloadConfig.setUpdateInterval(250L);
    }
    /**
     * Saves the role table and, when the current user's role has its name shown, rebuilds the OIM
     * UserConfig so the role name and English name ride along with the identity set in initView.
     */
    public final void syncRoleConfig(){
        // 拉取角色配置
        HttpEngine.get(this, new GetRoleConfigApi(), new SimpleHttpCallback<HttpData<List<RoleConfigEntity>>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<List<RoleConfigEntity>> result) {
                if (result != null && result.getData() != null) {
                    // The database writes and reads run on the IO pool; onSuccess does nothing
                    // because no result is needed.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                        }

                        @Override
                        public Object doInBackground() throws Throwable {
                            OIM.getInstance().imCore.getDbManager().getRoleConfigDao().saveRoleConfigs(result.getData());
                            UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
                            if (userInfo != null) {
                                // Looks up the role by the cached UserInfo's role id; with no
                                // cached info or no matching role, the UserConfig from initView
                                // stays in place.
                                RoleConfigEntity roleConfigEntity = OIM.getInstance().imCore.getDbManager().getRoleConfigDao().getRoleConfig(userInfo.getRoleId());
                                if (roleConfigEntity != null && roleConfigEntity.getShowRoleName()) {
                                    // The new config also carries the avatar, nickname and user
                                    // name from the cached UserInfo, so it replaces the whole
                                    // identity, not only the role fields.
                                    UserConfig userConfig = new UserConfig.Builder()
                                            .setToken(userInfo.getAvatar())//头像
                                            .setUserName(userInfo.getNickname())//昵称
                                            .setUserId(userInfo.getUserName())//用户名
                                            .setAvatarUrl(roleConfigEntity.getRoleName())//角色名称
                                            .setExtraInfo(roleConfigEntity.getEnName())//英文名
                                            .build();
                                    OIM.getInstance().setUserConfig(userConfig);
                                }
                            }
                            return null;
                        }
                    });
                }
            }

            @Override
            public void onFail(Exception e) {
                if(e != null && !TextUtils.isEmpty(e.getMessage())){
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Pages through the friend-apply list from the last saved cursor and calls itself once per
     * full page. Example: with pageSize 100, page 3 requests pageStart 200; if 100 records return,
     * pageNumber becomes 4 and the next request goes out, and if 37 return, the pass ends.
     */
    public final void syncFriendApplyList() {
        // The cursor key contains the uid, so each account keeps its own incremental sync point;
        // an empty cursor asks for the list from the start.
        String lastTimeUpdateTimeSpKey = "/biz/friend/syncReqList" + userUid;
        String lastTimeUpdateTime = SPUtils.getInstance().getString(lastTimeUpdateTimeSpKey, "");
        HttpEngine.post(this, new ApplyListSyncApi()
                        .setPageNumber(pageNumber)
                        .setPageSize(pageSize)
                        .setPageStart(pageSize * (pageNumber - 1))
                        .setUserUid(userUid)
                        .setLastSyncTime(lastTimeUpdateTime),
                new SimpleHttpCallback<HttpData<ApplyListSyncApi.ApplyListResult>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<ApplyListSyncApi.ApplyListResult> result) {
                        String jsonResult = new Gson().toJson(result);
                        if (result.getData() != null && result.getData().getRecords() != null) {
                            //如果拉取到了好友申请列表，则设置为未读，并保存到内存
                            Map<String, FriendApplyEntity> stored = DbManager.getInstance().getFriendApplyManager().getAllFriendApplies();
                            for (int i = 0; i < result.getData().getRecords().size(); i++) {
                                // Every record that is pulled is marked unread (0) before it is
                                // saved, so the badge counts it, unless the user has seen it on
                                // New Friends already (it came by push before the cursor had it).
                                FriendApplyEntity seen = stored.get(result.getData().getRecords().get(i).getApplyId());
                                result.getData().getRecords().get(i).setIsRead(seen != null && seen.getIsRead() == 1 ? 1 : 0);
                            }
                            applyList.addAll(result.getData().getRecords());
                            // A null or empty page also ends the pass, so an empty result still
                            // saves what was gathered and refreshes both badges.
                            if (result.getData().getRecords() == null || result.getData().getRecords().isEmpty() || result.getData().getRecords().size() < pageSize) {
                                //所有申请列表拉取完毕
                                //接口只能先去拿数据，再用最后一条存在sp中，下次增量拉取用这个去掉之前拉过的了
                                DbManager.getInstance().getFriendApplyManager().saveFriendApplies(applyList);
                                applyList.clear();
                                int unreadCount = DbManager.getInstance().getFriendApplyManager().getUnreadCount();
                                ((FriendFragment) fragments.get(1)).setUnreadCount(unreadCount);
                                navigationFragment.setFriendApplyCount(unreadCount);
                                if (result.getData().getRecords().size() > 0) {
                                    // The last record's latestUpdateTime becomes the next cursor,
                                    // so the records are taken to arrive in update order; an empty
                                    // final page keeps the old cursor.
                                    SPUtils.getInstance().put(lastTimeUpdateTimeSpKey, result.getData().getRecords().get(result.getData().getRecords().size() - 1).getLatestUpdateTime());
                                }
                                return;
                            }
                            // If the request fails partway, applyList keeps the earlier pages and
                            // pageNumber stays advanced until resetAndSyncApplies runs again.
                            pageNumber++;
                            //继续拉取下一页
                            syncFriendApplyList();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    public final void syncGroupActiveConfig() {
        // Bound to the app lifecycle instead of this activity, so the reply is still saved if this
        // screen is gone.
        HttpEngine.getWithAppLifecycle(new GroupActiveConfigurationApi(), new SimpleHttpCallback<HttpData<GroupActiveConfigurationApi.Result>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<GroupActiveConfigurationApi.Result> result) {
                if (result != null && result.getData() != null) {
                    GroupActiveConfigurationApi.Result data = result.getData();
                    SpManager.getInstance().saveGroupActiveConfig(data);
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Fetches the translate config incrementally: the time of the last successful fetch is kept
     * per user and sent as lastTime.
     */
    public final void syncTranslateConfig() {
        LoginModel model = SpManager.getInstance().getLoginInfo();
        if (model == null) {
            return;
        }
        //拉取翻译配置
        String lastTime = SPUtils.getInstance().getString(model.getUserUID() + "translateLastTime", "");
        GetTranslateConfigApi api = new GetTranslateConfigApi()
                .setUserUid(model.getUserUID());
        // The first fetch for a user has no saved time, so lastTime is left unset and the full
        // config is requested.
        if (!TextUtils.isEmpty(lastTime)) {
            api.setLastTime(lastTime);
        }
        HttpEngine.post(this, api,
                new SimpleHttpCallback<HttpData<ArrayList<GetTranslateConfigApi.Bean>>>(new HttpListener<>()) {

                    @Override
                    public void onFail(Exception e) {
                        if(e != null && !TextUtils.isEmpty(e.getMessage())){
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onSucceed(HttpData<ArrayList<GetTranslateConfigApi.Bean>> data) {
                        if (data != null && data.getData() != null) {
                            SpManager.getInstance().saveTranslateConfig(data.getData());
                            // The cursor moves forward only when data arrived, so a failed or
                            // empty reply is asked for again from the same point next time.
                            SPUtils.getInstance().put(model.getUserUID() + "translateLastTime", TimeFormatUtil.getCurrentTimeString());
                        }
                    }
                });
    }

    public final void syncDefaultTranslateConfig() {
        HttpEngine.post(this, new GetDefaultTranslateConfigApi().setUserUid(userUid),
                new SimpleHttpCallback<HttpData<DefaultTranslateConfigBean>>(new HttpListener<>()) {

                    @Override
                    public void onFail(Exception e) {
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onSucceed(HttpData<DefaultTranslateConfigBean> data) {
                        if (data != null && data.getData() != null) {
                            MMKVUtil.getInstance().putString("TranslateDefaultConfig_" + userUid, GsonFactory.getSingletonGson().toJson(data.getData()));
                        }
                    }
                });
    }

    /**
     * Does nothing without a stored login model; a successful reply is saved and the settings
     * events are then broadcast.
     */
    public final void syncRoleAuthority() {
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        if (loginModel == null) {
            return;
        }
        HttpEngine.post(this, new UserRoleAuthorityApi().setUserUid(loginModel.getUserUID()),
                new SimpleHttpCallback<HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean>>(new HttpListener<>()) {

                    @Override
                    public void onFail(Exception e) {
                    }

                    @Override
                    public void onSucceed(HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean> data) {
                        if (data != null && data.getData() != null) {
                            SpManager.getInstance().saveUserRoleAuthority(data.getData());
                            refreshSettingsOnUi();
                        }
                    }
                });
    }

    /**
     * Fills the list in a fixed order of conversation, friend and mine, then shows the first tab.
     */
    public final void initFragments() {
        fragments = new ArrayList<>(3);
        fragments.add(ConversationFragment.newInstance());
        fragments.add(FriendFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        showTab(0);
    }

    /**
     * Back on this screen sends the user to the home screen instead of finishing it, and returns
     * true so the press counts as handled.
     */
    @Override
    public boolean onHandleOnBackPressed() {

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // When no home activity resolves, or starting it throws, the task is moved to the back
            // instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                moveTaskToBack(true);
            }
        } catch (Exception e) {
            moveTaskToBack(true);
        }
        return true;
    }

    //底部Tab点击事件
    public final void selectTabByRadioId(int checkId) {
        // Radio ids map to list indexes 0, 1 and 2; any other id leaves the current tab as it is.
        switch (checkId) {
            case R.id.rb_msg:
                showTab(0);
                break;
            case R.id.rb_contact:
                showTab(1);
                break;
            case R.id.rb_mine:
                showTab(2);
                break;
            default:
                break;
        }
    }

    //Tab内容区展示
    public final void showTab(int currentTab) {
        // Stored before the transaction so onMsgTabReselected sees the new tab right away.
        this.currentTab = currentTab;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏当前Tab页面
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // Looks the fragment up by its class-name tag first, so after a re-create the instance the
        // manager already holds is reused instead of adding a second copy.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(fragments.get(this.currentTab).getClass().getName());
        if (currentFragment == null) {
            currentFragment = fragments.get(currentTab);
        }
        this.currentFragment = currentFragment;
        // Runs the queued commits first so isAdded is accurate; otherwise a fragment committed but
        // not yet attached would be added twice.
        getSupportFragmentManager().executePendingTransactions();
        if (!currentFragment.isAdded()) {
            // The first visit adds the fragment under its class-name tag, which the lookup above
            // depends on; later visits only show it.
            ft.add(R.id.main_tab_content, currentFragment, currentFragment.getClass().getName());
        } else {
            ft.show(currentFragment);
        }

        ft.commit();
    }

    @Override
    public void onDestroy() {
        // The OIM message manager is a singleton, so clearing both listeners stops it from keeping
        // this activity and from calling into it after destroy.
        super.onDestroy();
        OIM.getInstance().getMessageManager().setAudioAndVideoCallListener(null);
        OIM.getInstance().getMessageManager().setNotifyPushMessageListener(null);
        unbindMsgPushService();
    }

    // 会话未读总数变化时刷新底部角标
    public void observeUnreadCount() {
        // Wraps the callback in runOnUiThread so the badge is changed on the main thread,
        // whichever thread delivers the count.
        OIM.getInstance().getConversationManager().getAllUnreadCount(count -> runOnUiThread(() -> updateNavigationBadge(count)));
    }

    public final void updateNavigationBadge(int count) {
        navigationFragment.setUnreadCount(count);
    }

    /**
     * Keeps the count on the contact tab and the one on the bottom badge in step.
     */
    public final void updateFriendApplyBadge(int count) {
        ((FriendFragment) fragments.get(1)).setUnreadCount(count);
        navigationFragment.setFriendApplyCount(count);
    }

    /**
     * Index of the visible tab, written only by showTab.
     */
    public int currentTab = 0;

    public final void onMsgTabReselected(int checkedId) {

        // Only a repeat tap on the message tab while it is shown scrolls the conversation list;
        // the other tabs ignore repeat taps.
        if (checkedId == R.id.rb_msg && currentTab == 0) {
            ((ConversationFragment) fragments.get(0)).rollTo();
        }

    }

    /**
     * Asks only when POST_NOTIFICATIONS is not granted, so the prompt shows again on each start
     * until the user grants it.
     */
    public final void checkNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestNotificationPermission();
        }
    }

    public final void requestNotificationPermission() {

        // An explanation popup comes first; the system request starts only if the user confirms
        // it.
        CustomRightPrimaryPopup unbindPopup = new CustomRightPrimaryPopup(
                MainActivity.this,
                getString(R.string.float_ingore),
                getString(R.string.float_open),
                getString(R.string.tip),
                getString(R.string.notification_permission_tip));
        new XPopup.Builder(MainActivity.this).asCustom(unbindPopup).show();
        unbindPopup.setOnConfirmClickListener(new CustomRightPrimaryPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {

                XXPermissions.with(MainActivity.this).permission(Manifest.permission.POST_NOTIFICATIONS).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the system will no longer show the prompt, so a different
                        // toast is shown from the one for an ordinary denial.
                        if (never) {
                            ToastUtil.show(R.string.notification_permission_never);
                        } else {
                            ToastUtil.show(R.string.notification_peimission_denied);
                        }
                    }
                });

            }
        });
    }

    /**
     * Results are passed on to the current update strategy's listener, if it has one;
     * updateStrategy is null until the version check returns update data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UpdateStrategy strategy = this.updateStrategy;
        if (strategy != null && strategy.getActivityResultListener() != null) {
            this.updateStrategy.getActivityResultListener().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs once the version check is settled. With a login password it first fetches a salt from
     * the server; without one it still sends the check with no password, so the server can judge
     * the account alone.
     */
    public final void encryptAndCheckPassword() {
        if (!TextUtils.isEmpty(password)) {
            HttpEngine.get(this, new EncryptApi(), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {

                @Override
                public void onSucceed(HttpData<String> salt) {
                    checkWeakPassword(password, salt.getData());
                }

                @Override
                public void onFail(Exception e) {
                    // On a salt failure the check is not sent, and password keeps its value.
                    e.printStackTrace();
                }
            });
        } else {
            checkWeakPassword(null, null);
        }
    }

    /**
     * The salt is put in front of the password and the result of LatM's ep is sent as the
     * password; the salt goes as the encrypt key only when a password was produced, so both fields
     * are null together.
     */
    public final void checkWeakPassword(String pwdStr, String salt) {

        String pwd = null;

        if (!TextUtils.isEmpty(pwdStr)) {
            pwd = LatM.getInstance().ep(this, salt + pwdStr);
        }

        HttpEngine.post(this, new CheckWeakPassApi()
                        .setUserUid(userUid)
                        .setPassword(pwd)
                        .setEncryptKey(pwd != null ? salt : null),
                new SimpleHttpCallback<HttpData<CheckWeakPassApi.WeakPasswordCheckResult>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<CheckWeakPassApi.WeakPasswordCheckResult> result) {
                        if (result != null && result.getData() != null && result.getData().isWeakPassword()) {
                            // The first flag is true only when a password was typed for this
                            // login. The dialog appears for a forced reset, or for a weak password
                            // when that password is known.
                            showWeakPasswordDialog(!TextUtils.isEmpty(pwdStr), result.getData().getType(), result.getData().isForcedPasswordReset());
                        }
                        // The password is dropped after the reply either way, so it does not stay
                        // in memory.
                        password = null;
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        password = null;
                    }
                });

    }

    public final void showWeakPasswordDialog(boolean showClose, String message, boolean forced) {
        if (TextUtils.isEmpty(userUid)) {
            return;
        }
        // Example: a non-forced weak result after an automatic login, which sends no password,
        // shows nothing; a forced result always shows the dialog.
        if (!forced && !showClose) {
            return;
        }

        // The type "PASSWORD_EQ_ACCOUNT" picks the password-equals-account message and any other
        // type the general weak-password message; the last flag is false for a forced reset.
        CustomRightPrimaryPopup weakDialog = new CustomRightPrimaryPopup(this,
                getString(R.string.cancel),
                getString(R.string.weak_password_confirm),
                getString(R.string.weak_password_title),
                message.equals("PASSWORD_EQ_ACCOUNT") ? getString(R.string.business_code_95302) : getString(R.string.business_code_95301),
                true,
                !forced);

        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(weakDialog)
                .show();

        weakDialog.setOnConfirmClickListener(new CustomRightPrimaryPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The forced flag is passed on to the password page.
                openOriginPwdPage(forced);
            }
        });
    }

    public final void openOriginPwdPage(boolean forced) {
        OriginPwdActivity.start(this, userUid, forced);
    }



    /**
     * notifySettingsChanged calls setValue, so it is posted to the UI thread here, since the HTTP
     * callback may call it from elsewhere.
     */
    public final void refreshSettingsOnUi() {
        ThreadUtils.runOnUiThread(() -> notifySettingsChanged());
    }

    /**
     * 通知设置项改变
     */
    public static void notifySettingsChanged() {

        // These two events are sent on every call, whether or not any setting changed.
        LiveDataBus.getInstance().with("updateChatUpFile").setValue("");

        LiveDataBus.getInstance().with("showTeam").setValue("");

        //转译开启状态有改变
        if (SpManager.userMsgPinningEnabled != SpManager.translateSwitch) {
            SpManager.userMsgPinningEnabled = SpManager.translateSwitch;
            LiveDataBus.getInstance().with("updateTranslateSwitch").setValue("");
        }

        // This pair and the next only copy values; no event is sent for them.
        if (SpManager.chatTranslateEnabled != SpManager.groupMsgPinningSwitch) {

            SpManager.chatTranslateEnabled = SpManager.groupMsgPinningSwitch;

        }

        if (SpManager.firstAgreeEnabled != SpManager.userDialogPinningSwitch) {
            SpManager.firstAgreeEnabled = SpManager.userDialogPinningSwitch;
        }

        //文件助手显示状态有改变
        if (SpManager.groupPinningEnabled != SpManager.showFileAssistant) {

            SpManager.groupPinningEnabled = SpManager.showFileAssistant;
            LiveDataBus.getInstance().with("showFileHelper").setValue("");

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        startMsgPushService();
    }

    /**
     * Starts a friend-apply pass from page 1; applyList is not cleared here, so records left from
     * a failed pass are saved with the next one.
     */
    public void resetAndSyncApplies() {
        pageNumber = 1;
        syncFriendApplyList();
    }

    /**
     * Picks the call provider from boot info. Any failure leaves the defaults "" and 0; for
     * example, a non-numeric app id keeps the video source that was already read but uses 0 as the
     * app id.
     */
    public final void initCallAbility() {
        String videoSource = "";
        long zgAppId = 0L;
        try {
            BootInfo bootInfo = SpManager.getInstance().getBootInfo();
            videoSource = bootInfo.getConfigInfo().getVideo_source_config();
            zgAppId = Long.parseLong(bootInfo.getConfigInfo().getVideo_source_config_zg_appId());
        } catch (Exception e) {

        }


        // The same listener object is given to OIM, cast to its call-listener type, and to
        // CallAbilityManager, so both drive one call implementation.
        CallAbilityManager.OnCallAbilityListener callAbilityListener = CallAbilityFactory.INSTANCE.getCallAbilityListener(videoSource, zgAppId);
        OIM.getInstance().getMessageManager().setAudioAndVideoCallListener((AudioAndVideoCallListener) callAbilityListener);
        CallAbilityManager.getInstance().bindOnCallAbilityListener(callAbilityListener);
    }

    /**
     * Converts the raw OIM message to the JIM model and hands it to the notifier with a
     * main-looper handler, using the model's chat id and its sent-by-me flag.
     */
    public static void showMessageNotification(MsgBean msgBean, boolean onLineMessage) {
        MessageModel model = OIMMsgBeanConverterUtils.toMessageModel(msgBean);
        MsgNotificationExtUtil.notifyAsync(model, model.getChatId(), model.isMeSend(), new Handler(Looper.getMainLooper()));
    }
}
