package com.dradario.network;

/**
 * Build constants of the network module (only the fields the code reads).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    /**
     * Race requests go direct, not through a system proxy.
     */
    public static final boolean DISABLE_PROXY = true;
}
