/*
 * Models a configuration result with version and app identifiers, three client credential strings,
 * a bucket and a tree of endpoints. EndpointsBean holds an http and a tcp EndpointBean, and each
 * of those holds an ipList and a dnsList of NodeInfo entries. Gson's SerializedName maps the JSON
 * keys is_merge_version and ping_interval_second onto isMerge and interval. Each toString builds
 * JSON-like text with an "@class" entry and hands nested objects and lists to JsonHelper, while
 * the outer one reports the credentials only as empty or not-empty.
 */
package com.dradario.network.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dradario.network.util.JsonHelper;

import java.io.Serializable;
import java.util.List;

public class RaceOssResultEntity {
    private String version;
    private String appKey;
    private String appName;
    private String clientCer;
    private String clientP12;
    private String clientKey;
    private EndpointsBean endpoints;
    /**
     * Gson reads this flag from is_merge_version; without the annotation it would look for the key
     * isMerge.
     */
    @SerializedName("is_merge_version")
    private boolean isMerge;
    /**
     * Read from ping_interval_second; the field stays 0 unless a value is set.
     */
    @SerializedName("ping_interval_second")
    private int interval;
    /**
     * Its type is nested in NavConfigEntity; toString renders it through JsonHelper.toJsonObject.
     */
    private NavConfigEntity.NavBucket bucket;

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public NavConfigEntity.NavBucket getBucket() {
        return bucket;
    }

    public String getClientCer() {
        return clientCer;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getClientP12() {
        return clientP12;
    }

    public EndpointsBean getEndpoints() {
        return endpoints;
    }

    public int getInterval() {
        return interval;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Paired with setMerge rather than setIsMerge, so JavaBeans naming sees a property called
     * merge.
     */
    public boolean isMerge() {
        return isMerge;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBucket(NavConfigEntity.NavBucket bucket) {
        this.bucket = bucket;
    }

    public void setClientCer(String clientCer) {
        this.clientCer = clientCer;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setClientP12(String clientP12) {
        this.clientP12 = clientP12;
    }

    public void setEndpoints(EndpointsBean endpoints) {
        this.endpoints = endpoints;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMerge(boolean merge) {
        isMerge = merge;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(512);
        sb.append("{");
        sb.append("\"@class\":").append("\"RaceOssResultEntity\"");
        sb.append(",\"version\":\"").append(version).append("\"");
        sb.append(",\"appKey\":\"").append(appKey).append("\"");
        sb.append(",\"appName\":\"").append(appName).append("\"");
        // TextUtils.isEmpty treats null and zero-length text alike, so both print "empty"; any
        // other value prints "not-empty", and the content itself is never written. The same holds
        // for clientP12 and clientKey.
        sb.append(",\"clientCer\":\"").append(TextUtils.isEmpty(clientCer) ? "empty" : "not-empty").append("\"");
        sb.append(",\"clientP12\":\"").append(TextUtils.isEmpty(clientP12) ? "empty" : "not-empty").append("\"");
        sb.append(",\"clientKey\":\"").append(TextUtils.isEmpty(clientKey) ? "empty" : "not-empty").append("\"");
        sb.append(",\"endpoints\":").append(JsonHelper.toJsonObject(endpoints));
        sb.append(",\"isMerge\":").append(isMerge);
        sb.append(",\"interval\":").append(interval);
        sb.append(",\"bucket\":").append(JsonHelper.toJsonObject(bucket));
        sb.append("}");
        return sb.toString();
    }

    /**
     * The no-arg constructor leaves http and tcp null until their setters are called.
     */
    public static class EndpointsBean implements Serializable {

        private EndpointBean http;
        private EndpointBean tcp;

        public EndpointsBean() {
        }

        public EndpointBean getHttp() {
            return http;
        }

        public EndpointBean getTcp() {
            return tcp;
        }

        public void setHttp(EndpointBean http) {
            this.http = http;
        }

        public void setTcp(EndpointBean tcp) {
            this.tcp = tcp;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(256);
            sb.append("{");
            sb.append("\"@class\":").append("\"EndpointsBean\"");
            sb.append(",\"http\":").append(JsonHelper.toJsonObject(http));
            sb.append(",\"tcp\":").append(JsonHelper.toJsonObject(tcp));
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Has no no-arg constructor, so code must supply an ip to build one; sort starts at 0 until
     * setSort is called.
     */
    public static class NodeInfo implements Serializable {

        private String ip;
        private int sort;

        public NodeInfo(String ip) {
            this.ip = ip;
        }

        public String getIp() {
            return ip;
        }

        public int getSort() {
            return sort;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(128);
            sb.append("{");
            sb.append("\"@class\":").append("\"NodeInfo\"");
            sb.append(",\"ip\":\"").append(ip).append("\"");
            sb.append(",\"sort\":").append(sort);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Like EndpointsBean and NodeInfo, this class implements Serializable, so an EndpointsBean
     * whose http or tcp is non-null can be Java-serialized.
     */
    public static class EndpointBean implements Serializable {
        private List<NodeInfo> ipList;
        private List<NodeInfo> dnsList;

        public List<NodeInfo> getDnsList() {
            return dnsList;
        }

        public List<NodeInfo> getIpList() {
            return ipList;
        }

        public void setDnsList(List<NodeInfo> dnsList) {
            this.dnsList = dnsList;
        }

        public void setIpList(List<NodeInfo> ipList) {
            this.ipList = ipList;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(256);
            sb.append("{");
            sb.append("\"@class\":").append("\"EndpointBean\"");
            // Both NodeInfo lists go through JsonHelper.toJsonArray, and its output is appended
            // unquoted.
            sb.append(",\"ipList\":").append(JsonHelper.toJsonArray(ipList));
            sb.append(",\"dnsList\":").append(JsonHelper.toJsonArray(dnsList));
            sb.append("}");
            return sb.toString();
        }
    }

}
