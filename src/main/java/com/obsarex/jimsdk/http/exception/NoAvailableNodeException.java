/*
 * A checked IOException subtype with a message and optional cause, so it fits methods declared to
 * throw IOException.
 */
package com.obsarex.jimsdk.http.exception;

import java.io.IOException;

/**
 * 无可用节点时抛出。
 */
public class NoAvailableNodeException extends IOException {
    public NoAvailableNodeException(String detailMessage) { super(detailMessage); }
    public NoAvailableNodeException(String detailMessage, Throwable cause) { super(detailMessage, cause); }
}
