package com.obsarex.base;

/**
 * Build constants of the base module (release build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
