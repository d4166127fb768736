/*
 * Looks up a business code's text at call time by resource name, so adding a string resource named
 * after the code is enough to localise it. Code 4001 looks for business_code_4001; if that is
 * absent, a non-empty server message is used, and otherwise the code itself as text.
 */
package com.obsarex.jimsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/**
 * 业务码提示：有本地化文案（字符串资源 business_code_业务码）时用它，否则用服务器返回的提示
 */
public class BusinessCodeManager {

    private static final BusinessCodeManager INSTANCE = new BusinessCodeManager();

    public static BusinessCodeManager getInstance() {
        return INSTANCE;
    }

    public String getMessage(int code) {
        return getMessage(code, null);
    }

    public String getMessage(int code, String serverMessage) {
        Context context = Utils.getApp();
        // getIdentifier returns 0 when no string with that name exists.
        int id = context.getResources().getIdentifier("business_code_" + code, "string", context.getPackageName());
        if (id != 0) {
            return context.getString(id);
        }
        return TextUtils.isEmpty(serverMessage) ? String.valueOf(code) : serverMessage;
    }
}
