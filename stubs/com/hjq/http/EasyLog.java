// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http;

import android.util.Log;

import com.hjq.http.request.HttpRequest;

public final class EasyLog {

    private static final String TAG = "EasyHttp";

    /** Writes a line to the log when logging is on. */
    public static void print(HttpRequest<?> request, String log) {
        EasyConfig config = EasyConfig.getInstance();
        if (config != null && config.isLogEnabled() && log != null) {
            Log.d(TAG, log);
        }
    }

    /** Writes a JSON text to the log when logging is on. */
    public static void json(HttpRequest<?> request, String json) {
        print(request, json);
    }
}
