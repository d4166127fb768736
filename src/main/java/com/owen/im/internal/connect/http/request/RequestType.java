/*
 * Empty marker interface with no methods; RequestParams implements it.
 */
package com.owen.im.internal.connect.http.request;

public interface RequestType {
}
