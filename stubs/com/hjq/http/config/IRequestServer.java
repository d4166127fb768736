// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import unnamed.RequestConfigDefaults;

public interface IRequestServer extends IRequestClient, IRequestType {
    /** Base address of the server, e.g. http://127.0.0.1:8080 */
    String getHost();

    default CacheMode getCacheMode() {
        return RequestConfigDefaults.defaultCacheMode(this);
    }

    default long getCacheTime() {
        return RequestConfigDefaults.defaultCacheTimeout(this);
    }

    @Override
    default BodyType getBodyType() {
        return RequestConfigDefaults.defaultBodyType(this);
    }
}
