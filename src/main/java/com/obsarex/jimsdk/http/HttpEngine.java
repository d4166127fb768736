/*
 * Static entry point that sends each IRequestApi either over TcpHttpClient's TCP channel or as
 * HTTP through EasyHttp, choosing per call from HttpClient.isUseTcp(). init builds one
 * OkHttpClient with a fixed interceptor chain, installs it as the global EasyConfig and gives the
 * client and base URL to OIM. It also registers the same interceptor instances with TcpHttpClient.
 * Each HTTP call first checks isConfigInitialized and rebuilds the config through restoreConfig
 * when it is missing. TCP calls turn the api object into RequestParams with buildParams and report
 * back through HttpListenerAdapter on the UI thread.
 */
package com.obsarex.jimsdk.http;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.imsdk.BuildConfig;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.core.RequestHandler;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.http.interceptor.HeaderInterceptor;
import com.obsarex.jimsdk.http.interceptor.RequestFailInterceptor;
import com.obsarex.jimsdk.http.interceptor.ResponseInterceptor;
import com.obsarex.jimsdk.http.interceptor.SignInterceptor;
import com.obsarex.jimsdk.http.interceptor.TokenExpireInterceptor;
import com.obsarex.jimsdk.http.interceptor.UpdateHostInterceptor;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.obsarex.jimsdk.utils.LatMHttpUtils;
import com.obsarex.base.utils.SpManager;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyUtils;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.obsarex.jimsdk.http.core.RequestServer;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.ResponseClass;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.dradario.network.https.HttpsManager;
import com.owen.im.OIM;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;
import com.owen.im.internal.connect.http.request.TcpHttpClient;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpEngine {

    private static final String TAG = "HttpEngine";

    /**
     * Application context kept from the last init or initDefault; restoreConfig falls back to
     * Utils.getApp() while it is null.
     */
    private static Application sContext;                        // 上下文对象
    /**
     * Interceptors are static and created only on the first init or initDefault. Later calls reuse
     * them, so each init hands the same instances to both the OkHttp chain and TcpHttpClient.
     */
    private static HeaderInterceptor headerInterceptor;
    /**
     * Last non-empty base URL given to init; restoreConfig prefers it over the URL stored in boot
     * info.
     */
    private static String sBaseUrl;
    private static RequestFailInterceptor requestFailInterceptor;
    private static ResponseInterceptor responseInterceptor;
    private static TokenExpireInterceptor tokenInterceptor;
    private static SignInterceptor signInterceptor;

    /**
     * 放置请求值，Map 类型的值按键值对逐个放入
     */
    public static void putMapValue(Map<String, String> params, String key, Object value) {
        // For a Map value, the key argument is ignored and each entry with a non-null key and
        // value is added as strings. For example, key "h" with value {a=1, b=null} adds only
        // a="1". Any other value is stored under key via String.valueOf, so a null value becomes
        // the text "null".
        if (value instanceof Map) {
            Map<Object, Object> map = (Map) value;
            for (Object mapKey : map.keySet()) {
                if (mapKey != null && map.get(mapKey) != null) {
                    params.put(String.valueOf(mapKey), String.valueOf(map.get(mapKey)));
                }
            }
        } else {
            params.put(key, String.valueOf(value));
        }
    }

    /**
     * TCP协议：异步Post
     */
    public static <T> void postWithOwner(LifecycleOwner owner, IRequestApi api, SimpleHttpCallback<T> listener) {
        // The route is read at call time, so changing HttpClient's TCP flag affects only later
        // requests. On the TCP route, the listener's generic type, captured by the adapter, tells
        // TcpHttpClient what type to parse the response into.
        if (HttpClient.isUseTcp()) {
            RequestParams params = buildParams(api);
            HttpListenerAdapter listenerAdapter = new HttpListenerAdapter(listener);
            TcpHttpClient.postAsync(params, listenerAdapter, false, listenerAdapter.getReflectType(), owner);
        } else {
            // EasyHttp needs the global EasyConfig, which is absent when, for example, only
            // initDefault has run, so it is rebuilt before the request is created.
            if (!isConfigInitialized()) {
                restoreConfig();
            }
            PostRequest request = (PostRequest) EasyHttp.post(owner).api(api);
            ((PostRequest) request).request(listener);
        }
    }

    /**
     * 异步Post（绑定生命周期）
     */
    public static <T> void request(LifecycleOwner owner, IRequestApi api, SimpleHttpCallback<T> listener) {
        postWithOwner(owner, api, listener);
    }

    /**
     * 异步Post（ApplicationLifecycle）
     */
    public static <T> void request(IRequestApi api, SimpleHttpCallback<T> listener) {
        postWithAppLifecycle(api, listener);
    }

    /**
     * Same as request with an owner; both delegate to postWithOwner.
     */
    public static <T> void post(LifecycleOwner owner, IRequestApi api, SimpleHttpCallback<T> listener) {
        postWithOwner(owner, api, listener);
    }

    /**
     * GET counterpart, routed the same way through getWithOwner.
     */
    public static void get(LifecycleOwner owner, IRequestApi api, SimpleHttpCallback<?> listener) {
        getWithOwner(owner, api, listener);
    }

    /**
     * 设置请求地址
     */
    public static void setBaseUrl(Context context, String baseUrl) {
        // Delegates to init, so an empty URL is ignored here as well.
        init(context, baseUrl);
    }

    /**
     * TCP协议：异步ApplicationLifecycle
     */
    public static <T> void postWithAppLifecycle(IRequestApi api, SimpleHttpCallback<?> listener) {
        // Binds the request to the application-wide lifecycle object instead of a page.
        postWithOwner(ApplicationLifecycle.getInstance(), api, listener);
    }

    /**
     * TCP协议：同步post
     */
    public static <T> T postSync(LifecycleOwner context, IRequestApi api, ResponseClass<T> callback) throws Exception {
        // Blocks until the response arrives; failures on either route are thrown to the caller.
        if (HttpClient.isUseTcp()) {
            //TCP协议：同步
            RequestParams params = buildParams(api);

            // The result type comes from the callback's generic superclass, so the callback must
            // be an anonymous subclass such as new ResponseClass<HttpData<Foo>>() {}, which yields
            // HttpData<Foo>. A callback whose superclass is not parameterized makes this cast
            // throw ClassCastException.
            TypeToken<?> resultType =
                    TypeToken.get(((ParameterizedType) (callback.getClass().getGenericSuperclass()))
                            .getActualTypeArguments()[0]);
            return TcpHttpClient.postSyncWithFlag(params, (TypeToken<T>) resultType, false);

        } else {
            if (!isConfigInitialized()) {
                restoreConfig();
            }
            PostRequest request = (PostRequest) EasyHttp.post(context).api(api);
            T queryResult = ((PostRequest) request).execute(callback);
            return queryResult;
        }
    }

    /**
     * TCP协议：同步ApplicationLifecycle
     */
    public static <T> T postSyncWithAppLifecycle(IRequestApi api, ResponseClass<T> callback) throws Exception {
        return postSync(ApplicationLifecycle.getInstance(), api, callback);
    }

    /**
     * 初始化网络请求
     */
    public static void init(Context context, String baseUrl) {

        // An empty URL leaves all static fields and the previous configuration untouched.
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        sBaseUrl = baseUrl;
        sContext = (Application) context.getApplicationContext();

        //自定义OkHttp配置
        if (requestFailInterceptor == null) {
            requestFailInterceptor = new RequestFailInterceptor();
        }
        //token过期拦截器
        if (tokenInterceptor == null) {
            tokenInterceptor = new TokenExpireInterceptor();
        }
        if (signInterceptor == null) {
            signInterceptor = new SignInterceptor();
        }
        if (responseInterceptor == null) {
            responseInterceptor = new ResponseInterceptor();
        }
        if (headerInterceptor == null) {
            headerInterceptor = new HeaderInterceptor();
        }

        // OkHttp runs these interceptors in the order added: header, token, sign, response, then
        // UpdateHostInterceptor when enabled, with requestFailInterceptor last. The read timeout
        // is 20 seconds, and the other timeouts keep OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(signInterceptor)
                .addInterceptor(responseInterceptor);
        // UpdateHostInterceptor is added only when stored boot info has OSS info with the merge
        // flag set. The check runs at init time, so a later boot info change needs another init to
        // take effect.
        BootInfo info = SpManager.getInstance().getBootInfo();
        if (info != null) {
            if (info.getOssInfo() != null) {
                if (info.getOssInfo().isMerge()) {
                    builder.addInterceptor(new UpdateHostInterceptor());
                }
            }
        }
        builder.addInterceptor(requestFailInterceptor);

        // In builds with this flag, the client connects directly and ignores any system proxy.
        if (BuildConfig.ALIAS_TRUE) {
            builder.proxy(Proxy.NO_PROXY);
        }

        //IOIK 配置https
        HttpsManager.getInstance().ignoreOkHttpHttpsVerify(builder);


        OkHttpClient okHttpClient = builder.build();



        // The RequestServer holding sBaseUrl and the retry count of 3 apply to every EasyHttp
        // request once into() installs this config.
        EasyConfig config = EasyConfig.with(okHttpClient)
                .setLogEnabled(true)
                // 设置服务器配置（必须设置）
                .setServer(new RequestServer(sBaseUrl))
                // 设置请求处理器
                .setHandler(new RequestHandler((Application) context.getApplicationContext()))
                // 设置请求重试次数
                .setRetryCount(3);

        // OIM receives the same client and base URL that EasyHttp uses.
        OIM.getInstance().setHttpClient(okHttpClient);
        OIM.getInstance().setBaseUrl(sBaseUrl);

        //设置全局配置
        config.into();
        // Both TcpHttpClient lists are emptied before registering, so calling init again does not
        // stack duplicate interceptors.
        TcpHttpClient.clearRequestInterceptors();
        TcpHttpClient.clearResponseInterceptors();

        // Request interceptors are registered by name. Response interceptors run in the order
        // token, requestFail, response, which differs from the OkHttp order above.
        TcpHttpClient.addRequestInterceptor("headerInterceptor", headerInterceptor);
        TcpHttpClient.addRequestInterceptor("signInterceptor", signInterceptor);
        TcpHttpClient.addResponseInterceptor(tokenInterceptor);
        TcpHttpClient.addResponseInterceptor(requestFailInterceptor);
        TcpHttpClient.addResponseInterceptor(responseInterceptor);
    }

    /**
     * Sets up only the TCP side: the context and the interceptors, with no base URL, OkHttpClient
     * or EasyConfig. The first HTTP-route call afterwards therefore goes through restoreConfig.
     */
    public static void initDefault() {
        sContext = Utils.getApp();

        //自定义OkHttp配置
        if (requestFailInterceptor == null) {
            requestFailInterceptor = new RequestFailInterceptor();
        }
        //token过期拦截器
        if (tokenInterceptor == null) {
            tokenInterceptor = new TokenExpireInterceptor();
        }
        if (signInterceptor == null) {
            signInterceptor = new SignInterceptor();
        }
        if (responseInterceptor == null) {
            responseInterceptor = new ResponseInterceptor();
        }
        if (headerInterceptor == null) {
            headerInterceptor = new HeaderInterceptor();
        }
        TcpHttpClient.clearRequestInterceptors();
        TcpHttpClient.clearResponseInterceptors();

        TcpHttpClient.addRequestInterceptor("headerInterceptor", headerInterceptor);
        TcpHttpClient.addRequestInterceptor("signInterceptor", signInterceptor);
        TcpHttpClient.addResponseInterceptor(tokenInterceptor);
        TcpHttpClient.addResponseInterceptor(requestFailInterceptor);
        TcpHttpClient.addResponseInterceptor(responseInterceptor);
    }

    /**
     * True only when EasyConfig's private static sConfig field holds a value. Any reflection
     * failure also returns false, so callers then run restoreConfig.
     */
    public static boolean isConfigInitialized() {
        try {
            Class<?> configClazz = Class.forName("com.hjq.http.EasyConfig");
            Field configField = configClazz.getDeclaredField("sConfig");
            configField.setAccessible(true);
            return configField.get(null) != null;
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * TCP协议：异步Get
     */
    public static void getWithOwner(LifecycleOwner owner, IRequestApi api, SimpleHttpCallback<?> listener) {
        // Same routing as postWithOwner, using GET on both routes.
        if (HttpClient.isUseTcp()) {
            RequestParams params = buildParams(api);
            HttpListenerAdapter listenerAdapter = new HttpListenerAdapter(listener);
            TcpHttpClient.getAsync(params, listenerAdapter, false, listenerAdapter.getReflectType(), owner);
        } else {
            if (!isConfigInitialized()) {
                restoreConfig();
            }
            GetRequest request = (GetRequest) EasyHttp.get(owner).api(api);
            ((GetRequest) request).request(listener);
        }
    }

    /**
     * TCP协议：异步ApplicationLifecycle
     */
    public static <T> void getWithAppLifecycle(IRequestApi api, SimpleHttpCallback<?> listener) {
        getWithOwner(ApplicationLifecycle.getInstance(), api, listener);
    }

    /**
     * TCP协议：同步get
     */
    public static <T> T getSync(LifecycleOwner context, IRequestApi api, ResponseClass<T> callback) throws Exception {
        // Same result-type rule as postSync: the callback must have a parameterized generic
        // superclass.
        if (HttpClient.isUseTcp()) {
            //TCP协议：同步
            RequestParams params = buildParams(api);

            TypeToken<?> resultType =
                    TypeToken.get(((ParameterizedType) (callback.getClass().getGenericSuperclass()))
                            .getActualTypeArguments()[0]);
            return TcpHttpClient.getSync(params, (TypeToken<T>) resultType, false);

        } else {
            if (!isConfigInitialized()) {
                restoreConfig();
            }
            GetRequest request = (GetRequest) EasyHttp.get(context).api(api);
            T queryResult = ((GetRequest) request).execute(callback);
            return queryResult;
        }
    }

    /**
     * 重置header头
     */
    public static void resetHeaders() {
        // Does nothing before init or initDefault has created the header interceptor, or after
        // release has cleared it.
        if (headerInterceptor != null) {
            headerInterceptor.refreshServerId();
        }
    }

    /**
     * 重置请求头
     */
    public static void clearToken() {
        // Removes the token from both the EasyHttp and the TCP default headers; restoreConfig adds
        // it back from the stored login info.
        EasyConfig.getInstance().removeHeader("token");
        TcpHttpClient.removeDefaultHeader("token");
    }

    /**
     * 资源释放， http连接池，线程池释放
     */
    public static void release() {
        // 线程释放 http连接池+线程池释放
        if (headerInterceptor != null) {
            // After this, resetHeaders does nothing until the next init or initDefault creates a
            // new header interceptor.
            headerInterceptor = null;
        }
        LatMHttpUtils.getInstance().release();
    }

    /**
     * Rebuilds the HTTP configuration from saved state. The URL is sBaseUrl when set, otherwise
     * the config URL in stored boot info. If both are empty, init returns early and EasyConfig
     * stays unset.
     */
    public static void restoreConfig() {
        String url = sBaseUrl;
        if (TextUtils.isEmpty(sBaseUrl)) {
            BootInfo info = SpManager.getInstance().getBootInfo();
            if (info != null) {
                if (info.getConfigInfo() != null) {
                    url = info.getConfigInfo().getUrl();
                }
            }
        }
        // Uses the context from an earlier init, otherwise the global application from Utils.
        Application application = sContext == null ? Utils.getApp() : sContext;
        // init turns TCP routing on (OIM.setBaseUrl): the route chosen before, as for an enterprise code's HTTP, is kept
        boolean useTcp = HttpClient.isUseTcp();
        init(application, url);
        HttpClient.setUseTcp(useTcp);

        // Puts the saved session token on both routes, so requests after the rebuild carry it.
        LoginModel model = SpManager.getInstance().getLoginInfo();
        EasyConfig.getInstance().addHeader("token", model == null ? "" : model.getToken());
        TcpHttpClient.addDefaultHeader("token", model == null ? "" : model.getToken());
    }

    public static RequestParams buildParams(IRequestApi api) {
        //TCP协议：RequestParams
        final RequestParams requestParams = RequestParams.obtain();
        // A null api yields freshly obtained params with no path and no entries.
        if (api == null) {
            return requestParams;
        }
        requestParams.setPath(api.getApi());

        BodyType bodyType = api instanceof IRequestType ? ((IRequestType) api).getBodyType() : null;
        // The body is JSON only when the api implements IRequestType and returns BodyType.JSON.
        // Every other api, including one with no body type, is sent as a form.
        ParamType paramType = BodyType.JSON == bodyType ? ParamType.JSON : ParamType.FORM;
        requestParams.setParaType(paramType);

        // Walks each field EasyUtils reports for the api class, including fields of its
        // superclasses, and reads it even when private.
        for (Field field : EasyUtils.getAllFields(api.getClass())) {
            // 允许访问私有字段
            field.setAccessible(true);

            if (EasyUtils.isIgnoredField(field)) {
                // 忽略这个字段
                continue;
            }

            try {
                // 获取这个字段的值
                Object fieldValue = field.get(api);

                String key;
                HttpRename httpRename = field.getAnnotation(HttpRename.class);
                if (httpRename != null) {
                    key = httpRename.value();
                } else {
                    key = field.getName();

                    // 如果当前是内部类生成的字段，最外层的是 this$ 开头的，子类中的是 this$0、this$1 开头
                    // 如果当前是在 Kotlin 生成的 Static 类中则字段名为 Companion
                    if (key.matches("this\\$\\d+") || "Companion".equals(key)) {
                        // 跳过这个字段
                        continue;
                    }
                }

                // HttpIgnore removes any entry already stored under the same key, from headers or
                // params depending on HttpHeader, and adds nothing itself. The result therefore
                // depends on the field order from getAllFields.
                if (field.isAnnotationPresent(HttpIgnore.class)) {
                    // 如果这个字段贴了不需要的注解
                    if (field.isAnnotationPresent(HttpHeader.class)) {
                        // 移除之前指定相同key值的header值
                        requestParams.getHeaders().remove(key);
                    } else {
                        // 移除之前指定相同key值的参数
                        requestParams.getParams().remove(key);
                    }
                    continue;
                }

                // A null value is skipped rather than sent, so an optional field left null is
                // simply absent.
                if (fieldValue == null) {
                    continue;
                }

                // Header fields go through putMapValue, so a Map-valued header field expands into
                // one header per non-null entry. Other fields go to addParam as the raw object.
                if (field.isAnnotationPresent(HttpHeader.class)) {
                    // 放置请求 Header
                    putMapValue(requestParams.getHeaders(), key, fieldValue);
                } else {
                    // 放置请求参数
                    requestParams.addParam(key, fieldValue);
                }
            }catch (IllegalAccessException e) {
                // A field that cannot be read is logged and skipped, and the remaining fields are
                // still processed.
                e.printStackTrace();
            }

        }
        return requestParams;

    }

    /**
     * Bridges TcpHttpClient results to a SimpleHttpCallback. It decides success from the result
     * type and HttpData code, and posts every outcome to the UI thread. When the wrapped callback
     * is null, all outcomes are dropped.
     */
    public static class HttpListenerAdapter<T> extends HttpListener<T> implements TcpHttpClient.Callback<T> {
        private final SimpleHttpCallback<T> mCallback;
        private Type mReflectType;

        public HttpListenerAdapter(SimpleHttpCallback<T> callback) {
            super();
            this.mCallback = callback;
            // The generic type argument of the wrapped callback, for example HttpData<Foo> for a
            // subclass of SimpleHttpCallback<HttpData<Foo>>; the TCP calls use it to parse the
            // response.
            this.mReflectType = EasyUtils.getGenericType(callback);
        }

        public Type getReflectType() {
            return mReflectType;
        }

        @Override
        public void onSuccess(final T result) {
            // A String result counts as success as-is, with no code check.
            if (result instanceof String) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onSucceed(result);
                        }
                    }
                });
            } else if (result instanceof HttpData) {
                HttpData httpData = (HttpData) result;
                // These three codes reach onSucceed even when isSuccess is false, so the callback
                // must inspect getCode itself.
                if (httpData.getCode() == 40015 ||
                        httpData.getCode() == 40029
                        || httpData.getCode() == 40030) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                mCallback.onSucceed(result);
                            }
                        }
                    });
                } else if (httpData.isSuccess()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                mCallback.onSucceed(result);
                            }
                        }
                    });
                } else {
                    // Any other failed HttpData becomes a ResultException carrying the HttpData
                    // and the message that BusinessCodeManager gives for its code and server
                    // message.
                    onFailure(new ResultException(BusinessCodeManager.getInstance().getMessage(httpData.getCode(), httpData.getMessage()), httpData));
                }
            } else {
                // A result that is neither String nor HttpData, including null, is reported as a
                // format failure.
                onFailure(new ResultException("Result format failed", null));
            }
        }

        @Override
        public void onFailure(final Exception throwable) {
            // Posted to the UI thread like the success paths, so onFail runs on the main thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFail(throwable);
                    }
                }
            });
        }

        /**
         * TCP failures arrive here and go straight to onFailure. Because this override does not
         * call HttpListener.onFail, IMCenter's exception callback is not notified of failures
         * delivered through the adapter.
         */
        @Override
        public void onFail(Exception throwable) {
            onFailure(throwable);
        }
    }
}
