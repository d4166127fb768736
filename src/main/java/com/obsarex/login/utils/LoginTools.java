/*
 * Decides whether a login method may be used from a given login screen, and shows a toast
 * explaining the refusal when it may not.
 */
package com.obsarex.login.utils;

import com.obsarex.base.utils.ToastUtil;
import com.obsarex.login.R;

public class LoginTools {

    /**
     * 判斷SDK登入方式是否开启.
     *
     * @param loginWay loginWay: 登入方式
     * @param viewType viewType: 登入跳轉頁面
     */
    public static boolean isSupported(int loginWay, int viewType) {
        // Each loginWay case rejects fixed viewType values: 1 rejects 2 and 3, 2 rejects 1 and 3,
        // 3 rejects 1 and 2, 4 rejects 1, 5 rejects 2 and 6 rejects 3, while any other loginWay
        // accepts everything. The toast follows the rejected viewType, 1 showing the account text,
        // 2 the email text and 3 the phone text, so isSupported(2, 1) shows the account toast and
        // returns false.
        boolean isSupported = true;
        switch (loginWay) {
            case 1:
                if (viewType == 3) {
                    isSupported = false;
                    ToastUtil.show(R.string.login_unsupport_phone);
                }
                if (viewType == 2) {
                    isSupported = false;
                    ToastUtil.show(R.string.login_unsupport_email);
                }
                break;
            case 2:
                if (viewType == 1) {
                    isSupported = false;
                    ToastUtil.show(R.string.login_unsupport_account);
                }
                if (viewType == 3) {
                    isSupported = false;
                    ToastUtil.show(R.string.login_unsupport_phone);
                }
                break;
            case 3:
                if (viewType == 1) {
                    isSupported = false;
                    ToastUtil.show(R.string.login_unsupport_account);
                }

                if (viewType == 2) {
                    isSupported = false;
                    ToastUtil.show(R.string.login_unsupport_email);
                }
                break;
            case 4:
                if (viewType == 1) {
                    isSupported = false;
                    ToastUtil.show(R.string.login_unsupport_account);
                }
                break;
            case 5:
                if (viewType == 2) {
                    isSupported = false;
                    ToastUtil.show(R.string.login_unsupport_email);
                }
                break;
            case 6:
                if (viewType == 3) {
                    isSupported = false;
                    ToastUtil.show(R.string.login_unsupport_phone);
                }
                break;
        }
        // A call shows at most one toast, since the checks within a case test different viewType
        // values, and every false result comes with one.
        return isSupported;
    }
}
