package com.obsarex.base.oss.minio.model;

/**
 * Where files are uploaded: the file server's base URL (set from the boot config) and the read
 * timeout in seconds.
 */
public class Config {
    public static String serverUrl = "";
    public static int timeoutSeconds = 60;
}
