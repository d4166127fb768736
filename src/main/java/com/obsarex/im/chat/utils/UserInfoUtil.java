package com.obsarex.im.chat.utils;

import com.obsarex.jimsdk.jetim.JIMSdk;

/**
 * The signed-in user's ids, as the SDK configuration holds them (user id and user uid are one).
 */
public class UserInfoUtil {

    public static String getUserUid() {
        return JIMSdk.getInstance().getConfig().getUserUid();
    }

    public static String getUserId() {
        return getUserUid();
    }
}
