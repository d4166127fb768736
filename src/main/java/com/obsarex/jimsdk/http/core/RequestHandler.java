/*
 * Acts as the HTTP library's request handler: it reads and writes the MMKV response cache, turns
 * an OkHttp response into the type the caller asked for, and maps failures to library exceptions
 * with localized messages. requestSuccess runs HTTP-level checks, then body extraction, then Gson
 * parsing. For HttpData results it also records the server date and enforces the business success
 * code. requestFail normalizes errors and logs those already typed as HttpException, and
 * downloadFail rewrites messages on download-specific exceptions before deferring to requestFail.
 */
package com.obsarex.jimsdk.http.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.obsarex.imsdk.R;
import com.obsarex.jimsdk.http.exception.NoAvailableNodeException;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.FileMD5Exception;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.NullBodyException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.request.HttpRequest;
import com.drasano.LoganHelper;
import com.drasano.RecordHelper;
import com.owen.im.internal.tool.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.RequestTypeResolver;

/**
 * RequestHandler 实现类, 处理请求处理
 */
@SuppressWarnings("rawtypes")
public final class RequestHandler implements IRequestHandler {
    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Nullable
    @Override
    public Object readCache(@NonNull HttpRequest<?> httpRequest, @NonNull Type type, long cacheTime) {
        String cacheKey = HttpCacheManager.buildCacheKey(httpRequest);
        String cacheValue = HttpCacheManager.getCacheStorage().getString(cacheKey, null);
        // Missing, empty and "{}" entries all count as no cache and return null, so an empty
        // object is never handed back as a parsed result.
        if (cacheValue == null || "".equals(cacheValue) || "{}".equals(cacheValue)) {
            return null;
        }
        EasyLog.print(httpRequest, "----- readCache cacheKey -----");
        EasyLog.json(httpRequest, cacheKey);

        EasyLog.print(httpRequest, "----- readCache cacheValue -----");
        EasyLog.json(httpRequest, cacheValue);
        return GsonFactory.getSingletonGson().fromJson(cacheValue, type);
    }

    @Override
    public boolean writeCache(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Object result) {
        String cacheKey = HttpCacheManager.buildCacheKey(httpRequest);
        String cacheValue = GsonFactory.getSingletonGson().toJson(result);
        // Results that serialize to nothing or to "{}" are not stored and return false; otherwise
        // the result is whether MMKV's commit succeeded.
        if (cacheValue == null || "".equals(cacheValue) || "{}".equals(cacheValue)) {
            return false;
        }
        EasyLog.print(httpRequest, "----- writeCache cacheKey -----");
        EasyLog.json(httpRequest, cacheKey);

        EasyLog.print(httpRequest, "----- writeCache cacheValue -----");
        EasyLog.json(httpRequest, cacheValue);
        return HttpCacheManager.getCacheStorage().putString(cacheKey, cacheValue).commit();
    }

    /**
     * 解析 ResponseBody
     */
    @NonNull
    @Override
    public Object requestSuccess(@NonNull HttpRequest<?> httpRequest, @NonNull
            Response response, @NonNull Type type) throws Exception {
        // A request for the raw Response returns it before the success check, so the caller sees
        // non-2xx responses too; every other type needs a 2xx code first.
        if ((Response.class.equals(type))) {
            return response;
        }

        if (!response.isSuccessful()) {
            // For example, a 404 with message "Not Found" becomes a ResponseException whose text
            // is the response-error format filled with 404 and "Not Found".
            String msg = String.format(
                    mApplication.getString(R.string.http_response_error),
                    response.code(), response.message());
            throw new ResponseException(msg, response);
        }

        if (Headers.class.equals(type)) {
            return response.headers();
        }

        ResponseBody body = response.body();
        if (body == null) {
            String msg = mApplication.getString(R.string.http_response_null_body);
            throw new NullBodyException(msg);
        }

        if ((ResponseBody.class.equals(type))) {
            return body;
        }

        if (type instanceof GenericArrayType) {
            GenericArrayType arrayType = (GenericArrayType) type;
            Type componentType = arrayType.getGenericComponentType();
            // Only a generic array whose component is byte returns raw bytes; other array types go
            // on to the text and JSON path.
            if ((byte.class.equals(componentType))) {
                //noinspection unchecked
                return body.bytes();
            }
        }

        if ((InputStream.class.equals(type))) {
            return body.byteStream();
        }

        if (Bitmap.class.equals(type)) {
            return BitmapFactory.decodeStream(body.byteStream());
        }

        String text;
        try {
            // The body can be read only once, so this single text copy serves logging, the String
            // case and Gson parsing.
            text = body.string();
        } catch (IOException e) {
            String msg = mApplication.getString(R.string.http_data_explain_error);
            throw new DataException(msg, e);
        }

        EasyLog.json(httpRequest, text);
        if (String.class.equals(type)) {
            return text;
        }

        Object result;
        try {
            result = GsonFactory.getSingletonGson().fromJson(text, type);
        } catch (JsonSyntaxException e) {
            String msg = mApplication.getString(R.string.http_data_explain_error);
            throw new DataException(msg, e);
        }

        if (result instanceof HttpData) {
            HttpData httpData = (HttpData) result;
            // The date header is stored and passed to the server time-offset tracker before the
            // code check, so this happens even when the business code fails.
            String responseDate = response.header("date");
            httpData.setResponseDate(responseDate);
            TimeUtils.saveServerTimeDifference(responseDate);
            // Codes 40015, 40029 and 40030 skip the success check and return as normal results.
            // Any other code except 10000 raises ResultException with text looked up by code, with
            // the server message passed along.
            if (httpData.getCode() != 40015 && httpData.getCode() != 40029 && httpData.getCode() != 40030) {
                if (!httpData.isSuccess()) {
                    String msg = BusinessCodeManager.getInstance().getMessage(httpData.getCode(), httpData.getMsg());
                    throw new ResultException(msg, httpData);
                }
            }
        }

        return result;
    }

    @Override
    public Type getType(Object object) {
        return RequestTypeResolver.resolveType(this, object);
    }

    /**
     * 异常转换
     */
    @NonNull
    @Override
    public Exception requestFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {
        // Only exceptions already typed as HttpException are logged here, and they pass through
        // unchanged.
        if (e instanceof HttpException) {
            logError(httpRequest, e);
            return e;
        }

        // SocketTimeoutException and UnknownHostException are IOException subclasses and must be
        // handled before the general IOException branch.
        if (e instanceof SocketTimeoutException) {
            return new TimeoutException(mApplication.getString(R.string.http_server_out_time), e);
        }

        if (e instanceof UnknownHostException) {
            ConnectivityManager cm = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A failed host lookup with a connected active network is reported as a server error,
            // and otherwise as a network error.
            if (networkInfo != null && networkInfo.isConnected()) {
                return new ServerException(mApplication.getString(R.string.http_server_error), e);
            } else {
                return new NetworkException(mApplication.getString(R.string.http_network_error), e);
            }
        }

        // This exception is returned as is, without conversion or logging.
        if (e instanceof NoAvailableNodeException) {
            return e;
        }

        if (e instanceof IOException) {
            return new CancelException(
                    mApplication.getString(R.string.http_request_io_fail), e);
        }

        return new HttpException(e.getMessage(), e);
    }

    @NonNull
    @Override
    public Exception downloadFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {
        // The three download-specific exceptions keep their identity and only get a localized
        // message; for ResponseException it is rebuilt from the response's code and message.
        // Everything else goes through requestFail.
        if (e instanceof ResponseException) {
            ResponseException exception = (ResponseException) e;
            Response response = exception.getResponse();
            exception.setMessage(String.format(
                    mApplication.getString(R.string.http_response_error),
                    response.code(), response.message()));
            return exception;
        }

        if (e instanceof NullBodyException) {
            NullBodyException exception = (NullBodyException) e;
            exception.setMessage(mApplication.getString(R.string.http_response_null_body));
            return exception;
        }

        if (e instanceof FileMD5Exception) {
            FileMD5Exception exception = (FileMD5Exception) e;
            exception.setMessage(mApplication.getString(R.string.http_response_md5_error));
            return exception;
        }

        return requestFail(httpRequest, e);
    }

    /**
     * 输出网络请求错误日志
     */
    public final void logError(HttpRequest<?> httpRequest, Exception httpException) {
        // The logged URL is the server host followed by the API path, and a request that fails to
        // serialize is logged with an empty body.
        String url = httpRequest.getRequestServer().getHost() + httpRequest.getRequestApi().getApi();
        String method = httpRequest.getRequestMethod();
        String requestBody = "";
        String responseBody = "";
        String logMessage;

        try {
            requestBody = GsonUtils.toJson(httpRequest.getRequestApi());
        } catch (Exception ignored) {
        }

        // For business failures, the trace id goes in the response-body slot and the message names
        // the business code; other exceptions log only their message.
        if (httpException instanceof ResultException) {
            HttpData httpData = ((ResultException) httpException).getHttpData();
            responseBody = httpData.getTraceId();
            logMessage = "code: " + httpData.getCode() + ", message: " + httpData.getMessage();
        } else {
            logMessage = "exception: " + httpException.getMessage();
        }

        LoganHelper.getInstance().logHttpBodyFirst("『IM-BUSINESS』", url, method, requestBody, responseBody, logMessage);
        RecordHelper.getInstance().recordHttpSimple(url, method, requestBody, responseBody, logMessage, null);
    }
}
