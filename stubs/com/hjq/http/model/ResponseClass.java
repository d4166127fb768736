// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.model;

/** Subclassed anonymously so that its type argument names the type of a synchronous result. */
public abstract class ResponseClass<T> {
}
