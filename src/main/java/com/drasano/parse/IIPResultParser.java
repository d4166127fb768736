/*
 * Callbacks for an IP lookup: one turns a response body into a result, the other receives
 * failures.
 */
package com.drasano.parse;

public interface IIPResultParser {
    String parse(String url, String result) throws Exception;
    void onError(String url, Throwable e);
}
