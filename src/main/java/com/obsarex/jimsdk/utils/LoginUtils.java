/*
 * Keeps one shared holder for the login and splash listeners that the host app sets. logout
 * forwards to onLoginFailed and does nothing while no login listener is set.
 */
package com.obsarex.jimsdk.utils;

import android.app.Activity;

/**
 * 登录流程回调：登录成功、失败（退出登录）与打开启动页
 */
public class LoginUtils {

    private static final LoginUtils INSTANCE = new LoginUtils();

    private LoginListening loginListener;
    private SplashListener splashListener;

    public static LoginUtils getInstance() {
        return INSTANCE;
    }

    public LoginListening getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListening loginListener) {
        this.loginListener = loginListener;
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    /**
     * 退出登录：交给登录失败回调，清除会话并回到登录页
     */
    public void logout(Activity activity) {
        if (loginListener != null) {
            loginListener.onLoginFailed(activity);
        }
    }

    /**
     * Implemented by the host app; onLoginSuccess receives the page that finished login together
     * with the password.
     */
    public interface LoginListening {
        void onLoginSuccess(Activity currentActivity, String password);

        void onLoginFailed(Activity activity);
    }

    public interface SplashListener {
        void openSplash();
    }
}
