// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;
import unnamed.RequestTypeResolver;

public interface IRequestHandler {
    /** Turns a response into the object of the given type, or throws. */
    Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    /** Maps a failure of a request to the exception handed to the listener. */
    Exception requestFail(HttpRequest<?> httpRequest, Exception e);

    default Exception downloadFail(HttpRequest<?> httpRequest, Exception e) {
        return requestFail(httpRequest, e);
    }

    default Object readCache(HttpRequest<?> httpRequest, Type type, long cacheTime) {
        return null;
    }

    default boolean writeCache(HttpRequest<?> httpRequest, Response response, Object result) {
        return false;
    }

    /** Type of the result that the given listener or ResponseClass expects. */
    default Type getType(Object object) {
        return RequestTypeResolver.resolveType(this, object);
    }
}
