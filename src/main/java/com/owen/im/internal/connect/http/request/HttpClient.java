/*
 * Static HTTP helper that sends RequestParams through TcpHttpClient when useTcp is set, or
 * otherwise through a shared OkHttpClient against baseUrl. Sync methods return the parsed value or
 * null. Async methods deliver the value to a Callback, whose generic type argument decides the
 * result type. Responses are expected as a JSON envelope with code, message and data, which
 * parseBody turns into the data value or a FailHttpCodeException. For the OkHttp path, setBaseUrl
 * and setOkHttpClient must be called first, and each method recycles its RequestParams right after
 * building the request.
 */
package com.owen.im.internal.connect.http.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {

    /**
     * Shared Gson for request bodies, query building and envelope parsing.
     */
    public static final Gson gson = GsonFactory.getSingletonGson();
    /**
     * Only used to pretty-print params and responses into log-style strings.
     */
    public static Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Prefix joined to each request path by buildUrl; stays null until setBaseUrl is called.
     */
    public static String baseUrl;

    public static OkHttpClient okHttpClient;

    /**
     * Defaults to true. Until setUseTcp(false), every call except requestHttp with useHttpMode
     * true goes to TcpHttpClient.
     */
    public static boolean useTcp = true;

    /**
     * Posts with useHttpMode false, so the transport follows useTcp.
     */
    public static <T> T request(RequestParams params, final TypeToken<T> typeToken) throws Exception {
        return requestHttp(params, false, typeToken);
    }

    public static boolean isUseTcp() {
        return useTcp;
    }

    public static void setUseTcp( boolean useTcp) {
        HttpClient.useTcp = useTcp;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * GET-style request. enableSsl only reaches the TCP path; the OkHttp path ignores it.
     */
    public static <T> T requestSync(RequestParams params, final TypeToken<T> typeToken, boolean enableSsl) throws Exception {
        if (useTcp) {
            return TcpHttpClient.getSync(params, typeToken, enableSsl);
        }

        // The message asks the caller to call setOkhttpClient before use.
        if (okHttpClient == null) {
            throw new IllegalArgumentException("使用前请先调用setOkhttpClient方法");
        }

        String url = buildUrl(params.getPath());

        Request request;
        // FORM sends the params as a POST form. URL, JSON and a null type send a GET whose query
        // is built from the params.
        if (params.getParamType() == ParamType.FORM) {
            FormBody body = toFormBody(params.getParams());
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
        } else {
            // The params map goes to JSON and back so appendQuery can read it as a flat map of
            // values.
            String urlWithQuery = appendQuery(url, gson.toJson(params.getParams()));
            request = new Request.Builder()
                    .url(urlWithQuery)
                    .build();
        }

        String requestMsg = String.format("request url: %s\nrequest params: %s", url, prettyGson.toJson(params.getParams()));

        // Recycling resets and pools this object, so it must come after the last read of params;
        // the built Request already holds everything needed.
        params.recycle();


        // try-with-resources closes the response on every exit, including the throw below.
        try (Response response = okHttpClient.newCall(request).execute()) {
            String responseBody = response.body() != null ? response.body().string() : "";

            // A non-2xx status leaves the method as an IOException, not as a null result.
            if (!response.isSuccessful()) {
                String errorMsg = String.format("response url: %s\nresponse content: %s", url, responseBody);
                throw new IOException("Unexpected code " + response);
            }


            try {
                String responseMsg = String.format("response url: %s\nresponse content: %s", url, prettyGson.toJson(JsonParser.parseString(responseBody)));

                T json = parseBody(responseBody, typeToken.getType());
                return json;
            } catch (Exception e) {
                // any parse or server error yields null here
            }
        }

        return null;
    }

    /**
     * useHttpMode true forces the OkHttp path even when useTcp is set.
     */
    public static <T> T requestHttp(RequestParams params, boolean useHttpMode, final TypeToken<T> typeToken) throws Exception {
        if (useTcp && !useHttpMode) {
            return TcpHttpClient.postSync(params, typeToken);
        }

        if (okHttpClient == null) {
            throw new IllegalArgumentException("使用前请先调用setOkhttpClient方法");
        }

        RequestBody body = null;
        if (params.getParamType() == ParamType.FORM) {
            body = toFormBody(params.getParams());
        } else {
            // A body already set on the params wins over the params map for any non-FORM type;
            // otherwise the map is sent as a JSON object.
            body = params.getBody();
            if (body == null) {
                body = RequestBody.create(gson.toJson(params.getParams()),
                        MediaType.parse("application/json; charset=utf-8"));
            }
        }

        String url = buildUrl(params.getPath());

        String requestMsg = String.format("request url: %s\nrequest params: %s", url, prettyGson.toJson(params.getParams()));

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();


        // As in requestSync, recycling must follow the last use of params.
        params.recycle();


        try (Response response = okHttpClient.newCall(request).execute()) {
            String responseBody = response.body() != null ? response.body().string() : "";

            if (!response.isSuccessful()) {
                String errorMsg = String.format("response url: %s\nresponse content: %s", url, responseBody);
                throw new IOException("Unexpected code " + response);
            }


            try {
                String responseMsg = String.format("response url: %s\nresponse content: %s", url, prettyGson.toJson(JsonParser.parseString(responseBody)));

                T json = parseBody(responseBody, typeToken.getType());
                return json;
            } catch (FailHttpCodeException e) {
                e.printStackTrace();
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Asynchronous form of requestSync: FORM posts a form body, any other type sends a GET with
     * the params as a query. Over TCP each failure is wrapped in a new Exception, so the original
     * becomes its cause.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void getAsync(RequestParams params, final Callback callback) {
        if (useTcp) {
            TcpHttpClient.getAsync(params, new TcpHttpClient.Callback<Object>() {
                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(new Exception(e));
                }

                @Override
                public void onSuccess(Object response) {
                    callback.onSuccess(response);
                }
            }, true, getCallbackType(callback), null);
            return;
        }

        if (okHttpClient == null) {
            throw new IllegalArgumentException("使用前请先调用setOkhttpClient方法");
        }

        String url = buildUrl(params.getPath());

        Request request;
        if (params.getParamType() == ParamType.FORM) {
            request = new Request.Builder().url(url).post(toFormBody(params.getParams())).build();
        } else {
            request = new Request.Builder().url(appendQuery(url, gson.toJson(params.getParams()))).build();
        }
        params.recycle();

        // OkHttp runs these callbacks on its own worker thread, not on the caller's thread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed here because this branch never reads the body; on
                // success, reading the body with string() closes it.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure(new IOException("Unexpected code " + response));
                    return;
                }

                String body = response.body().string();

                Object result;

                try {
                    // The result type comes from the callback's generic argument; see
                    // resolveCallbackType.
                    Type type = HttpClient.getCallbackType(callback);
                    result = HttpClient.parseResponse(body, type);

                    callback.onSuccess(result);
                } catch (FailHttpCodeException e) {
                    callback.onFailure(e);
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Asynchronous form of requestHttp (POST); over TCP each failure is wrapped in a new
     * Exception, so the original becomes its cause.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void postAsync(RequestParams params, final Callback callback) {
        if (useTcp) {
            TcpHttpClient.postAsync(params, new TcpHttpClient.Callback<Object>() {
                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(new Exception(e));
                }

                @Override
                public void onSuccess(Object response) {
                    callback.onSuccess(response);
                }

            }, true, getCallbackType(callback), null);
            return;
        }

        if (okHttpClient == null) {
            throw new IllegalArgumentException("使用前请先调用setOkhttpClient方法");
        }

        RequestBody body;
        if (params.getParamType() == ParamType.FORM) {
            body = toFormBody(params.getParams());
        } else {
            body = params.getBody();
            if (body == null) {
                body = RequestBody.create(gson.toJson(params.getParams()),
                        MediaType.parse("application/json; charset=utf-8"));
            }
        }

        final String url = buildUrl(params.getPath());
        Request request = new Request.Builder().url(url).post(body).build();
        params.recycle();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so an error response can still be
                // formatted.
                String body = response.body() != null ? response.body().string() : "";

                if (!response.isSuccessful()) {
                    String errorMsg = String.format("response url: %s\nresponse content: %s", url, body);

                    callback.onFailure(new IOException("Unexpected code " + response));
                    return;
                }

                Object result;

                try {
                    // Body text that is not JSON throws here and reaches onFailure before
                    // parseResponse runs.
                    String responseMsg = String.format("response url: %s\nresponse content: %s", url, HttpClient.prettyGson.toJson(JsonParser.parseString(body)));

                    Type type = HttpClient.getCallbackType(callback);
                    result = HttpClient.parseResponse(body, type);

                    callback.onSuccess(result);
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        });
    }

    public static String buildUrl(String path) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new IllegalArgumentException("使用前请先调用setBaseUrl方法");
        }
        return String.format("%s%s", baseUrl, path);
    }

    /**
     * Each value is sent as its String.valueOf text, so a null value goes out as the text null.
     */
    public static FormBody toFormBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return builder.build();
    }

    /**
     * Turns a JSON object string into query pairs. For url a?x=1 and params {"b":"c d"}, it adds &
     * and then b=c+d, giving a?x=1&b=c+d. Empty input, unparseable JSON or an empty object returns
     * the url unchanged. Only values are URL-encoded; keys go in as they are.
     */
    public static String appendQuery(String url, String params) {
        if (params == null || params.isEmpty()) {
            return url;
        }

        Map<?, ?> paramMap;
        try {
            paramMap = gson.fromJson(params, Map.class);
        } catch (Exception e) {
            return url;
        }

        if (paramMap == null || paramMap.isEmpty()) {
            return url;
        }

        StringBuilder sb = new StringBuilder(url);

        // Adds ? when there is no query yet, or & when a query exists and does not already end in
        // a separator.
        if (!url.contains("?")) {
            sb.append("?");
        } else if (!(url.endsWith("&") || url.endsWith("?"))) {
            sb.append("&");
        }

        boolean isFirst = true;
        for (Map.Entry<?, ?> entry : paramMap.entrySet()) {
            if (!isFirst) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(encodeQueryValue(entry.getValue()));
            isFirst = false;
        }

        return sb.toString();
    }

    /**
     * Falls back to the raw text only if UTF-8 were unsupported, which Java platforms must
     * provide.
     */
    private static String encodeQueryValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Reads the envelope {code, message, data}, where code 10000 means success. On success, data
     * is converted to type. A missing data key converts the JSON literal true, so a Boolean caller
     * gets true, and "data":null yields null. Any other code, for example 40001 with message x,
     * throws FailHttpCodeException(40001, x).
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseBody(String responseBody, Type type) throws FailHttpCodeException {
        JsonObject obj;
        JsonElement data;
        int code;
        String message;

        obj = gson.fromJson(responseBody, JsonObject.class);
        code = obj.get("code").getAsInt();
        if (code != 10000) {
            message = obj.get("message").getAsString();
            throw new FailHttpCodeException(code, message);
        }
        if (!obj.has("data")) {
            return gson.fromJson("true", type);
        }

        data = obj.get("data");
        if (data.isJsonNull()) {
            return null;
        } else {
            return gson.fromJson(data, type);
        }
    }

    /**
     * Untyped alias of parseBody used by the async callbacks, whose result type is known only at
     * run time.
     */
    public static Object parseResponse(String responseBody, Type type) throws FailHttpCodeException {
        return parseBody(responseBody, type);
    }

    public static Type getCallbackType(Callback callback) {
        return resolveCallbackType(callback);
    }

    /**
     * Takes the first type argument of the first generic interface on the callback's class. An
     * anonymous new Callback<UserInfo>() {} returns UserInfo. A lambda fails with
     * ClassCastException, and a class with no direct interface fails with
     * ArrayIndexOutOfBoundsException.
     */
    @SuppressWarnings("rawtypes")
    public static <T> Type resolveCallbackType(Callback<T> callback) {
        Class<?> callbackClass = callback.getClass();
        Type[] genericInterfaces = callbackClass.getGenericInterfaces();

        ParameterizedType callbackInterface = (ParameterizedType) genericInterfaces[0];
        Type[] typeArguments = callbackInterface.getActualTypeArguments();

        return typeArguments[0];
    }

    /**
     * Receives async results; T also tells HttpClient which type to parse the data into.
     */
    public interface Callback<T> {
        void onFailure(Exception e);

        void onSuccess(T data);
    }

}
