/*
 * Tracks whether any activity of the app is visible by counting started minus stopped activities
 * through lifecycle callbacks on one shared instance. register stores a single listener and must
 * be called with the Application before counting begins. The listener hears foreground when the
 * count rises to 1 and background when it falls back to 0.
 */
package com.obsarex.im.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppFrontBackHelper {
    /**
     * 监听应用程序的前后台状态变化
     */
    public interface OnAppStatusListener {
        void onAppForeground();

        void onAppBackground();
    }

    public int activityCount = 0;

    public OnAppStatusListener listener;

    private AppFrontBackHelper() {
    }

    /**
     * The nested holder is initialised on the first call to getInstance, and JVM class
     * initialisation creates INSTANCE only once.
     */
    public static class Holder {
        public static final AppFrontBackHelper INSTANCE = new AppFrontBackHelper();
    }

    public static AppFrontBackHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 注册对应用程序前后台状态的监听
     *
     * @param application 应用程序的Application实例
     * @param listener    应用程序前后台状态的监听器
     */
    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 定义一个Application生命周期回调的实现类，用于监听应用程序的前后台状态变化
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Moving between activities starts the next one before the old one stops, so the count
            // briefly reaches 2 and does not drop to 0 in between.
            activityCount++;
            if (activityCount == 1 && listener != null) {
                listener.onAppForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            if (activityCount == 0 && listener != null) {
                listener.onAppBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

    };
}
