/*
 * Static HTTP listener hooks: start and end do nothing. A cached success is passed to onSucceed,
 * and the fromCache flag is dropped.
 */
package unnamed;

import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

public final class HttpListenerDispatch {
    public static void onHttpStart(OnHttpListener httpListener, Call call) {}

    public static void onHttpEnd(OnHttpListener httpListener, Call call) {}

    public static void onHttpSucceedCached(OnHttpListener httpListener, Object result, boolean fromCache) {
        httpListener.onSucceed(result);
    }
}
