package com.obsarex.base.racing.models;

/**
 * One server that failed while booting, with the reason.
 */
public class BootErrorInfo {
    private String server;
    private String message;
}
