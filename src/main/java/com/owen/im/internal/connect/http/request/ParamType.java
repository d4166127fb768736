/*
 * Param encodings: HttpClient treats FORM specially, and URL and JSON alike.
 */
package com.owen.im.internal.connect.http.request;

public enum ParamType {
    URL, FORM, JSON;
}
