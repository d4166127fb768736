/*
 * Turns failures from the TCP-carried HTTP layer and from plain Java networking into the HTTP
 * library's exception types, each with a localized message for the user. Each static message
 * helper reads a string resource through the app context and falls back to fixed Chinese text when
 * that lookup throws. convertException tests the throwable in a fixed order and picks the
 * exception class from the HTTP status code, from keywords in the error text, or from the
 * throwable's own class. handle only delegates to it, so the same mapping works both statically
 * and through the handler interface.
 */
package com.obsarex.jimsdk.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.obsarex.imsdk.R;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;
import com.owen.im.internal.connect.http.exception.FailHttpRequestException;
import com.owen.im.internal.connect.http.request.IExceptionHandler;
import com.owen.im.proto.message.ResponseMessage;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * TCP HTTP Exception Handler
 * 自定义异常处理类，用于处理HTTP异常
 */
@SuppressLint("DefaultLocale")
public class TcpHttpExceptionHandler implements IExceptionHandler {
    /**
     * Like the other no-argument helpers, this returns the resource string when it loads and the
     * hard-coded text when getApp or getString throws.
     */
    public static String requestCancelMessage() {
        String msg;
        try {
            msg = Utils.getApp().getString(R.string.http_request_cancel);
        } catch (Exception e) {
            msg = "请求已取消";
        }
        return msg;
    }

    public static String responseErrorMessage(int httpCode, String reasonPhrase) {
        String msg;
        try {
            String format = Utils.getApp().getString(R.string.http_response_error);
            if (!TextUtils.isEmpty(reasonPhrase)) {
                // The resource format takes two arguments, the code and the phrase; a null or
                // empty phrase is replaced by an empty string, so (404, null) formats with 404 and
                // "".
                msg = String.format(format, httpCode, reasonPhrase);
            } else {
                msg = String.format(format, httpCode, "");
            }
        } catch (Exception e) {
            // This runs only when loading or formatting the resource throws; the fixed pattern
            // uses %d, so the code must stay an int.
            msg = String.format("请求失败 (%d: %s)", httpCode, reasonPhrase);
        }
        return msg;
    }

    public static String dataParseErrorMessage() {
        String msg;
        try {
            msg = Utils.getApp().getString(R.string.http_data_explain_error);
        } catch (Exception e) {
            msg = "数据解析异常";
        }
        return msg;
    }

    public static String ioErrorMessage() {
        String msg;
        try {
            msg = Utils.getApp().getString(R.string.http_request_io_fail);
        } catch (Exception e) {
            msg = "请求IO异常";
        }
        return msg;
    }

    public static String networkErrorMessage() {
        String msg;
        try {
            msg = Utils.getApp().getString(R.string.http_network_error);
        } catch (Exception e) {
            msg = "网络连接异常";
        }
        return msg;
    }

    public static String serverErrorMessage() {

        String msg;
        try {
            msg = Utils.getApp().getString(R.string.http_server_error);
        } catch (Exception e) {
            msg = "服务器异常";
        }
        return msg;
    }

    public static String serverErrorMessageWithCode(int httpCode, String reasonPhrase) {
        String msg;
        try {
            String format = Utils.getApp().getString(R.string.http_server_error);
            if (!TextUtils.isEmpty(reasonPhrase)) {
                // This uses the plain server-error text as a prefix rather than a format resource,
                // so (503, "Service Unavailable") gives "<server error text> (503: Service
                // Unavailable)" and an empty phrase gives "<server error text> (503)".
                msg = String.format("%s (%d: %s)", format, httpCode, reasonPhrase);
            } else {
                msg = String.format("%s (%d)", format, httpCode);
            }
        } catch (Exception e) {
            msg = String.format("服务器异常 (%d: %s)", httpCode, reasonPhrase);
        }
        return msg;
    }

    public static String timeoutMessage() {
        String msg;
        try {
            msg = Utils.getApp().getString(R.string.http_server_out_time);
        } catch (Exception e) {
            msg = "请求超时";
        }
        return msg;
    }

    public static Exception convertException(Throwable e, String url) {
        // A null input yields a generic HttpException, and an existing HttpException is returned
        // unchanged so it is not wrapped twice. Every other result keeps the original throwable as
        // its cause.
        if (e == null) {
            return new HttpException("Unknown error occurred");
        }

        // 如果已经是 HttpException，直接返回
        if (e instanceof HttpException) {
            return (Exception) e;
        }

        // 根据不同异常类型进行转换
        if (e instanceof FailHttpCodeException) {
            FailHttpCodeException ex = (FailHttpCodeException) e;
            // The branches run in order: 5xx first, then the exact codes 408, 444 and 499, and
            // only then the general 4xx range, so 499 becomes a cancellation rather than a client
            // error. For example, 450 becomes a ResponseException, while 302 falls through to
            // "HTTP error: 302 <reason>".
            int code = ex.getCode();
            String reasonPhrase = ex.getMsg();

            // 根据 HTTP 状态码确定异常类型
            if (code >= 500) {
                // 5xx 服务器错误
                return new ServerException(serverErrorMessageWithCode(code, reasonPhrase), e);
            } else if (code == 408) {
                // 408 请求超时
                return new TimeoutException(timeoutMessage(), e);
            } else if (code == 444) {
                // 444 网络错误（Nginx 特定状态码）
                return new NetworkException(networkErrorMessage(), e);
            } else if (code == 499) {
                // 499 请求已取消（Nginx 特定状态码）
                return new CancelException(requestCancelMessage(), e);
            } else if (code >= 400) {
                // 4xx 客户端错误
                return new ResponseException(responseErrorMessage(code, reasonPhrase), e, null);
            } else {
                // 其他错误码，使用通用 HttpException
                return new HttpException(String.format("HTTP error: %d %s", code, reasonPhrase), e);
            }
        }

        if (e instanceof FailHttpRequestException) {
            FailHttpRequestException ex = (FailHttpRequestException) e;
            String errorMessage = ex.getMessage();
            ResponseMessage responseMessage = ex.getResponse();

            // 根据错误消息关键词判断异常类型
            if (errorMessage != null) {
                // Keywords are tested on a lower-cased copy and the first match wins, so
                // "connection timeout" becomes a TimeoutException, not a NetworkException.
                String lowerMsg = errorMessage.toLowerCase();
                if (lowerMsg.contains("timeout") || lowerMsg.contains("超时")) {
                    return new TimeoutException(timeoutMessage(), e);
                } else if (lowerMsg.contains("network") || lowerMsg.contains("connection") ||
                        lowerMsg.contains("网络") || lowerMsg.contains("连接")) {
                    return new NetworkException(networkErrorMessage(), e);
                } else if (lowerMsg.contains("cancel") || lowerMsg.contains("取消")) {
                    return new CancelException(requestCancelMessage(), e);
                } else if (lowerMsg.contains("parse") || lowerMsg.contains("json") ||
                        lowerMsg.contains("解析")) {
                    return new DataException(dataParseErrorMessage(), e);
                }
            }

            // 根据 ResponseMessage 中的状态码判断
            if (responseMessage != null) {
                // The status is checked only when no keyword matched, and the response body stands
                // in as the reason phrase. For example, status 404 with body "not found" gives a
                // ResponseException mentioning both; statuses below 400 fall through.
                int status = responseMessage.getStatus();
                if (status >= 500) {
                    return new ServerException(serverErrorMessageWithCode(status, responseMessage.getBody()), e);
                } else if (status == 408) {
                    return new TimeoutException(timeoutMessage(), e);
                } else if (status >= 400) {
                    return new ResponseException(responseErrorMessage(status, responseMessage.getBody()), e, null);
                }
            }

            return new HttpException(errorMessage != null ? errorMessage : "TCP HTTP request failed", e);
        }

        // 处理超时异常
        if (e instanceof SocketTimeoutException || e instanceof java.util.concurrent.TimeoutException) {
            // SocketTimeoutException, ConnectException and UnknownHostException are IOException
            // subclasses, so these checks must stay above the IOException branch.
            return new TimeoutException(timeoutMessage(), e);
        }

        // 处理连接异常
        if (e instanceof ConnectException) {
            return new NetworkException(networkErrorMessage(), e);
        }

        if (e instanceof UnknownHostException) {
            // 检查是否有网络连接
            try {
                ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // A failed host lookup while a network reports itself connected counts as a server
                // problem. No active or connected network, or any error while querying the
                // connectivity service, counts as a network problem.
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    return new ServerException(serverErrorMessage(), e);
                } else {
                    return new NetworkException(networkErrorMessage(), e);
                }
            } catch (Exception ex) {
                return new NetworkException(networkErrorMessage(), e);
            }
        }

        // 处理 JSON 解析异常
        if (e instanceof JsonSyntaxException) {
            return new DataException(dataParseErrorMessage(), e);
        }

        // 处理 IO 异常
        if (e instanceof IOException) {
            String msg = e.getMessage();
            // An IOException whose message contains "cancel" in any case gets the cancellation
            // text; any other IOException is still a CancelException, but with the IO-failure
            // text.
            if (msg != null && msg.toLowerCase().contains("cancel")) {
                return new CancelException(requestCancelMessage(), e);
            }
            return new CancelException(ioErrorMessage(), e);
        }

        // 处理取消异常
        if (e instanceof InterruptedException) {
            return new CancelException(requestCancelMessage(), e);
        }

        // 默认情况：返回通用 HttpException
        return new HttpException(e.getMessage() != null ? e.getMessage() : "Unknown error", e);
    }

    /**
     * 将异常转换为对应的 HttpException 子类
     */
    @Override
    public Exception handle(Throwable e, String url) {
        return convertException(e, url);
    }
}
