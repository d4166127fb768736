/*
 * Writes JSON log records to the Logan local log, tagging each with an integer type. The singleton
 * constructor initialises Logan under the app's files directory and writes one header record with
 * app version and carrier. Every later record is filled by the private write method with the tag,
 * content, the last IP set, a snapshot of LoganConfig and the network type, then serialised with
 * Gson. publishUrl is only stored here, for uploaders to read.
 */
package com.drasano;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.Utils;
import com.dianping.logan.Logan;
import com.drasano.entity.LogBaseEntity;
import com.drasano.entity.LogCustomEntity;
import com.drasano.entity.LogExceptionEntity;
import com.drasano.entity.LogFileHeaderEntity;
import com.drasano.entity.LogHttpEntity;
import com.drasano.entity.LogLoginEntity;
import com.drasano.entity.LogNettyEntity;
import com.google.gson.Gson;

import java.io.File;

/**
 * 本地日志（Logan）写入：每条日志以 JSON 写入 Logan 日志文件，日志类型区分业务
 */
public class LoganHelper {
    /**
     * Record types passed to Logan.w. Value 4 is not defined here.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_HTTP = 2;
    public static final int TYPE_NETTY = 3;
    // 4: RecordHelper 上报记录
    public static final int TYPE_EXCEPTION = 5;
    public static final int TYPE_LOGIN = 6;
    public static final int TYPE_SDK = 7;

    /**
     * 日志上传地址，由导航配置下发
     */
    public static volatile String publishUrl = "";

    private static volatile LoganHelper instance;

    private final LoganConfig config = new LoganConfig();
    private final Gson gson = new Gson();
    private String ip = "";

    private LoganHelper() {
        Context context = Utils.getApp();
        // Must run before any Logan.w call. The private constructor runs it exactly once through
        // getInstance.
        Logan.init(new File(context.getFilesDir(), "logan"));
        LogFileHeaderEntity header = new LogFileHeaderEntity();
        // Version or carrier lookups that throw leave those header fields unset, but the header is
        // still written.
        try {
            header.setAppVersionName(AppUtils.getAppVersionName());
            header.setAppVersionCode(String.valueOf(AppUtils.getAppVersionCode()));
            header.setOperatorName(PhoneUtils.getSimOperatorName());
            header.setSimOperator(PhoneUtils.getSimOperatorByMnc());
        } catch (Exception ignored) {
        }
        Logan.w(gson.toJson(header), TYPE_HEADER);
    }

    public static LoganHelper getInstance() {
        // Double-checked locking. The volatile instance makes sure other threads see a fully built
        // object.
        if (instance == null) {
            synchronized (LoganHelper.class) {
                if (instance == null) {
                    instance = new LoganHelper();
                }
            }
        }
        return instance;
    }

    public static void updatePublishUrl(String url) {
        publishUrl = url;
    }

    public LoganConfig getConfig() {
        return config;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void flush() {
        Logan.f();
    }

    public void logCustom(String tag, String content) {
        write(new LogCustomEntity(), tag, content, TYPE_CUSTOM);
    }

    public void logException(String tag, String content) {
        write(new LogExceptionEntity(), tag, content, TYPE_EXCEPTION);
    }

    public void logHttp(String tag, String content) {
        write(new LogHttpEntity(), tag, content, TYPE_HTTP);
    }

    public void logNetty(String tag, String content) {
        write(new LogNettyEntity(), tag, content, TYPE_NETTY);
    }

    /**
     * 请求失败（未拿到响应）时的 HTTP 日志，最后一个参数为失败信息
     */
    public void logHttpBodyFirst(String tag, String url, String method, String params, String ztid, String exception) {
        LogHttpEntity entity = buildHttpEntity(url, method, params, ztid);
        entity.setException(exception);
        // The content is null. The details travel in the entity's request and exception fields.
        write(entity, tag, null, TYPE_HTTP);
    }

    /**
     * 拿到响应后的 HTTP 日志，最后一个参数为响应内容
     */
    public void logHttpBodyLast(String tag, String url, String method, String params, String ztid, String response) {
        LogHttpEntity entity = buildHttpEntity(url, method, params, ztid);
        entity.setResponse(response);
        write(entity, tag, null, TYPE_HTTP);
    }

    public void logLogin(String userName, String userId) {
        LogLoginEntity entity = new LogLoginEntity();
        entity.setUserName(userName);
        entity.setUserId(userId);
        entity.setOrgName(config.enterpriseId);
        // Written directly, without the IP, network type or config snapshot that write adds.
        Logan.w(gson.toJson(entity), TYPE_LOGIN);
    }

    /**
     * IM SDK 日志：带当前用户与连接状态
     */
    public void write(String tag, String uid, int status, String content) {
        // Written as a custom entity under TYPE_SDK, with uid and status prepended to the content.
        write(new LogCustomEntity(), tag, "uid=" + uid + ", status=" + status + ", " + content, TYPE_SDK);
    }

    private LogHttpEntity buildHttpEntity(String url, String method, String params, String ztid) {
        LogHttpEntity entity = new LogHttpEntity();
        entity.setRequestPath(url);
        entity.setRequestMethod(method);
        entity.setRequestParams(params);
        entity.setZtid(ztid);
        return entity;
    }

    private void write(LogBaseEntity entity, String tag, String content, int type) {
        entity.setLogTag(tag);
        entity.setLogContent(content);
        entity.setNetIp(ip);
        // The config is read at write time, so later setter calls affect only later records.
        entity.setLogExtInfo(config.toString());
        try {
            // If the network type lookup throws, the record is still written without it.
            entity.setNetType(NetworkUtils.getNetworkType().name());
        } catch (Exception ignored) {
        }
        Logan.w(gson.toJson(entity), type);
    }

    /**
     * 每条日志附带的信息：企业号、用户信息、扩展信息
     */
    public static class LoganConfig {
        public volatile String enterpriseId = "";
        public volatile String info = "";
        public volatile Object extInfo;

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setExtInfo(Object extInfo) {
            this.extInfo = extInfo;
        }

        @Override
        public String toString() {
            // The text attached to every record. A null extInfo prints as "null".
            return "enterpriseId=" + enterpriseId + ", info=" + info + ", extInfo=" + extInfo;
        }
    }
}
