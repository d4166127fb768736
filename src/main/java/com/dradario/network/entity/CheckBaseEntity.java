/*
 * Models the outcome of one connection check stage: an overall success flag plus a list of
 * per-item results. Each item has a type code, URL, status code and elapsed time. The nested
 * result class defines the type codes and can mask its URL for display. Both classes print
 * themselves as JSON-like strings tagged with an @class key, and subclasses extend that output
 * with their own fields.
 */
package com.dradario.network.entity;

import android.text.TextUtils;

import com.dradario.network.util.JsonHelper;

import java.util.List;

public class CheckBaseEntity {
    /**
     * Null unless set; toString passes it to JsonHelper.toJsonArray as it is.
     */
    private List<ConnectCheckResultEntity> resultList;// 具体校验结果
    /**
     * Kept separately from the items; nothing in this class derives it from resultList.
     */
    private boolean success;// 是否成功

    public List<ConnectCheckResultEntity> getResultList() {
        return resultList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setResultList(List<ConnectCheckResultEntity> resultList) {
        this.resultList = resultList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // 构建JSON字符串
        StringBuilder sb = new StringBuilder(512);
        sb.append("{\"@class\":\"CheckBaseEntity\"");

        sb.append(",\"success\":").append(success);
        sb.append(",\"resultList\":").append(JsonHelper.toJsonArray(resultList));

        sb.append("}");

        return sb.toString();
    }

    public static class ConnectCheckResultEntity {
        private boolean success; // 是否成功
        private int type; // 类型标识
        private String url; // 地址
        private String statusCode; // 返回状态码
        private long timeConsuming; // 耗时

        // 类型常量定义
        public static int TYPE_DNS_FAIL_BACKUP = 0x2012; // 解析备用地址失败
        /**
         * In the network (0x1...), DNS (0x2...) and navigation (0x3...) groups, codes of the form
         * 0x_00n mark success and 0x_01n failure. The server group, 0x4001 to 0x4003, has one
         * success and two failure codes without that split.
         */
        public static int TYPE_DNS_FAIL_MAIN = 0x2011; // 解析主地址失败
        public static int TYPE_DNS_SUCCESS_BACKUP = 0x2002; // 解析备用地址成功
        public static int TYPE_DNS_SUCCESS_MAIN = 0x2001; // 解析主地址成功

        public static int TYPE_NAV_FAIL_FALLBACK_DISABLED = 0x3014; // 容灾导航已禁用
        public static int TYPE_NAV_FAIL_FALLBACK_STATE_CODE = 0x3016; // 容灾导航返回非成功状态码
        public static int TYPE_NAV_FAIL_FALLBACK_TIMEOUT = 0x3015; // 容灾导航请求超时

        public static int TYPE_NAV_FAIL_NORMAL_DISABLED = 0x3011; // 正常导航已禁用
        public static int TYPE_NAV_FAIL_NORMAL_STATE_CODE = 0x3013; // 正常导航返回非成功状态码
        public static int TYPE_NAV_FAIL_NORMAL_TIMEOUT = 0x3012; // 正常导航请求超时

        public static int TYPE_NAV_SUCCESS_FALLBACK = 0x3002; // 容灾导航成功
        public static int TYPE_NAV_SUCCESS_NORMAL = 0x3001; // 正常导航成功

        public static int TYPE_NETWORK_FAIL_CONNECT = 0x1013; // 网络连接失败
        public static int TYPE_NETWORK_FAIL_INTERNET = 0x1012; // 网络无法通外网
        public static int TYPE_NETWORK_FAIL_PERMISSIONS = 0x1011; // 缺失网络权限

        public static int TYPE_NETWORK_SUCCESS_CONNECT = 0x1003; // 网络连接成功
        public static int TYPE_NETWORK_SUCCESS_INTERNET = 0x1002; // 网络可以通外网
        public static int TYPE_NETWORK_SUCCESS_PERMISSIONS = 0x1001; // 网络权限正常

        public static int TYPE_SERVER_KEY = 0x4003; // 服务器密钥不匹配
        public static int TYPE_SERVER_SUCCESS = 0x4001; // 连接服务器成功
        public static int TYPE_SERVER_UNCONNECT = 0x4002; // 连接服务器失败

        public ConnectCheckResultEntity() {
        }

        /**
         * Sets only success and type; url and statusCode stay null and timeConsuming stays 0 until
         * set.
         */
        public ConnectCheckResultEntity(boolean success, int type) {
            this.success = success;
            this.type = type;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public long getTimeConsuming() {
            return timeConsuming;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setTimeConsuming(long timeConsuming) {
            this.timeConsuming = timeConsuming;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // 构建JSON字符串
            StringBuilder sb = new StringBuilder(256);
            sb.append("{\"@class\":\"ConnectCheckResultEntity\"");

            sb.append(",\"type\":").append(type);
            sb.append(",\"success\":").append(success);
            // A null url or statusCode is written as null inside quotes, not as a JSON null.
            sb.append(",\"url\":\"").append(url).append("\"");
            sb.append(",\"statusCode\":\"").append(statusCode).append("\"");
            sb.append(",\"timeConsuming\":").append(timeConsuming);

            sb.append("}");

            return sb.toString();
        }

        public String getHideUrl() {
            try {
                // Null or empty URLs are returned as they are.
                if (TextUtils.isEmpty(url)) {
                    return url;
                }

                // 去除端口号
                String result = url.replaceAll(":\\d+", "");
                // Below 6 characters the two 3-character slices would overlap, so the stripped
                // text is returned whole.
                if (result.length() < 6) {
                    return result;
                }

                StringBuilder hide = new StringBuilder();
                hide.append(result.substring(0, 3));
                hide.append("***");
                hide.append(result.substring(result.length() - 3));
                return hide.toString();
            } catch (Exception e) {
                // On any exception the stack trace is printed and the original, unmasked url is
                // returned.
                e.printStackTrace();
            }
            return url;
        }
    }
}
