/*
 * Receives results from a web page's JavaScript and forwards them to the app's onWebCallBack. The
 * two result methods cancel the shared dialog first, parse the JSON into a WebBean and decide
 * between onSuccess and onClose; closeWebView only requests onClose. Every callback is posted to
 * the UI thread, because JavaScript interface methods are not invoked on that thread.
 */
package com.obsarex.login.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.login.bean.WebBean;

/**
 * Web服务交互
 */
public class JsBridge {
    public Dialog dialog;
    public onWebCallBack callBack;


    public JsBridge(Dialog dialog, onWebCallBack callBack) {
        this.dialog = dialog;
        this.callBack = callBack;
    }


    /**
     * Reports success only when the parsed data field is non-empty; an empty field or JSON that
     * fails to parse triggers no callback at all, not even onClose.
     */
    @JavascriptInterface
    public void getVerifyResult(String json) {
        System.out.println("webview 验证码回调结果:" + json);
        dialog.cancel();
        try {
            WebBean data = GsonUtils.getGson().fromJson(json, WebBean.class);
            if (callBack != null && !TextUtils.isEmpty(data.getData())) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(data);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Succeeds only when ret and errorCode are both 0 and ticket is non-empty, then returns early;
     * any other result, including JSON that fails to parse, falls through to notifyClose.
     */
    @JavascriptInterface
    public void getData(String json) {
        System.out.println("webview 验证码回调结果:" + json);
        dialog.cancel();
        try {
            WebBean data = GsonUtils.getGson().fromJson(json, WebBean.class);
            if (data != null && data.getRet() == 0 && data.getErrorCode() == 0
                    && callBack != null && !TextUtils.isEmpty(data.getTicket())) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(data);
                    }
                });
                return;
            }
        } catch (Exception ignored) {
        }
        notifyClose();
    }

    @JavascriptInterface
    public void closeWebView() {
        notifyClose();
    }

    /**
     * callBack is read and null-checked when the posted runnable runs, not when notifyClose is
     * called.
     */
    public final void notifyClose() {
        //交给ui线程
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onClose();
                }
            }
        });
    }

    public interface onWebCallBack {
        /**
         * 验证成功
         *
         * @param webBean 成功标志
         */
        void onSuccess(WebBean webBean);

        /**
         * 验证关闭
         */
        void onClose();
    }
}
