package com.owen.im.net.listener.util;

/**
 * Misuse of the network listener, such as registering before init().
 */
public class NetworkException extends RuntimeException {
    public NetworkException(String message) {
        super(message);
    }
}
