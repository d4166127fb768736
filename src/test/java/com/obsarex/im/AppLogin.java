package com.obsarex.im;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.blankj.utilcode.util.Utils;
import com.doo.lat.LatM;
import com.dradario.network.entity.RaceHttpResultEntity;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.mine.activity.SystemSettingActivity;
import com.obsarex.login.activity.LoginActivity;
import com.obsarex.login.activity.UrlSettingActivity;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.model.BootInfo;
import com.owen.im.OIM;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;

import cn.obsarex.im.R;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.ImServer;
import server.Store;

/** What the test bases share: a seed user's login kept as the app keeps it, a validated network, the way from the app's start to the login screen and the system settings, another user's request. */
public final class AppLogin {

    private AppLogin() {
    }

    /** Logs the seed user in (its password is its name + "123") and keeps the login info and user info as the app does. */
    public static Store.User keep(ImServer server, String userName) {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Store.User user = server.store().login(userName, userName + "123");
        LoginModel login = new LoginModel();
        login.setUserUID(user.uid);
        login.setUserName(user.userName);
        login.setToken(user.token);
        login.setNickname(user.nickname);
        SpManager.getInstance().saveLoginInfo(login);
        UserInfoApi.UserInfo info = new UserInfoApi.UserInfo();
        info.setUserUid(user.uid);
        info.setUserName(user.userName);
        info.setNickname(user.nickname);
        SpManager.getInstance().saveUserInfo(info);
        JIMSdk.getInstance().getConfig().setContext(app).setUserUid(user.uid).setNickname(user.nickname).setToken(user.token);
        return user;
    }

    /** The boot config SplashActivity leaves for MainActivity: the stand-in as the server and its IM node. */
    public static void bootInfo(ImServer server) {
        BootInfo boot = new BootInfo();
        boot.setTcpAddress(server.tcpAddress());
        boot.setTcpList(java.util.Collections.singletonList(server.tcpAddress()));
        RaceHttpResultEntity config = new RaceHttpResultEntity();
        config.setUrl(server.baseUrl());
        boot.setConfigInfo(config);
        SpManager.getInstance().saveBootInfo(boot);
        SpManager.getInstance().setBaseUrl(server.baseUrl());
        // what SplashActivity.connectIm leaves: the IM nodes of the boot info
        OIM.getInstance().getConnectionManager().updateServers(server.tcpAddress(), boot.getTcpList());
    }

    /** The IM link up with the user logged in on it, as the app's start leaves it (a direct connect: requests go over the link). */
    public static void online(ImServer server, Store.User user) throws InterruptedException {
        validatedNetwork();
        String last = OIM.getInstance().imCore.getAccessToken();
        if (last != null && !last.isEmpty() && !last.equals(user.uid)) OIM.getInstance().getConnectionManager().logout();   // another user: the last one logs out first
        OIM.getInstance().getConnectionManager().updateServers(server.tcpAddress(), java.util.Collections.singletonList(server.tcpAddress()));
        com.owen.im.internal.connect.http.request.TcpHttpClient.addDefaultHeader("token", user.token);   // as LoginActivity keeps the login's token
        OIM.getInstance().getConnectionManager().login(user.uid, user.imToken);
        ITestBase.await(() -> OIM.getInstance().isConnected() && server.isOnline(user.uid));
    }

    /** Another user's own SDK stack (the same managers OIM.init builds), logged in on its own IM link. */
    public static final class Client {
        public final com.owen.im.internal.connect.IMCore core = new com.owen.im.internal.connect.IMCore().setContext(RuntimeEnvironment.getApplication());
        public final com.owen.im.internal.MessageManager messages;

        public Client(ImServer server, String userName) throws InterruptedException {
            Store.User u = server.store().login(userName, userName + "123");
            core.setImClient(new com.owen.im.internal.connect.core.client.TcpImClientImpl(new com.owen.im.internal.connect.InternalConfig.Builder().build(), core));
            com.owen.im.internal.ConnectionManager cm = new com.owen.im.internal.ConnectionManager(core, new com.owen.im.internal.ConversationManager(core));
            messages = new com.owen.im.internal.MessageManager(core, new com.owen.im.internal.GroupMemberManager(core));
            cm.updateServers(server.tcpAddress(), java.util.Collections.singletonList(server.tcpAddress()));
            cm.login(u.uid, u.imToken);
            ITestBase.await(() -> server.isOnline(u.uid));
        }
    }

    /** A validated network: the IM client connects only then (TcpImClientImpl.checkNetworkConnected). */
    public static void validatedNetwork() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);
    }

    /**
     * From the app's start on a fresh install to the login screen, as a user goes: the privacy
     * consent, then the server setting (domain 127.0.0.1 and the stand-in's port).
     */
    public static LoginActivity toLogin(ImServer server) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ITestBase.await(() -> splash.findViewById(com.obsarex.base.R.id.tv_confirm) != null);
        com.obsarex.base.Touch.tap(splash.findViewById(com.obsarex.base.R.id.tv_confirm));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        UrlSettingActivity urlSetting = next(UrlSettingActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the user reads the screen: the scroll its layout starts has ended
        com.obsarex.base.Touch.tap(urlSetting.mBinding.tab.getTabAt(1).view);
        urlSetting.mBinding.ipEt.setText("127.0.0.1");
        urlSetting.mBinding.portEt.setText(String.valueOf(server.httpPort()));
        ITestBase.afterDebounce();
        com.obsarex.base.Touch.tap(urlSetting.mBinding.sure);
        return next(LoginActivity.class);
    }

    /** Types the account and password on the login screen and taps login; while the user types, the IM link comes up. */
    public static void typeLogin(LoginActivity login, String account, String password) throws InterruptedException {
        ITestBase.await(com.owen.im.OIM.getInstance()::isConnected);
        login.mBinding.etAccount.setText(account);
        login.mBinding.etPassword.setText(password);
        ITestBase.afterDebounce();
        com.obsarex.base.Touch.tap(login.mBinding.btLogin);
    }

    /** The next screen the app started, which must be of this type, set up. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        ITestBase.await(() -> (found[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (found[0] == null || !type.getName().equals(found[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", started: " + found[0]);
        }
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** From the app's start, logged in as Alice: the Mine tab, then its system settings row. */
    public static SystemSettingActivity systemSettings(ImServer server) throws InterruptedException {
        LoginActivity login = toLogin(server);
        typeLogin(login, "alice", "alice123");
        MainActivity main = next(MainActivity.class);
        ITestBase.declineNotifications(main);
        ITestBase.afterDebounce();
        com.obsarex.base.Touch.tap(main.findViewById(R.id.rb_mine));
        ShadowLooper.idleMainLooper();
        com.obsarex.base.Touch.scrollTo(main.findViewById(R.id.mine_system_tv));
        com.obsarex.base.Touch.tap(main.findViewById(R.id.mine_system_tv));
        return next(SystemSettingActivity.class);
    }

    /** A request of another user's app to the server (signed as the app signs), e.g. as(server, "bob", "/biz/call/accept", "{..}"). */
    public static void as(ImServer server, String userName, String path, String json) throws Exception {
        Store.User u = server.store().login(userName, userName + "123");
        long ts = System.currentTimeMillis();
        String api = path.substring("/biz/".length());
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("token", u.token).header("timestamp", String.valueOf(ts))
                .header("signature", LatM.getInstance().isv(null, api.substring(api.lastIndexOf('/') + 1), api, ts))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        if (!LatM.getInstance().dis(null, body).contains("\"code\":10000")) throw new AssertionError(path + ": " + LatM.getInstance().dis(null, body));
    }

    /** Another user's app puts a file on the file server as its upload does (SubUploadTask: one multipart part); gives its URL. */
    public static String upload(ImServer server, String key, byte[] content) throws Exception {
        RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", key, RequestBody.create(content, MediaType.get("multipart/form-data"))).build();
        Request request = new Request.Builder().url(server.baseUrl() + "/file/upload?bucketName=im").header("osFileName", key).post(body).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("data").getAsString();
    }
}
