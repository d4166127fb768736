/*
 * Holds one navigation domain configuration as four lists of NavBucket entries, an int type code
 * and a DNS status string, all set and read through plain accessors. The lists stay null until
 * their setters run, while type and dnsStatus have defaults. toString renders the lists through
 * JsonHelper.toJsonArray in a JSON-like string.
 */
package com.dradario.network.entity;

import com.dradario.network.util.JsonHelper;

import java.util.List;

public class NavConfigEntity {

    /** 备份域名桶 */
    private List<NavBucket> backList;
    /** aws 域名桶 */
    private List<NavBucket> awsList;
    /** 主域名桶 */
    private List<NavBucket> mainList;
    /** 内部相关的域名桶 */
    private List<NavBucket> innerList;
    /** 域名格式对应的type信息 */
    private int type = 0x00000111;
    /** dns状态，默认 "0" */
    private String dnsStatus = "0";

    public List<NavBucket> getAwsList() {
        return this.awsList;
    }

    public List<NavBucket> getBackList() {
        return this.backList;
    }

    public String getDnsStatus() {
        return this.dnsStatus;
    }

    public List<NavBucket> getInnerList() {
        return this.innerList;
    }

    public List<NavBucket> getMainList() {
        return this.mainList;
    }

    public int getType() {
        return this.type;
    }

    public void setAwsList(List<NavBucket> awsList) {
        this.awsList = awsList;
    }

    public void setBackList(List<NavBucket> backList) {
        this.backList = backList;
    }

    public void setDnsStatus(String dnsStatus) {
        this.dnsStatus = dnsStatus;
    }

    public void setInnerList(List<NavBucket> innerList) {
        this.innerList = innerList;
    }

    public void setMainList(List<NavBucket> mainList) {
        this.mainList = mainList;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // type is written bare while dnsStatus is quoted. The order differs from the field order:
        // type and dnsStatus first, then aws, back, main and inner.
        return "{"
            + "\"@class\":\"NavConfigEntity\""
            + ",\"type\":" + this.type
            + ",\"dnsStatus\":\"" + this.dnsStatus + "\""
            + ",\"awsList\":" + JsonHelper.toJsonArray(this.awsList)
            + ",\"backList\":" + JsonHelper.toJsonArray(this.backList)
            + ",\"mainList\":" + JsonHelper.toJsonArray(this.mainList)
            + ",\"innerList\":" + JsonHelper.toJsonArray(this.innerList)
            + "}";
    }

    /**
     * A single domain entry with its bucket type. Its only constructor takes both values, so every
     * instance starts with a url and a bucketType supplied by the caller.
     */
    public static class NavBucket {
        /** 域名 */
        private String url;
        /** 域名类型 */
        private String bucketType;

        /**
         * Stores both arguments as given, with no null or format check, and either can be replaced
         * later through its setter.
         */
        public NavBucket(String url, String bucketType) {
            this.url = url;
            this.bucketType = bucketType;
        }

        public String getBucketType() {
            return this.bucketType;
        }

        public String getUrl() {
            return this.url;
        }

        public void setBucketType(String bucketType) {
            this.bucketType = bucketType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "{"
                + "\"@class\":\"NavBucket\""
                + ",\"url\":\"" + this.url + "\""
                + ",\"bucketType\":\"" + this.bucketType + "\""
                + "}";
        }
    }
}
