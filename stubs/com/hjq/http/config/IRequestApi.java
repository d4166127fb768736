// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.config;

public interface IRequestApi {
    /** Path of the request, appended to the server host. */
    String getApi();
}
