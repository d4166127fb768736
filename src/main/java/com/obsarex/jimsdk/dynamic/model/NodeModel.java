/*
 * Mutable record for one probed node, grouped by key in IDNodeCacheManage and updated in place by
 * RequestCall after each probe, which sets availability, times, and for a success the score and
 * success count.
 */
package com.obsarex.jimsdk.dynamic.model;

/**
 * 动态节点：节点地址、可用状态与测速结果
 */
public class NodeModel {
    /**
     * Cache key; IDNodeCacheManage keeps one list per distinct value.
     */
    private String key;
    private String node;
    /**
     * RequestCall adds 1 for each successful probe and never lowers it.
     */
    private int score;
    private boolean available;
    /**
     * Milliseconds from sending to getting the response or the failure.
     */
    private long responseTime;
    private int successCount;
    /**
     * Same as responseTime after a completed request, but Long.MAX_VALUE when the request threw.
     */
    private long latency;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public long getLatency() {
        return latency;
    }

    public void setLatency(long latency) {
        this.latency = latency;
    }

    @Override
    public String toString() {
        // Leaves out key and responseTime.
        return "NodeModel{node='" + node + "', score=" + score + ", available=" + available
                + ", successCount=" + successCount + ", latency=" + latency + '}';
    }
}
