/*
 * Attaches the enterprise ID and direct-connect flag to LoganHelper's config, so later log uploads
 * carry them. reportInfo reads both from SpManager, while reportWithDirectConnect takes them as
 * arguments.
 */
package com.obsarex.jimsdk.http;

import android.text.TextUtils;

import com.obsarex.base.utils.SpManager;
import com.drasano.LoganHelper;

public class LoganExtInfoUtil {

    private static final String TAG = "『IM-OSS』";


    /**
     * 日志上报日志工具
     */
    public static void reportInfo() {
        // Any exception is swallowed, so reportInfo does not throw; reportWithDirectConnect has no
        // such guard.
        try {
            LoganExtInfo info = new LoganExtInfo();
            info.setLicenseId(SpManager.getInstance().getEnterpriseId());
            // With no stored enterprise ID, a placeholder label is used and the direct-connect
            // flag stays false.
            if (TextUtils.isEmpty(info.getLicenseId())) {
                info.setLicenseId("未知企业号/IP/域名");
            } else {
                info.setDirectConnect(SpManager.getInstance().isDirectConnect());
            }
            LoganHelper.getInstance().getConfig().setExtInfo(info);
        } catch (Exception e) {

        }
    }

    /**
     * 日志上报日志工具
     */
    public static void reportWithDirectConnect(String licenseId, boolean isDirectConnect) {
        LoganExtInfo info = new LoganExtInfo();
        info.setLicenseId(licenseId);
        info.setDirectConnect(isDirectConnect);
        LoganHelper.getInstance().getConfig().setExtInfo(info);
    }

    /**
     * 日志上报的字段
     */
    public static class LoganExtInfo {
        private String licenseId;
        private boolean isDirectConnect;

        public String getLicenseId() {
            return licenseId;
        }

        public void setLicenseId(String licenseId) {
            this.licenseId = licenseId;
        }

        public void setDirectConnect(boolean directConnect) {
            isDirectConnect = directConnect;
        }

        @Override
        public String toString() {
            return "LoganExtInfo{" +
                    "licenseId='" + licenseId + '\'' +
                    ", isDirectConnect=" + isDirectConnect +
                    '}';
        }
    }
}
