/*
 * Turns exceptions from HTTP calls into text for the user and shows it. getErrorMessage tests the
 * exception's type in a fixed order and returns the text of the first match, ending with a generic
 * server error string. showError gets that text first. It then opens a dialog leading to the
 * wireless settings when a NetworkException arrives while the device reports no connection, and
 * otherwise shows the text as a toast.
 */
package com.obsarex.base.http;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.R;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.ShowDialog;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.obsarex.jimsdk.utils.NetworkUtils;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.drasano.Logger;

import java.net.ConnectException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

//http异常处理
public class HttpExceptionHandler {

    //获取http错误消息
    public static String getErrorMessage(Exception e) {
        if (e instanceof NetworkException) {
            return StringUtils.getString(R.string.network_error_tips);
        }
        if (e instanceof ResultException || e instanceof CancelException) {
            try {
                if (e instanceof ResultException) {
                    HttpData<?> data = ((ResultException) e).getHttpData();
                    int status = data.getCode();
                    // Only status 90018 is looked up in BusinessCodeManager, which receives both
                    // the code and the server's message; any other status falls through to the
                    // exception's own message.
                    if (status == 90018) {
                        return BusinessCodeManager.getInstance().getMessage(status, data.getMessage());
                    }
                }
            } catch (Exception ex) {
                // Any failure while reading the HttpData, such as a null payload, is only logged,
                // and the exception's own message is still returned.
                Logger.logMessageTrace(ex.getMessage());
            }
            return e.getMessage();
        }
        if (e instanceof ConnectException) {
            String errorMsg = e.getMessage();
            // Only an empty message gets the I/O failure text; a ConnectException that has a
            // message matches none of the later checks and returns the generic server error text.
            if (TextUtils.isEmpty(errorMsg))
                return StringUtils.getString(R.string.http_request_io_fail);
        }

        if (e instanceof TimeoutException ||
                e instanceof com.hjq.http.exception.TimeoutException) {
            return StringUtils.getString(R.string.http_server_out_time);
        }

        if (e instanceof CertificateException ||
                e instanceof SSLException) {
            // SSL证书认证问题
            return StringUtils.getString(R.string.ssl_error_title);
        }

        // Kept after the specific checks so that any type handled above keeps its own text.
        if (e instanceof HttpException){
            return StringUtils.getString(R.string.boot_im_connect_error_new);
        }

        return StringUtils.getString(R.string.common_server_error);
    }

    //显示错误信息
    public static void showError(Exception e) {
        String errorMsg = getErrorMessage(e);
        if (e instanceof NetworkException){
            // A NetworkException while the device still reports a connection falls through to the
            // toast with the network tips text.
            if (!NetworkUtils.isConnected()){
                showNetworkErrorDialog();
                return;
            }
        }
        ToastUtil.show(errorMsg);
    }

    public static void showNetworkErrorDialog(){
        new ShowDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle(StringUtils.getString(R.string.network_error_dialog_title))
                .setMessage(StringUtils.getString(R.string.network_error_dialog_content))
                .setConfirmText(StringUtils.getString(R.string.go_setting))
                .setListener(new ShowDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        // Opens the system wireless settings from whichever activity is on top
                        // when the user confirms, read again at that moment.
                        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                        ActivityUtils.getTopActivity().startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .build()
                .show();
    }

}
