package com.obsarex.im;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.blankj.utilcode.util.Utils;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.JIMSdk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.ImServer;
import server.Store;

/** What the test bases share: a seed user's login kept as the app keeps it, and a validated network. */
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

    /** A validated network: the IM client connects only then (TcpImClientImpl.checkNetworkConnected). */
    public static void validatedNetwork() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);
    }
}
