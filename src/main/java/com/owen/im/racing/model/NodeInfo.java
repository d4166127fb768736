package com.owen.im.racing.model;

/**
 * One IM server address to race, with its group (sort): lower groups are raced first.
 */
public class NodeInfo {
    private String ip;
    private int sort;

    public NodeInfo(String ip, int sort) {
        this.ip = ip;
        this.sort = sort;
    }

    public String getIp() {
        return ip;
    }

    public int getSort() {
        return sort;
    }
}
