/*
 * Static fixed request defaults: form body type, DEFAULT cache mode and a Long.MAX_VALUE cache
 * timeout. Each method ignores the server argument and returns the same value on every call.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

public final class RequestConfigDefaults {
    @NonNull
    public static BodyType defaultBodyType(IRequestServer requestServer) {
        return BodyType.FORM;
    }

    @NonNull
    public static CacheMode defaultCacheMode(IRequestServer requestServer) {
        return CacheMode.DEFAULT;
    }

    public static long defaultCacheTimeout(IRequestServer requestServer) {
        return Long.MAX_VALUE;
    }
}
