// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.EasyUtils;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.ResponseClass;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** One request: the API object gives path and parameters, the config gives server, client and handler. */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    protected HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    /** The API object when it names its own server, else the configured one. */
    public IRequestServer getRequestServer() {
        if (mRequestApi instanceof IRequestServer) {
            return (IRequestServer) mRequestApi;
        }
        return EasyConfig.getInstance().getServer();
    }

    /** GET or POST */
    public abstract String getRequestMethod();

    /** Builds the request for the given address, parameters and headers. */
    protected abstract Request createRequest(String url, Map<String, Object> params,
                                             Map<String, String> headers, BodyType bodyType);

    /** Sends the request off the calling thread; the listener hears back on the main thread. */
    public void request(OnHttpListener<?> listener) {
        final IRequestHandler handler = EasyConfig.getInstance().getHandler();
        final Type type = handler.getType(listener);
        final Call call = newCall();
        @SuppressWarnings("unchecked") final OnHttpListener<Object> target = (OnHttpListener<Object>) listener;
        post(() -> target.onStart(call));
        call.enqueue(new Callback() {
            private int mRetries;

            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                // Retries a timed-out call at once in this stub, while EasyHttp waits the
                // configured retry time before each new try.
                if (e instanceof SocketTimeoutException && mRetries < EasyConfig.getInstance().getRetryCount()) {
                    mRetries++;
                    c.clone().enqueue(this);
                    return;
                }
                Exception failure = handler.requestFail(HttpRequest.this, e);
                post(() -> {
                    target.onFail(failure);
                    target.onEnd(call);
                });
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                try {
                    Object result = handler.requestSuccess(HttpRequest.this, response, type);
                    post(() -> {
                        target.onSucceed(result);
                        target.onEnd(call);
                    });
                } catch (Exception e) {
                    Exception failure = handler.requestFail(HttpRequest.this, e);
                    post(() -> {
                        target.onFail(failure);
                        target.onEnd(call);
                    });
                }
            }
        });
    }

    /** Sends the request on the calling thread and returns the result of the type ResponseClass names. */
    @SuppressWarnings("unchecked")
    public <Bean> Bean execute(ResponseClass<Bean> responseClass) throws Exception {
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        Type type = handler.getType(responseClass);
        int retries = 0;
        while (true) {
            try {
                Response response = newCall().execute();
                return (Bean) handler.requestSuccess(this, response, type);
            } catch (SocketTimeoutException e) {
                if (retries++ < EasyConfig.getInstance().getRetryCount()) {
                    continue;
                }
                throw handler.requestFail(this, e);
            } catch (Exception e) {
                throw handler.requestFail(this, e);
            }
        }
    }

    private Call newCall() {
        IRequestServer server = getRequestServer();
        Map<String, Object> params = new LinkedHashMap<>();
        Map<String, String> headers = new LinkedHashMap<>(EasyConfig.getInstance().getHeaders());
        for (Field field : EasyUtils.getAllFields(mRequestApi.getClass())) {
            field.setAccessible(true);
            if (EasyUtils.isIgnoredField(field) || field.isAnnotationPresent(HttpIgnore.class)) {
                continue;
            }
            HttpRename rename = field.getAnnotation(HttpRename.class);
            String key = rename != null ? rename.value() : field.getName();
            if (rename == null && (key.matches("this\\$\\d+") || "Companion".equals(key))) {
                continue;
            }
            Object value;
            try {
                value = field.get(mRequestApi);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (value == null) {
                continue;
            }
            if (field.isAnnotationPresent(HttpHeader.class)) {
                headers.put(key, String.valueOf(value));
            } else {
                params.put(key, value);
            }
        }
        BodyType bodyType = mRequestApi instanceof IRequestType
                ? ((IRequestType) mRequestApi).getBodyType() : server.getBodyType();
        String url = server.getHost() + mRequestApi.getApi();
        EasyLog.print(this, getRequestMethod() + " " + url);
        EasyLog.json(this, GsonFactory.getSingletonGson().toJson(params));
        return server.getOkHttpClient().newCall(createRequest(url, params, headers, bodyType));
    }

    /** Hands the work to the main thread unless the owner is already destroyed. */
    private void post(Runnable runnable) {
        MAIN.post(() -> {
            // A destroyed owner only drops the callbacks here, so the call itself still runs to
            // the end; EasyHttp cancels the call when its owner is destroyed.
            if (mLifecycleOwner == null
                    || mLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }
}
