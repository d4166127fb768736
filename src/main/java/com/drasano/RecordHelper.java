/*
 * Turns app events such as HTTP calls, crashes, uploads, message sends, enterprise results,
 * on-chain outcomes and channel closes into Sentry events, and mirrors each event's JSON detail
 * into Logan and an in-memory list. A record method builds an entity with a create method,
 * serializes it with Gson and passes it to captureEvent. It also passes an event kind and a lambda
 * that sets the request URL through an apply method. captureEvent adds user and geo data, runs the
 * lambda and sends the event. The static config must be set by initConfig before initSentry or
 * updateDsn; the DSN is also cached through SPUtils.
 */
package com.drasano;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dianping.logan.Logan;
import com.google.gson.Gson;
import com.drasano.entity.RecordCrashEntity;
import com.drasano.entity.RecordEnterpriseEntity;
import com.drasano.entity.RecordErrorEntity;
import com.drasano.entity.RecordGaOnhainEntity;
import com.drasano.entity.RecordHttpEntity;
import com.drasano.entity.RecordImageEntity;
import com.drasano.entity.RecordTcpEntity;
import com.drasano.entity.RecordUploadEntity;
import com.drasano.util.Utils;

import io.sentry.Hint;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.Geo;
import io.sentry.protocol.Message;
import io.sentry.protocol.Request;
import io.sentry.protocol.User;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RecordHelper {
    /**
     * Holds the newest detail first; captureEvent trims and fills it under the instance lock, and
     * getRecentMessages hands out this same list.
     */
    public List<String> recentMessages = new ArrayList<>();

    public static void updateDsn(String dsn) {
        // A null or empty DSN is ignored and leaves both the cache and Sentry unchanged.
        if (TextUtils.isEmpty(dsn)) {
            return;
        }

        String cachedDsn = getCachedDsn();
        // An unchanged DSN skips both the write and the reinitialization, so repeated calls with
        // the same value do nothing.
        if (dsn.equals(cachedDsn)) {
            return;
        }

        // The cache is written before reinitializing, so the new DSN stays stored even when the
        // reinit below throws; the log line shows the previous value, which is "" on first use.
        cacheDsn(dsn);
        Logger.logMessageInfo("Sentry DSN cached: " + cachedDsn + " -> " + dsn);

        try {
            // 重新初始化 Record 并更新 DSN
            config.setDsn(dsn).initSentry(true, false);
            Logger.logMessageInfo("Record reinitialized with new DSN: " + dsn);
        } catch (Exception e) {
            Logger.logMessageTrace("Failed to reinitialize Record: " + e.getMessage());
        }
    }

    public static RecordConfig initConfig(Context context) {
        // Replaces any earlier config; every later read of RecordHelper.config, including the
        // singleton's, sees this object.
        config = new RecordConfig(context);
        return config;
    }
    
    public static void cacheDsn(String dsn) {
        if (!TextUtils.isEmpty(dsn)) {
            // The value is stored in the default SPUtils preferences under "cached_sentry_dsn", so
            // it persists across restarts; empty values are not written.
            SPUtils.getInstance().put("cached_sentry_dsn", dsn);
        }
    }
    
    public static String getCachedDsn() {
        // Returns "" when nothing was cached, which never equals the non-empty dsn that updateDsn
        // compares it against.
        return SPUtils.getInstance().getString("cached_sentry_dsn", "");
    }
    public static RecordConfig config;
    private RecordHelper() {
    }

    public static RecordHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Requires initConfig to have run first, since config is dereferenced directly. It returns
     * with only a trace log when the context is null or the DSN is empty.
     */
    public void initSentry(boolean enabled, boolean isDebug) {
        if (config.getContext() == null) {
            Logger.logTaggedTrace("RecordHelper", "context is null");
            return;
        }
        
        if (TextUtils.isEmpty(config.getDsn())) {
            Logger.logTaggedTrace("RecordHelper", "dsn is null");
            return;
        }

        try {

            // SentryAndroid.init calls back with the options object, and configureOptions fills it
            // from the flags and the current DSN; any exception from init is logged here instead
            // of propagated.
            SentryAndroid.init(config.getContext(), new Sentry.OptionsConfiguration<SentryAndroidOptions>() {
                @Override
                public void configure(SentryAndroidOptions options) {
                    configureOptions(enabled, isDebug, options);
                }
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record init fail, e= " + e);
        }
    }

    public final SentryEvent beforeSend(SentryEvent event, Hint hint) {
        // 发送到 Sentry 之前补充网络状态信息，然后原样返回事件
        addNetworkTags(event,true);
        return event;
    }

    public final void configureOptions(boolean enabled, boolean isDebug, SentryAndroidOptions options) {
        // 配置 Sentry 的选项
        options.setEnabled(enabled);
        options.setDebug(isDebug);
        // The DSN is read from config at configure time, so a later setDsn alone changes nothing
        // until initSentry runs again, which is what updateDsn does.
        options.setDsn(config.getDsn());
        // 设置诊断（日志）级别
        options.setDiagnosticLevel(SentryLevel.INFO);
        // 启用上报用户信息等信息
        options.setSendDefaultPii(true);
        // 设置事件过滤器
        options.setBeforeSend(this::beforeSend);
    }

    /**
     * 记录渠道关闭
     */
    public void recordChannelClose(String channelName, String reason) {
        try {
            // The reason becomes the entity content, while channelName reaches the event only
            // through the request URL that the lambda sets.
            RecordErrorEntity entity = createErrorEntity(reason);
            // The entity's getRecordSimpleTime string goes in as captureEvent's region argument,
            // so it ends up as the geo city; all ten record methods do the same.
            String message = entity.getRecordSimpleTime();
            String messageDetail = new Gson().toJson(entity);
            captureEvent(message, "event_channel_close", messageDetail, "", "",sentryEvent -> {
                applyChannelCloseRequest(channelName, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordChannelClose fail, e= " + e);
        }
    }

    /**
     * 记录崩溃（通常是程序错误或异常信息）
     */
    public void recordCrash(String tag, Throwable throwable) {
        try {
            RecordCrashEntity entity = createCrashEntity(tag, throwable);
            String message = entity.getRecordSimpleTime();
            String messageDetail = new Gson().toJson(entity);
            // No user id or description is passed, so fillUserAndGeo sets the user id to "" rather
            // than "unKnow", and the "tag" tag to "".
            captureEvent(message, "event_crash", messageDetail, "", "",sentryEvent -> {
                applyCrashRequest(throwable, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordCrashException fail, e= " + e);
        }
    }

    /**
     * 记录企业相关日志
     *
     * @param className   类名
     * @param tag         resultCode
     * @param desc        描述
     * @param requestBody 网络请求参数，同时作为用户 id 上报
     * @param old12       作为事件的 "tag" 标签上报
     */
    public void recordEnterprise(String className, String tag, String desc, String requestBody, String old12) {
        try {
            // className becomes the entity id, tag the formatted results, desc the errorInfo and
            // requestBody the errorCode.
            RecordEnterpriseEntity entity = createEnterpriseEntity(className, tag, desc, requestBody);
            String message = entity.getRecordSimpleTime();
            String messageDetail = new Gson().toJson(entity);
            captureEvent(message, "event_enterprise", messageDetail, requestBody, old12, sentryEvent -> {
                applyEnterpriseRequest(className, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordEnterpriseException fail, e= " + e);
        }
    }

    /**
     * 记录失败的链上记录
     *
     * @param message     - 消息
     * @param method      - 方法名
     * @param descInfo    - 参数列表
     */
    public void recordGaOnchainFailed(String message, String method, String descInfo) {
        try {
            // method and descInfo fill the entity, while message stays out of the JSON and only
            // becomes the request URL.
            RecordGaOnhainEntity entity = createGaOnchainEntity(method, descInfo);
            String messageDetail = new Gson().toJson(entity);
            captureEvent(entity.getRecordSimpleTime(), "event_ga_onchain_failed", messageDetail, "", "", sentryEvent -> {
                applyGaOnchainFailedRequest(message, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordGaOnchainFailed fail, e= " + e);
        }
    }

    /**
     * 记录成功的链上记录
     *
     * @param message     - 消息
     * @param method      - 方法名
     * @param descInfo    - 结果
     */
    public void recordGaOnchainSuccess(String message, String method, String descInfo) {
        try {
            // Same shape as the failure record; only the event kind passed to captureEvent
            // differs.
            RecordGaOnhainEntity entity = createGaOnchainEntity(method, descInfo);
            String messageDetail = new Gson().toJson(entity);
            captureEvent(entity.getRecordSimpleTime(), "event_ga_onchain_success", messageDetail, "", "", sentryEvent -> {
                applyGaOnchainSuccessRequest(message, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordGaOnchainSuccess fail, e= " + e);
        }
    }


    /**
     * 记录网络请求（不带 resultCode）
     */
    public void recordHttpSimple(String className, String urlPath, String requestDetail, String requestBody, String showcaseArea, Throwable throwable) {
        // An empty resultCode leaves the entity's headers field empty.
        recordHttp(className, urlPath, requestDetail, "", requestBody, showcaseArea, throwable);
    }

    /**
     * 记录网络请求
     */
    public void recordHttp(String className, String urlPath, String requestDetail, String resultCode, String requestBody, String showcaseArea, Throwable throwable) {
        try {

            RecordHttpEntity entity = createHttpEntity(className, urlPath, requestDetail, resultCode, requestBody, showcaseArea, throwable);
            String message = entity.getRecordSimpleTime();
            String messageDetail = new Gson().toJson(entity);
            captureEvent(message, "event_http", messageDetail, "", "",sentryEvent -> {
                // applyHttpRequest receives className, not urlPath, and tries to parse it as a
                // URL.
                applyHttpRequest(className, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordHttpException fail, e= " + e);
        }
    }

    /**
     * 记录消息图片请求
     */
    public void recordImage(String message, String desc, Throwable throwable) {
        try {
            RecordImageEntity entity = createImageEntity(message, desc, throwable);
            String messageDetail = new Gson().toJson(entity);
            // message doubles as the image URL in the entity and, reduced to its path when it
            // parses, as the request URL.
            captureEvent(entity.getRecordSimpleTime(), "event_image", messageDetail, "", "",sentryEvent -> {
                applyImageRequest(message, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordMessageImageException fail, e= " + e);
        }
    }

    /**
     * 记录消息发送日志
     */
    public void recordMessageSend(String desc, Object body, String message, Throwable throwable, String description) {
        try {
            // description becomes the entity's curServer here, whereas the error, HTTP and upload
            // entities take curServer from config.getExtra().
            RecordTcpEntity entity = createTcpEntity(body, message, throwable, description);
            String messageDetail = new Gson().toJson(entity);
            captureEvent(entity.getRecordSimpleTime(), "event_message", messageDetail, "", "",sentryEvent -> {
                applyMessageRequest(desc, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordMessageSendException fail, e= " + e);
        }
    }

    /**
     * 记录消息上传日志
     */
    public void recordMessageUpload(String desc, Object body, String logLocation, String userId, Throwable throwable) {
        try {
            // logLocation fills the entity content and curServer is left empty; userId goes to
            // captureEvent, which sets it as the event's user id.
            RecordTcpEntity entity = createTcpEntity(body, logLocation, throwable, "");
            String messageDetail = new Gson().toJson(entity);
            captureEvent(entity.getRecordSimpleTime(), "event_message_upload", messageDetail, userId, "",sentryEvent -> {
                applyMessageUploadRequest(desc, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordMessageUploadException fail, e= " + e);
        }
    }

    /**
     * 记录上传日志
     */
    public void recordUpload(String className, String requestBody, Throwable throwable) {
        try {
            RecordUploadEntity entity = createUploadEntity(className, requestBody, throwable);
            String message = entity.getRecordSimpleTime();
            String messageDetail = new Gson().toJson(entity);
            captureEvent(message, "event_upload", messageDetail, "", "",sentryEvent -> {
                applyUploadRequest(className, sentryEvent);
            });
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "record recordUploadException fail, e= " + e);
        }
    }

    /**
     * 更新连接IP地址
     * 
     * @param ip 服务器连接IP地址
     */
    public void setIp(String ip) {
        // Ignored until initConfig has created a config; addNetworkTags later reads this IP as the
        // connectIp extra.
        if (config != null) {
            config.setIp(ip);
        }
    }

    public final void fillUserAndGeo(String region, SentryEvent event,
                                String userId, String description) {
        if (event == null) {
            return;
        }

        // A fresh SentryEvent from captureEvent has no user yet, so this branch creates one; an
        // existing user would be kept and updated field by field.
        User remoteUser = event.getUser();
        if (remoteUser == null) {
            remoteUser = new User();
            event.setUser(remoteUser);
        }
        // The user id comes from the argument, but username and name come from config's userId and
        // userName, so with the defaults both read 未知用户.
        remoteUser.setId(userId == null ? "unKnow" : userId);
        addTag(event, "tag", description == null ? "" : description);
        try {
            if(null != config) {
                remoteUser.setUsername(config.getUserId() == null ? "unKnow" : config.getUserId());
                remoteUser.setName(config.getUserName() == null ? "unKnow" : config.getUserName());
            }
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "captureEvent wrapUser config fail, e= " + e);
        }

        Geo remoteGeo = remoteUser.getGeo();
        if (remoteGeo == null) {
            remoteGeo = new Geo();
            remoteUser.setGeo(remoteGeo);
        }
        try {
            // city takes the region argument, which callers fill with the record time string;
            // countryCode carries config's channel and the geo region carries config's region,
            // each "unKnow" when null.
            remoteGeo.setCity(region);
            if(null != config) {
                remoteGeo.setCountryCode(config.getChannel() == null ? "unKnow" : config.getChannel());
                remoteGeo.setRegion(config.getRegion() == null ? "unKnow" : config.getRegion());
            }
        } catch (Exception e) {
            Logger.logTaggedTrace("RecordHelper", "captureEvent wrapUser geo fail, e= " + e);
        }
    }

    public final void addNetworkTags(SentryEvent event, boolean needCapture) {
        // Each probe sits in its own try, so one failing check does not drop the extras after it.
        try{
            addExtra(event, needCapture ? "connectIp" : "capture_connectIp", null == config || null == config.getIp() ? "" : config.getIp());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            addExtra(event, needCapture ? "connectType" : "capture_connectType", NetworkUtils.getNetworkType().toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            addExtra(event, needCapture ? "connectIsConnected" :"capture_connectIsConnected", NetworkUtils.isConnected() + "");
        }catch (Exception e){
            e.printStackTrace();
        }


        try{
            addExtra(event, needCapture ? "connectionIsWifiAvailable" :"capture_connectionIsWifiAvailable", NetworkUtils.getWifiEnabled() + "");
        }catch (Exception e){
            e.printStackTrace();
        }


        try{
            addExtra(event, needCapture ? "connectionIsProxy" :"capture_connectionIsProxy", NetworkUtils.isBehindProxy() + "");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            addExtra(event, needCapture ? "connectionIsVPN" :"capture_connectionIsVPN", NetworkUtils.isUsingVPN() + "");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            // If config is null, config.getContext() throws here, and the catch skips only this
            // extra.
            addExtra(event, needCapture ? "isBlockedBySecurityApp" :"capture_isBlockedBySecurityApp", com.drasano.util.NetworkUtils.isBlockedBySecurityApp(config.getContext()) + "");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            addExtra(event, needCapture ? "isBackgroundDataRestricted" :"capture_isBackgroundDataRestricted", com.drasano.util.NetworkUtils.isBackgroundDataRestricted(config.getContext()) + "");
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            addExtra(event, needCapture ? "isNetworkActive" :"capture_isNetworkActive", com.drasano.util.NetworkUtils.isNetworkActive(config.getContext()) + "");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final void addTag(SentryEvent sentryEvent, String key, String value) {
        // A null event or a null or empty key is skipped, and a null value is stored as "", so the
        // tag is still present on the event.
        if (sentryEvent == null || TextUtils.isEmpty(key)) {
            return;
        }

        try {
            sentryEvent.setTag(key, value == null ? "" : value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void addExtra(SentryEvent sentryEvent, String key, String value) {
        // The same rules as addTag apply, but to extras.
        if (sentryEvent == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            sentryEvent.setExtra(key, value == null ? "" : value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the singleton, so event building and recentMessages updates from different
     * threads run one at a time.
     */
    public final synchronized void captureEvent(String region,
                                           String messageTag,
                                           String messageDetail,
                                           String userId,
                                           String description,
                                           CaptureInterceptor interceptor) {
        SentryEvent sentryEvent = new SentryEvent();
        // Every record is sent at WARNING level, with the event kind, such as "event_http", as its
        // transaction name.
        sentryEvent.setLevel(SentryLevel.WARNING);
        sentryEvent.setTransaction(messageTag);

        fillUserAndGeo(region, sentryEvent, userId, description);

        Message sentryMessage = new Message();
        sentryMessage.setMessage(messageDetail);
        sentryEvent.setMessage(sentryMessage);

        // The interceptor runs after user, geo and message are set, so it could overwrite them;
        // the record methods' lambdas only add a Request.
        if (interceptor != null) {
            interceptor.intercept(sentryEvent);
        }

        Sentry.captureEvent(sentryEvent);

        // The same detail is written to Logan and flushed right away with Logan.f().
        Logan.w(messageDetail, 4);
        Logan.f();
        // Trimming before the insert caps the list at 101 entries: at size 101 one is removed and
        // one added, and at size 100 nothing is removed and the list grows to 101.
        if (recentMessages.size() > 100) {
            recentMessages.remove(recentMessages.size() - 1); // 移除最旧的消息
        }
        recentMessages.add(0, messageDetail);

    }

    public final RecordCrashEntity createCrashEntity(String message, Throwable tr) {
        RecordCrashEntity entity = new RecordCrashEntity();
        entity.setContent(message);
        entity.setException(tr);
        return entity;
    }

    /**
     * The parameter names do not match their roles: they fill id, results, errorInfo and errorCode
     * in that order.
     */
    public final RecordEnterpriseEntity createEnterpriseEntity(String message, String messageContent, String messageType, String level) {
        RecordEnterpriseEntity entity = new RecordEnterpriseEntity();
        entity.setId(message);
        entity.setResults(Utils.formatContent(messageContent));
        entity.setErrorInfo(messageType);
        entity.setErrorCode(level);
        return entity;
    }

    public final RecordErrorEntity createErrorEntity(String content) {
        RecordErrorEntity entity = new RecordErrorEntity();
        entity.setContent(content);
        entity.setCurServer(null == config ? "" : config.getExtra());
        return entity;
    }

    /**
     * Callers pass method and descInfo, which become content and connectError.
     */
    public final RecordGaOnhainEntity createGaOnchainEntity(String resultCode, String resultMsg) {
        RecordGaOnhainEntity entity = new RecordGaOnhainEntity();
        entity.setContent(resultCode);
        entity.setConnectError(resultMsg);
        return entity;
    }


    public final RecordHttpEntity createHttpEntity(String className, String urlPath, String requestDetail, String resultCode, String requestBody, String showcaseArea, Throwable throwable) {
        RecordHttpEntity entity = new RecordHttpEntity();
        // Fields are filled from differently named arguments: resultCode goes to headers,
        // requestBody to ztid, className to requestUrl, urlPath to requestMethod, requestDetail to
        // requestParams and showcaseArea to response.
        entity.setHeaders(resultCode);
        entity.setZtid(requestBody);
        entity.setRequestUrl(className);
        entity.setRequestMethod(urlPath);
        entity.setRequestParams(requestDetail);
        entity.setResponse(showcaseArea);
        entity.setException(throwable);
        entity.setCurServer(null == config ? "" : config.getExtra());
        return entity;
    }


    public final RecordImageEntity createImageEntity(String url, String desc, Throwable throwable) {
        RecordImageEntity entity = new RecordImageEntity();
        entity.setUrl(url);
        entity.setDesc(desc);
        entity.setException(throwable);
        return entity;
    }


    public final RecordTcpEntity createTcpEntity(Object body, String message, Throwable throwable, String description) {
        RecordTcpEntity entity = new RecordTcpEntity();
        // body is serialized with GsonUtils and then passed through Utils.formatContent before it
        // is stored as msg.
        entity.setMsg(Utils.formatContent(GsonUtils.toJson(body)));
        entity.setContent(message);
        entity.setException(throwable);
        entity.setCurServer(description);
        return entity;
    }

    public final RecordUploadEntity createUploadEntity(String className, String requestBody, Throwable throwable) {
        RecordUploadEntity entity = new RecordUploadEntity();
        entity.setTag(className);
        entity.setContent(requestBody);
        entity.setException(throwable);
        entity.setCurServer(null == config ? "" : config.getExtra());
        return entity;
    }


    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized, which the JVM does once, so
         * getInstance returns this one object every time.
         */
        public static final RecordHelper instance = new RecordHelper();

        public static RecordHelper getInstance() {
            return instance;
        }
    }

    /**
     * 应用渠道关闭相关的请求信息
     */
    public static void applyChannelCloseRequest(String channelName, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        remoteRequest.setUrl(channelName == null ? "unKnow" : channelName);
        sentryEvent.setRequest(remoteRequest);
    }

    /**
     * 应用崩溃相关的请求信息
     */
    public static void applyCrashRequest(Throwable throwable, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        // A NullPointerException yields the request URL "NullPointerException", and a null
        // throwable yields "unKnow".
        remoteRequest.setUrl(throwable == null ? "unKnow" : throwable.getClass().getSimpleName());
        sentryEvent.setRequest(remoteRequest);
    }

    /**
     * 应用企业相关的请求信息
     */
    public static void applyEnterpriseRequest(String className, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        remoteRequest.setUrl(className == null ? "unKnow" : className);
        sentryEvent.setRequest(remoteRequest);
    }

    /**
     * 应用 GA On-chain 失败相关的请求信息
     */
    public static void applyGaOnchainFailedRequest(String desc, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        remoteRequest.setUrl(desc == null ? "unKnow" : desc);
        sentryEvent.setRequest(remoteRequest);
    }

    /**
     * 应用 GA On-chain 成功相关的请求信息
     */
    public static void applyGaOnchainSuccessRequest(String message, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        remoteRequest.setUrl(message == null ? "unKnow" : message);
        sentryEvent.setRequest(remoteRequest);
    }

    /**
     * 应用 HTTP 相关的请求信息
     */
    public static void applyHttpRequest(String urlPath, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        try {
            URL url = new URL(urlPath);
            remoteRequest.setUrl(url.getPath());
        } catch (Exception e) {
            // The fallback keeps non-URL values such as class names unchanged, and turns null into
            // "unKnow".
            remoteRequest.setUrl(urlPath == null ? "unKnow" : urlPath);
        }
        sentryEvent.setRequest(remoteRequest);
    }


    /**
     * 应用图片消息相关的请求信息
     */
    public static void applyImageRequest(String url, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        try {
            // A parsable image URL is reduced to its path, as in applyHttpRequest.
            URL urlObj = new URL(url);
            remoteRequest.setUrl(urlObj.getPath());

        } catch (Exception e) {
            remoteRequest.setUrl(url == null ? "unKnow" : url);
        }
        sentryEvent.setRequest(remoteRequest);
    }

    /**
     * 应用消息发送相关的请求信息
     */
    public static void applyMessageRequest(String desc, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        remoteRequest.setUrl(desc == null ? "unKnow" : desc);
        sentryEvent.setRequest(remoteRequest);
    }

    /**
     * 应用消息上传相关的请求信息
     */
    public static void applyMessageUploadRequest(String desc, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        remoteRequest.setUrl(desc == null ? "unKnow" : desc);
        sentryEvent.setRequest(remoteRequest);
    }

    /**
     * 应用上传相关的请求信息
     */
    public static void applyUploadRequest(String className, SentryEvent sentryEvent) {
        Request remoteRequest = new Request();
        remoteRequest.setUrl(className == null ? "unKnow" : className);
        sentryEvent.setRequest(remoteRequest);
    }


    /**
     * 获取最近记录的消息（最新的在前）
     *
     * @return List of recent log messages
     */
    synchronized public List<String> getRecentMessages() {
        // Returns the live list rather than a copy, so the caller sees later captureEvent changes.
        return recentMessages;
    }

    /**
     * Returns the static config that all callers share, which is null before initConfig.
     */
    public RecordConfig getConfig() {
        return config;
    }

    public interface CaptureInterceptor {
        void intercept(SentryEvent sentryEvent);
    }
}
