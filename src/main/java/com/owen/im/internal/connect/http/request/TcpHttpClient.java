/*
 * Sends HTTP-style requests over the IM connection and waits for the matching responses. Each
 * request becomes a RequestMessage inside an IMMessage, tagged with a random request id. The
 * calling thread blocks on a ResponseFuture stored under that id in pendingResponses until
 * dispatchResponse completes it or timeoutMillis passes. The GET and POST helpers build the path,
 * body and merged headers from RequestParams, send through sendRequestBound, run the response
 * interceptors, check the status and decode the JSON body with Gson. setImCore must be called
 * first, and the connection manager must report state 1 at send time. Requests bound to an owner
 * can be ended early by cancelByOwner, cancelRequest or reset, which deliver a status 499
 * response.
 */
package com.owen.im.internal.connect.http.request;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.ByteString;
import com.hjq.gson.factory.GsonFactory;
import com.owen.im.OIM;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;
import com.owen.im.internal.connect.http.exception.FailHttpRequestException;
import com.owen.im.internal.tool.TimeUtils;
import com.owen.im.net.listener.util.NetworkUtils;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.RequestMessage;
import com.owen.im.proto.message.ResponseMessage;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class TcpHttpClient {

    /**
     * Serializes request params and decodes response bodies and the extension map; prettyGson only
     * formats the log text.
     */
    public final static Gson gson = GsonFactory.getSingletonGson();
    public static IMCore imCore;
    public static String baseUrl;
    public static Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Request id to the future its sender waits on. An entry lives from just before the send until
     * sendRequestBound's finally block, or until cancelRequest or reset removes it. A response
     * whose id is no longer here is dropped.
     */
    public static final ConcurrentHashMap<String, ResponseFuture> pendingResponses = new ConcurrentHashMap<>();

    /**
     * Runs the blocking part of getAsync and postAsync. The cached pool adds a thread for each
     * request in flight, and each thread is held for up to timeoutMillis.
     */
    public static final ExecutorService requestExecutor = Executors.newCachedThreadPool();

    /**
     * Completes futures for incoming responses. Pool size is max(4, 2 × cores): 2 cores give 4
     * threads and 8 cores give 16. Threads are named HttpResponseProcessor-1, -2 and so on and run
     * one step above normal priority.
     */
    public static ExecutorService responseExecutor = Executors.newFixedThreadPool(Math.max(4, Runtime.getRuntime().availableProcessors() * 2), new ThreadFactory() {
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpResponseProcessor-" + threadCount.getAndIncrement());
            thread.setPriority(Thread.NORM_PRIORITY + 1);
            return thread;
        }
    });

    /**
     * How long sendRequestBound waits for a response, in milliseconds; the value also appears in
     * the timeout messages.
     */
    public static long timeoutMillis = 15000;

    public static int maxRetries = 3;

    public static long retryDelayMillis = 1000;

    /**
     * Filled by the add and remove methods below and read when every request starts; the
     * interceptors are concurrent, as HttpEngine.init clears and re-adds them while requests run.
     */
    public static final Map<String, String> defaultHeaders = new HashMap<>();
    public static final Map<String, TcpHttpInterceptor> requestInterceptors = new ConcurrentHashMap<>();
    public static final List<TcpHttpResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();

    /**
     * Request id to its owner binding. bindLifecycle fills it; unbindLifecycle, cancelRequest,
     * cancelByOwner and cleanupInvalidBindings empty it.
     */
    public static final ConcurrentHashMap<String, LifecycleBinding> lifecycleBindings = new ConcurrentHashMap<>();

    /**
     * Result of getAsync and postAsync, called on a requestExecutor thread. onSuccess receives
     * null when the envelope's data is JSON null.
     */
    public interface Callback<T> {

        void onSuccess(@Nullable T response);

        void onFailure(Exception e);
    }

    /**
     * Ties a request id to an owner held only weakly, so a pending request does not keep the owner
     * alive. onUnbind runs only through unbindLifecycle.
     */
    public static class LifecycleBinding {
        public final String requestId;
        public final WeakReference<Object> ownerRef;
        public final Runnable onUnbind;

        public LifecycleBinding(String requestId, Object owner, Runnable onUnbind) {
            this.requestId = requestId;
            this.ownerRef = new WeakReference<>(owner);
            this.onUnbind = onUnbind;
        }

        public void executeUnbind() {
            if (onUnbind != null) {
                onUnbind.run();
            }
        }
    }

    /**
     * One-shot handoff between the sending thread and the response thread. complete stores the
     * response and wakes waiters under lock. A completion that lands before await is still seen,
     * because await checks done before waiting.
     */
    public static class ResponseFuture {
        public volatile ResponseMessage response;
        public volatile boolean done = false;
        public final Object lock = new Object();

        private ResponseFuture() {
        }

        /**
         * Throws ConnectException at once when the device is offline, without waiting. The loop
         * re-reads the clock after each wake, so an early wake waits only for the time left: with
         * 15000 ms and a wake after 4000 ms, the next wait is about 11000 ms.
         */
        public ResponseMessage await(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException, ConnectException {
            long endTime = System.currentTimeMillis() + unit.toMillis(timeout);
            if (!NetworkUtils.isConnected()) {
                throw new ConnectException();
            }
            synchronized (lock) {
                while (!done) {
                    long remaining = endTime - System.currentTimeMillis();
                    if (remaining <= 0) break;
                    lock.wait(remaining);
                }
                if (!done) throw new TimeoutException();
                return response;
            }
        }

        public void complete(ResponseMessage response) {
            synchronized (lock) {
                this.response = response;
                this.done = true;
                lock.notifyAll();
            }
        }
    }

    public static void setImCore(IMCore imCore) {
        TcpHttpClient.imCore = imCore;
    }

    public static void setBaseUrl(String baseUrl) {
        TcpHttpClient.baseUrl = baseUrl;
    }

    /**
     * Called with each response taken off the connection. Completion is queued on
     * responseExecutor, so this method returns as soon as the task is submitted.
     */
    public static void dispatchResponse(ResponseMessage response) {
        String requestId = response.getRequestId();

        // 传递响应消息
        responseExecutor.submit(() -> {
            completeResponse(requestId, response);
        });
    }

    /**
     * A response whose id has no pending future (timed out, cancelled or already finished) is
     * silently dropped.
     */
    public static void completeResponse(String requestId, ResponseMessage response) {
        try {
            ResponseFuture future = pendingResponses.get(requestId);
            if (future != null) {
                future.complete(response);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Adding under an existing name replaces the earlier interceptor; a null name or interceptor
     * is ignored.
     */
    public static void addRequestInterceptor(String name, TcpHttpInterceptor interceptor) {
        if (name != null && interceptor != null) {
            requestInterceptors.put(name, interceptor);
        }
    }

    /**
     * The interceptor added last sees the response first, as in OkHttp: HttpEngine adds the
     * decrypting one last, so those added before it read the plain envelope.
     */
    public static void addResponseInterceptor(TcpHttpResponseInterceptor interceptor) {
        if (interceptor != null) responseInterceptors.add(0, interceptor);
    }

    /**
     * Runs in map order, so no order between names is guaranteed. Interceptors may change the
     * headers map before it is copied into the request. Reassigning body has no effect.
     */
    public static void applyRequestInterceptors(String method, String path, String body, Map<String, String> headers) {
        for (TcpHttpInterceptor interceptor : requestInterceptors.values()) {
            try {
                interceptor.intercept2(method, path, body, headers);
            } catch (Exception e) {
                // a failing interceptor does not stop the request
            }
        }
    }

    /**
     * With no response interceptors the response is returned unchanged; otherwise a chain starting
     * at index 0 walks the list in its stored order.
     */
    public static ResponseMessage applyResponseInterceptors(RequestMessage request, ResponseMessage response) throws Exception {
        if (responseInterceptors.isEmpty()) return response;
        TcpResponseChain chain = new TcpResponseChain(0, request, response, responseInterceptors);
        return chain.proceed(response);
    }

    public static void clearRequestInterceptors() {
        requestInterceptors.clear();
    }

    public static void clearResponseInterceptors() {
        responseInterceptors.clear();
    }

    /**
     * Per-request headers win over defaults with the same key: defaults {A=1} and request {A=2,
     * B=3} give {A=2, B=3}. The result is a new map, so defaultHeaders is not changed here.
     */
    public static Map<String, String> mergeHeaders(Map<String, String> headers) {
        Map<String, String> mergedHeaders = new HashMap<>(defaultHeaders);
        if (headers != null) mergedHeaders.putAll(headers);
        return mergedHeaders;
    }

    /**
     * Same as sendRequestBound with no owner, so only a response, the timeout, reset or
     * cancelRequest ends the wait.
     */
    public static ResponseMessage sendRequest(String method, String path, String body, ByteString bytesBody, Map<String, String> headers) throws Exception {
        return sendRequestBound(method, path, body, bytesBody, headers, null);
    }

    /**
     * Blocks until the response arrives and returns it only when its status after the response
     * interceptors is in 200..299. Any other status, including 499 from a cancellation, becomes
     * FailHttpCodeException. A timeout becomes TimeoutException. When an exception handler is set,
     * both pass through it first.
     */
    public static ResponseMessage sendRequestBound(String method, String path, String body, ByteString bytesBody, Map<String, String> headers, LifecycleOwner lifecycleOwner) throws Exception {
        String requestId = UUID.randomUUID().toString();

        // Interceptors receive the caller's own headers map and may add to it before it is copied
        // into the request. A null map reaches them as null, and nothing is copied.
        applyRequestInterceptors(method, path, body, headers);

        RequestMessage.Builder requestBuild = RequestMessage.newBuilder()
                .setPath(path)
                .setMethod(method)
                .setRequestId(requestId);
        if (body != null) requestBuild.setBody(body);
        if (bytesBody != null) requestBuild.setBytesBody(bytesBody);
        if (headers != null) requestBuild.putAllHeaders(headers);
        RequestMessage request = requestBuild.build();

        IMMessage message = IMMessage.newBuilder()
                .setDataType(IMMessage.DataType.RequestMessage)
                .setRequestMessage(request)
                .build();

        // The connection check runs before the future is registered, so a refused request leaves
        // nothing in pendingResponses or lifecycleBindings.
        if (OIM.getInstance().getConnectionManager() == null || OIM.getInstance().getConnectionManager().getState() != 1) {
            throw new ConnectException();
        }

        // The future is stored before the message is sent, so a response that arrives very quickly
        // still finds it.
        ResponseFuture future = new ResponseFuture();
        pendingResponses.put(requestId, future);
        if (lifecycleOwner != null) {
            bindLifecycle(requestId, lifecycleOwner, () -> {
                logLifecycleDestroyed(requestId);
            });
        }

        try {
            imCore.getImClient().sendMessage(message, false);

            // A cancelled request wakes here with cancelRequest's 499 response and then fails the
            // status check below.
            ResponseMessage response = future.await(timeoutMillis, TimeUnit.MILLISECONDS);

            // 应用响应拦截器
            ResponseMessage finalResponse = applyResponseInterceptors(request, response);

            // For example, 204 passes this check, while 301 or 500 is thrown.
            if (finalResponse.getStatus() < 200 || finalResponse.getStatus() > 299) {
                if (OIM.getInstance().getExceptionHandler() != null) {
                    throw OIM.getInstance().getExceptionHandler().handle(new FailHttpCodeException(finalResponse.getStatus(), finalResponse.getBody()), path);
                } else {
                    throw new FailHttpCodeException(finalResponse.getStatus(), finalResponse.getBody());
                }
            }
            return finalResponse;

        } catch (TimeoutException e) {
            // With a handler set, the handler decides which exception is thrown, so callers may
            // not see a TimeoutException.
            if (OIM.getInstance().getExceptionHandler() != null) {
                throw OIM.getInstance().getExceptionHandler().handle(new FailHttpRequestException("Request timeout after " + timeoutMillis + "ms", e), path);
            } else {
                throw new TimeoutException("Request timeout after " + timeoutMillis + "ms requestId: " + requestId);
            }
        } finally {
            // Runs on every outcome, so each id leaves both maps. For a bound request, this is the
            // one path on which onUnbind runs.
            unbindLifecycle(requestId);
            pendingResponses.remove(requestId);
        }
    }

    /**
     * Hands the server date to setResponseDate by reflection. This applies only to a class whose
     * simple name is HttpData in one of the two listed packages. Any other object, and any
     * reflection failure, such as a null package, is left untouched.
     */
    public static <T> void applyResponseDate(T object, String dateStr) {
        if (object == null || TextUtils.isEmpty(dateStr)) {
            return;
        }

        try {

            Class<?> clazz = object.getClass();
            String className = clazz.getSimpleName();
            String packageName = clazz.getPackage().getName();


            if ("HttpData".equals(className)) {

                if (packageName.equals("com.obsarex.imsdk.http") || packageName.equals("com.obsarex.base.http")) {
                    Method setResponseDateMethod = clazz.getMethod("setResponseDate", String.class);
                    setResponseDateMethod.invoke(object, dateStr);
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Queues a POST on requestExecutor and reports through callback. Without imCore the callback
     * fails at once on the calling thread. type selects the decode target; when it is null, the
     * callback's own type argument is used.
     */
    public static <T> void postAsync(RequestParams params, Callback<T> callback, boolean isMapTransfer, Type type, LifecycleOwner lifecycleOwner) {
        if (imCore == null || imCore.getImClient() == null) {
            if (callback != null) {
                if (OIM.getInstance().getExceptionHandler() != null) {
                    callback.onFailure(OIM.getInstance().getExceptionHandler().handle(new IllegalArgumentException("使用前先进行长链接"), params.getPath()));
                } else {
                    callback.onFailure(new IllegalArgumentException("使用前请先调用setIMCore方法"));
                }
            }
            return;
        }

        final String urlPath = normalizePath(params.getPath());

        String logMsg = String.format("request url: %s\nrequest params: %s",
                urlPath,
                prettyGson.toJson(params.getParams()));

        // The body is chosen in this order: FORM params become form text, an explicit RequestBody
        // is written out as text, other non-empty params become a JSON object, and otherwise the
        // body is empty. params are ignored when a body is set, unless the type is FORM.
        String body = null;
        if (params.getParamType() == ParamType.FORM) {
            body = buildFormBody(params.getParams());
        } else if (params.getBody() != null) {
            body = bodyText(params.getBody());
        } else if (!params.getParams().isEmpty()) {
            body = gson.toJson(params.getParams());
        } else {
            body = "";
        }

        // The byte body is set on the request alongside the text body, not in place of it.
        ByteString bytesBody = null;
        if (params.getBytesBody() != null) {
            bytesBody = params.getBytesBody();
        }
        final String requestBody = body;

        // Everything needed from params is read before it is recycled below, and the queued task
        // uses only the locals captured here.
        Map<String, String> mergedHeaders = mergeHeaders(params.getHeaders());
        // 回收RequestParams
        params.recycle();
        final ByteString requestBytesBody = bytesBody;
        final Type finalType = type;
        final boolean finalIsMapTransfer = isMapTransfer;
        final LifecycleOwner finalLifecycleOwner = lifecycleOwner;

        requestExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Holds this pool thread for up to timeoutMillis. A non-2xx status is already
                    // thrown inside and lands in the outer catch.
                    ResponseMessage response = sendRequestBound("POST", urlPath, requestBody, requestBytesBody, mergedHeaders, finalLifecycleOwner);
                    // Only 200 is accepted, so a 201 that sendRequestBound let through still fails
                    // with "Unexpected code 201".
                    if (HttpURLConnection.HTTP_OK != response.getStatus()) {
                        if (callback != null) {
                            if (OIM.getInstance().getExceptionHandler() != null) {
                                callback.onFailure(OIM.getInstance().getExceptionHandler().handle(new FailHttpRequestException("Unexpected code " + response.getStatus(), response), urlPath));
                            } else {
                                callback.onFailure(new FailHttpRequestException("Unexpected code " + response.getStatus(), response));
                            }
                        }
                        return;
                    }
                    try {
                        // A null type falls back to the callback's type argument: an anonymous
                        // Callback<User> decodes as User.
                        Object resp = finalType == null ? decodeResponse(response, getCallbackType(callback), finalIsMapTransfer) : decodeResponse(response, finalType, finalIsMapTransfer);
                        if (callback != null) callback.onSuccess((T) resp);
                    } catch (Exception e) {
                        if (callback != null) {
                            if (OIM.getInstance().getExceptionHandler() != null) {
                                callback.onFailure(OIM.getInstance().getExceptionHandler().handle(e, urlPath));
                            } else {
                                callback.onFailure(e);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Send, status and timeout failures land here; decoding failures are caught by
                    // the inner block.
                    if (callback != null) {
                        if (OIM.getInstance().getExceptionHandler() != null) {
                            callback.onFailure(OIM.getInstance().getExceptionHandler().handle(e, urlPath));
                        } else {
                            callback.onFailure(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses envelope decoding, so the body must be an object with code and data fields.
     */
    public static <T> T postSync(RequestParams params, TypeToken<T> type) throws Exception {
        return postSyncWithFlag(params, type, true);
    }

    /**
     * Builds the body and headers like postAsync but sends on the calling thread and throws
     * instead of calling back.
     */
    public static <T> T postSyncWithFlag(RequestParams params, TypeToken<T> type, boolean isMapTransfer) throws Exception {
        if (imCore == null || imCore.getImClient() == null) {
            if (OIM.getInstance().getExceptionHandler() != null) {
                throw (OIM.getInstance().getExceptionHandler().handle(new IllegalArgumentException("使用前请先调用setIMCore方法"), params.getPath()));
            } else {
                throw new IllegalArgumentException("使用前请先调用setIMCore方法");
            }
        }

        final String urlPath = normalizePath(params.getPath());

        String logMsg = String.format("request url: %s\nrequest params: %s",
                urlPath,
                prettyGson.toJson(params.getParams()));

        String body = null;

        if (params.getParamType() == ParamType.FORM) {
            body = buildFormBody(params.getParams());
        } else if (params.getBody() != null) {
            body = bodyText(params.getBody());
        } else if (!params.getParams().isEmpty()) {
            body = gson.toJson(params.getParams());
        } else {
            body = "";
        }

        ByteString bytesBody = null;
        if (params.getBytesBody() != null) {
            bytesBody = params.getBytesBody();
        }

        Map<String, String> mergedHeaders = mergeHeaders(params.getHeaders());
        // 回收RequestParams
        params.recycle();

        ResponseMessage response = sendRequest("POST", urlPath, body, bytesBody, mergedHeaders);
        // Only 200 passes: a 2xx such as 204 gets through sendRequest but is rejected here.
        if (HttpURLConnection.HTTP_OK != response.getStatus()) {
            if (OIM.getInstance().getExceptionHandler() != null) {
                throw (OIM.getInstance().getExceptionHandler().handle(new FailHttpRequestException("Unexpected code " + response.getStatus(), response), urlPath));
            } else {
                throw new FailHttpRequestException("Unexpected code " + response.getStatus(), response);
            }
        }
        try {
            // Non-200 responses throw above, and a non-success business code is rethrown (also as
            // the exception handler converts it). Only other decoding problems turn into a null result.
            return decodeResponse(response, type.getType(), isMapTransfer);
        } catch (Exception e) {
            if (e instanceof FailHttpCodeException || e.getCause() instanceof FailHttpCodeException) throw e;
            // decoding failures yield null
        }
        return null;
    }

    /**
     * GET counterpart of postAsync: params go into the query string, and the text body is null.
     */
    public static <T> void getAsync(RequestParams params, Callback<T> callback, boolean isMapTransfer, Type type, LifecycleOwner lifecycleOwner) {
        if (imCore == null || imCore.getImClient() == null) {
            if (callback != null) {
                if (OIM.getInstance().getExceptionHandler() != null) {
                    callback.onFailure(OIM.getInstance().getExceptionHandler().handle(new IllegalArgumentException("使用前先进行长链接"), params.getPath()));
                } else {
                    callback.onFailure(new IllegalArgumentException("使用前请先调用setIMCore方法"));
                }
            }
            return;
        }

        String urlPath = normalizePath(params.getPath());
        String logMsg = String.format("request url: %s\nrequest params: %s",
                urlPath,
                prettyGson.toJson(params.getParams()));
        // Appends params as a URL-encoded query, e.g. /user with {id=5} becomes /user?id=5.
        urlPath = buildQueryUrl(urlPath, params.getParams());

        ByteString bytesBody = null;
        if (params.getBytesBody() != null) {
            bytesBody = params.getBytesBody();
        }

        Map<String, String> mergedHeaders = mergeHeaders(params.getHeaders());
        // 回收RequestParams
        params.recycle();

        final String finalUrlPath = urlPath;
        ByteString finalBytesBody = bytesBody;
        Map<String, String> finalMergedHeaders = mergedHeaders;
        final Type finalType = type;
        final boolean finalIsMapTransfer = isMapTransfer;
        final LifecycleOwner finalLifecycleOwner = lifecycleOwner;

        requestExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseMessage response = sendRequestBound("GET", finalUrlPath, null, finalBytesBody, finalMergedHeaders, finalLifecycleOwner);
                    if (HttpURLConnection.HTTP_OK != response.getStatus()) {
                        if (callback != null) {
                            if (OIM.getInstance().getExceptionHandler() != null) {
                                callback.onFailure(OIM.getInstance().getExceptionHandler().handle(new FailHttpRequestException("Unexpected code " + response.getStatus(), response), finalUrlPath));
                            } else {
                                callback.onFailure(new FailHttpRequestException("Unexpected code " + response.getStatus(), response));
                            }
                        }
                        return;
                    }

                    try {
                        Object resp = finalType == null ? decodeResponse(response, getCallbackType(callback), finalIsMapTransfer) : decodeResponse(response, finalType, finalIsMapTransfer);
                        if (callback != null) callback.onSuccess((T) resp);
                    } catch (Exception e) {
                        if (callback != null) {
                            if (OIM.getInstance().getExceptionHandler() != null) {
                                callback.onFailure(OIM.getInstance().getExceptionHandler().handle(e, finalUrlPath));
                            } else {
                                callback.onFailure(e);
                            }
                        }
                    }

                } catch (Exception e) {
                    if (callback != null) {
                        if (OIM.getInstance().getExceptionHandler() != null) {
                            callback.onFailure(OIM.getInstance().getExceptionHandler().handle(e, finalUrlPath));
                        } else {
                            callback.onFailure(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends on the calling thread like postSyncWithFlag, but any exception from decoding is turned
     * into a null result. This includes an envelope code other than 10000, which therefore never
     * reaches the caller as FailHttpCodeException.
     */
    public static <T> T getSync(RequestParams params, TypeToken<T> type, boolean isMapTransfer) throws Exception {

        if (imCore == null || imCore.getImClient() == null) {
            if (OIM.getInstance().getExceptionHandler() != null) {
                throw (OIM.getInstance().getExceptionHandler().handle(new IllegalArgumentException("使用前先进行长链接"), params.getPath()));
            } else {
                throw new IllegalArgumentException("使用前请先调用setIMCore方法");
            }
        }

        String urlPath = normalizePath(params.getPath());
        String logMsg = String.format("request url: %s\nrequest params: %s",
                urlPath,
                prettyGson.toJson(params.getParams()));
        urlPath = buildQueryUrl(urlPath, params.getParams());

        ByteString bytesBody = null;
        if (params.getBytesBody() != null) {
            bytesBody = params.getBytesBody();
        }

        Map<String, String> mergedHeaders = mergeHeaders(params.getHeaders());
        // 回收RequestParams
        params.recycle();

        ResponseMessage response = sendRequest("GET", urlPath, null, bytesBody, mergedHeaders);
        if (HttpURLConnection.HTTP_OK != response.getStatus()) {
            if (OIM.getInstance().getExceptionHandler() != null) {
                throw (OIM.getInstance().getExceptionHandler().handle(new FailHttpRequestException("Unexpected code " + response.getStatus(), response), urlPath));
            } else {
                throw new FailHttpRequestException("Unexpected code " + response.getStatus(), response);
            }
        }
        try {
            return decodeResponse(response, type.getType(), isMapTransfer);
        } catch (Exception e) {
            // decoding failures yield null
        }
        return null;
    }

    /**
     * Called at logout: every pending request ends as cancelled and is forgotten.
     */
    public static void reset() {
        // cancelRequest removes each entry during the loop, which the concurrent map's iteration
        // allows. The final clear also drops entries added while the loop ran; those futures are
        // not completed, so their senders wait until the timeout.
        for (String requestId : pendingResponses.keySet()) {
            cancelRequest(requestId);
        }
        pendingResponses.clear();
    }

    /**
     * Matches owners by identity, not equals. Each match is completed with status 499, so its
     * sender throws FailHttpCodeException. Its binding is gone before sendRequestBound's finally
     * runs, so its onUnbind never runs.
     */
    public static void cancelByOwner(Object lifecycleOwner) {
        if (lifecycleOwner == null) return;

        Iterator<Map.Entry<String, LifecycleBinding>> iterator = lifecycleBindings.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, LifecycleBinding> entry = iterator.next();
            LifecycleBinding binding = entry.getValue();

            if (binding.ownerRef.get() == lifecycleOwner) {
                String requestId = entry.getKey();
                cancelRequest(requestId);
                iterator.remove();
            }
        }
    }

    /**
     * Removes the binding and runs its onUnbind; a second call with the same id does nothing.
     */
    public static void unbindLifecycle(String requestId) {
        if (requestId == null) return;

        LifecycleBinding binding = lifecycleBindings.remove(requestId);

        if (binding != null) {
            binding.executeUnbind();
        }
    }


    /**
     * Wakes the waiter with a 499 response carrying the cancellation text, which sendRequestBound
     * then rejects as non-2xx. The binding is dropped without running onUnbind. Unknown or
     * finished ids do nothing.
     */
    public static void cancelRequest(String requestId) {
        if (requestId == null) return;
        lifecycleBindings.remove(requestId);

        ResponseFuture future = pendingResponses.remove(requestId);
        if (future != null) {
            ResponseMessage cancelledResponse = ResponseMessage.newBuilder().setRequestId(requestId).setStatus(499).setBody("Request cancelled due to lifecycle destruction").build();

            future.complete(cancelledResponse);
        }
    }

    /**
     * A second bind with the same id replaces the first; a null id or owner binds nothing.
     */
    public static void bindLifecycle(String requestId, Object lifecycleOwner, Runnable onUnbind) {
        if (requestId == null || lifecycleOwner == null) return;

        LifecycleBinding binding = new LifecycleBinding(requestId, lifecycleOwner, onUnbind);

        lifecycleBindings.put(requestId, binding);
    }

    public static void logLifecycleDestroyed(String requestId) {
    }

    /**
     * Drops bindings whose owner has been collected. Their requests are not cancelled and keep
     * waiting for a response or the timeout.
     */
    public static void cleanupInvalidBindings() {
        Iterator<Map.Entry<String, LifecycleBinding>> iterator = lifecycleBindings.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, LifecycleBinding> entry = iterator.next();
            LifecycleBinding binding = entry.getValue();
            if (binding.ownerRef.get() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Reads a non-empty extension as a string map. Its date value, when present, updates the
     * stored server time offset and is later handed to applyResponseDate. A String type gets the
     * raw body whatever isMapTransfer is. Otherwise the whole body, or in envelope mode its data
     * field, is decoded into type.
     */
    public static <T> T decodeResponse(ResponseMessage response, Type type, boolean isMapTransfer) throws Exception {
        if (response != null && response.getBody() != null) {
            String dateStr = null;
            if (!TextUtils.isEmpty(response.getExtension())) {
                Map<String, String> nestedMap = gson.fromJson(response.getExtension(), new TypeToken<Map<String, String>>() {
                }.getType());
                dateStr = nestedMap.get("date");
                if (!TextUtils.isEmpty(dateStr)) {
                    TimeUtils.saveServerTimeDifference(dateStr);
                }
            }
            String json = response.getBody();
            if (String.class.equals(type)) {
                return (T) json;
            } else if (!isMapTransfer) {
                Object result = gson.fromJson(json, type);
                applyResponseDate(result, dateStr);
                return (T) result;
            } else {
                // Envelope mode: the body must be an object with an int code. A code other than
                // 10000 is thrown together with the message field.
                JsonObject root = gson.fromJson(json, JsonObject.class);
                int code = root.get("code").getAsInt();
                if (code != 10000) {
                    String msg = root.get("message").getAsString();
                    if (OIM.getInstance().getExceptionHandler() != null) {
                        throw (OIM.getInstance().getExceptionHandler().handle(new FailHttpCodeException(code, msg), "unknown"));
                    } else {
                        throw new FailHttpCodeException(code, msg);
                    }
                }
                // data of JSON null gives null. A missing data field decodes the literal true, so
                // a Boolean type receives true.
                if (root.has("data")) {
                    JsonElement dataEl = root.get("data");
                    if (dataEl.isJsonNull()) return null;
                    Object data = gson.fromJson(dataEl, type);

                    applyResponseDate(data, dateStr);

                    return (T) data;
                } else {
                    Object data = gson.fromJson("true", type);

                    // 无data字段时，data为true
                    applyResponseDate(data, dateStr);

                    return (T) data;
                }
            }
        }
        return null;
    }

    /**
     * Finds T for Callback<T> from the callback's class. It uses the first type argument of the
     * class's first generic interface, e.g. new Callback<List<User>>(){} gives List<User>. Failing
     * that, it uses the first argument of a generic superclass, and otherwise Void; a null
     * callback also gives Void.
     */
    public static Type getCallbackType(Callback<?> callback) {
        if (callback == null) return Void.class;
        Type[] interfaces = callback.getClass().getGenericInterfaces();
        if (interfaces.length > 0) {
            return ((ParameterizedType) interfaces[0]).getActualTypeArguments()[0];
        }
        Type superclass = callback.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] generics = ((ParameterizedType) superclass).getActualTypeArguments();
            if (generics.length == 0) return Void.class;
            return generics[0];
        }
        return Void.class;
    }

    public static String normalizePath(String path) {
        return path;
    }

    /** The content an OkHttp body writes (its toString() is only the object's name). */
    private static String bodyText(okhttp3.RequestBody body) {
        okio.Buffer buffer = new okio.Buffer();
        try {
            body.writeTo(buffer);
        } catch (java.io.IOException e) {
            // Because the body is built before any task is queued, this exception propagates
            // straight out of postAsync or postSyncWithFlag.
            throw new IllegalStateException(e);
        }
        // Decoded as UTF-8 whatever charset the body's content type names.
        return buffer.readUtf8();
    }

    /**
     * Joins entries as key=value with & in map iteration order, using each value's toString
     * without encoding: {a=1, b=x y} gives "a=1&b=x y". A null or empty map gives an empty body.
     */
    public static String buildFormBody(Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }

        StringBuilder formBuilder = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!first) {
                formBuilder.append("&");
            }
            formBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
            first = false;
        }

        return formBuilder.toString();
    }

    /**
     * Keys are added as they are, and values are URL-encoded in UTF-8. Examples: /u + {id=5} gives
     * /u?id=5; /u?x=1 gives /u?x=1&id=5; /u? gives /u?id=5. A null value throws inside, so the
     * path is returned with no query.
     */
    public static String buildQueryUrl(String urlPath, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return urlPath;
        }
        try {
            StringBuilder urlBuilder = new StringBuilder(urlPath);
            if (!urlPath.contains("?")) {
                urlBuilder.append("?");
            } else {
                if (!urlPath.endsWith("&") && !urlPath.endsWith("?")) {
                    urlBuilder.append("&");
                }
            }

            boolean first = true;
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (!first) {
                    urlBuilder.append("&");
                }
                urlBuilder.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                first = false;
            }
            return urlBuilder.toString();
        } catch (Exception e) {
            return urlPath;
        }
    }

    /**
     * A null key or value is ignored; the header applies to every request whose headers are merged
     * after this call.
     */
    public static void addDefaultHeader(String key, String value) {
        if (key != null && value != null) {
            defaultHeaders.put(key, value);
        }
    }

    public static void removeDefaultHeader(String key) {
        if (key != null) {
            defaultHeaders.remove(key);
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it reach every later request.
     */
    public static Map<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }
}
