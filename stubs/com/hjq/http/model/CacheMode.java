// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.model;

public enum CacheMode {
    /** No cache of our own: every request goes to the server */
    DEFAULT
}
