/*
 * Probes one node by requesting its address plus Api.health and records the outcome on the same
 * NodeModel, which it returns. A successful response adds one to successCount and score and marks
 * the node available. An unsuccessful status marks it unavailable. An exception marks it
 * unavailable with latency Long.MAX_VALUE.
 */
package com.obsarex.jimsdk.dynamic.thread;

import com.obsarex.base.http.api.Api;
import com.obsarex.jimsdk.dynamic.model.NodeModel;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 对一个节点发起一次探测请求，记录成功次数与时延
 */
public class RequestCall implements Callable<NodeModel> {

    private final OkHttpClient httpClient;
    private final NodeModel nodeModel;

    public RequestCall(OkHttpClient httpClient, NodeModel nodeModel) {
        this.httpClient = httpClient;
        this.nodeModel = nodeModel;
    }

    @Override
    public NodeModel call() {
        String host = nodeModel.getNode();
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "https://" + host;
        }
        long start = System.currentTimeMillis();
        // try-with-resources closes the response and returns its connection to the client.
        try (Response response = httpClient.newCall(new Request.Builder().url(host + Api.health).build()).execute()) {
            long cost = System.currentTimeMillis() - start;
            nodeModel.setResponseTime(cost);
            nodeModel.setLatency(cost);
            if (response.isSuccessful()) {
                nodeModel.setSuccessCount(nodeModel.getSuccessCount() + 1);
                nodeModel.setScore(nodeModel.getScore() + 1);
                nodeModel.setAvailable(true);
            } else {
                nodeModel.setAvailable(false);
            }
        } catch (Exception e) {
            // Time to failure is still recorded as the response time.
            nodeModel.setResponseTime(System.currentTimeMillis() - start);
            nodeModel.setLatency(Long.MAX_VALUE);
            nodeModel.setAvailable(false);
        }
        return nodeModel;
    }
}
