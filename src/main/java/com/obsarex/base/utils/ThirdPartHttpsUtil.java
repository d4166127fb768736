/*
 * Keeps image loading and the media picker's HTTPS helper in step with HttpsManager's current SSL
 * settings. register hands resetHttps to HttpsManager as a callback. Each call re-registers Glide
 * components, releases ImageLoader, and reloads HttpsUtils.
 */
package com.obsarex.base.utils;

import android.annotation.SuppressLint;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.obsarex.jimsdk.app.CustomGlideModule;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.mediapick.utils.HttpsUtils;
import com.dradario.network.https.HttpsManager;

@SuppressLint("VisibleForTests")
public class ThirdPartHttpsUtil {

    /**
     * Held in a static field so the same callback object is registered each time.
     */
    public static HttpsManager.ResetThirdPartHttpsCallback resetCallback=ThirdPartHttpsUtil::resetHttps;

    public static void  register(){

        HttpsManager.getInstance().registerResetCallback(resetCallback);
    }

    /**
     * The boolean argument is not used.
     */
    public static void resetHttps(boolean in) {
        //重新注册Glide组件，使其使用最新的https配置
        Application application = Utils.getApp();
        Glide glide =Glide.get(application);
        CustomGlideModule module = new CustomGlideModule();
        Registry registry = glide.getRegistry();
        module.registerComponents(application, glide, registry);
        ImageLoader.release();

        //重置并初始化自己的 HttpsUtils
        HttpsUtils myHttpsHelper = HttpsUtils.getInstance();
        myHttpsHelper.reset();
        HttpsManager.SSLParams useParams = HttpsManager.getInstance().getCurrentHttpsVerifySSLParam();
        // When HttpsManager has no current parameters, HttpsUtils stays in its reset state.
        if (useParams != null) {
            myHttpsHelper.setSslParams(useParams.sSLSocketFactory, useParams.trustManager, useParams.verifier);
        }

    }
}
