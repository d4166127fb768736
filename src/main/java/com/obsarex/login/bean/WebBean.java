package com.obsarex.login.bean;

/**
 * What a web page hands back through the JS bridge (captcha result).
 */
public class WebBean {
    private String data;
    private int ret;
    private int errorCode;
    private String ticket;

    public String getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getTicket() {
        return ticket;
    }
}
