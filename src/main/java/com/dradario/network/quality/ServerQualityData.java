/*
 * Tracks the latest probe result for one endpoint and turns it into a 0–100 score. Identity fields
 * are copied at construction. All mutable state is read and written under the instance lock, so
 * probe threads and readers see consistent values.
 */
package com.dradario.network.quality;

import com.dradario.network.entity.IMServerListEntity;

/**
 * 单个 IM 服务器的检测数据：最近一次延迟、连通性、连续成功/失败次数
 */
public class ServerQualityData {
    private final String serverId;
    private final String ip;
    private final int port;
    /**
     * -1 until the first updateQuality call.
     */
    private long latency = -1;
    private boolean connected;
    private int consecutiveFailures;
    private int consecutiveSuccesses;

    public ServerQualityData(IMServerListEntity.IMServerEndpoint server) {
        this.serverId = server.getServerId();
        this.ip = server.getIp();
        this.port = server.getPort();
    }

    /**
     * 记录一次检测结果
     */
    public synchronized void updateQuality(long latency, boolean connected) {
        this.latency = latency;
        this.connected = connected;
        // A success resets the failure count and a failure resets the success count, so at most
        // one of them is non-zero.
        if (connected) {
            consecutiveSuccesses++;
            consecutiveFailures = 0;
        } else {
            consecutiveFailures++;
            consecutiveSuccesses = 0;
        }
    }

    /**
     * 质量评分 0-100：不可达为 0；延迟超过 600ms 每 10ms 扣 1 分，连续失败每次扣 5 分，
     * 连续成功超过 3 次每次加 1 分（最多 10 分）
     */
    public synchronized int calculateQualityScore() {
        if (!connected) {
            return 0;
        }
        int score = 100;
        if (latency > 600) {
            // Example: latency 850 ms gives (850 - 600) / 10 = 25, so the score drops to 75. The
            // integer division drops remainders, so 609 ms costs nothing.
            score -= (int) ((latency - 600) / 10);
        }
        score -= consecutiveFailures * 5;
        if (consecutiveSuccesses > 3) {
            // The bonus is successes minus 3, capped at 10. For example, 8 successes add 5, and 20
            // successes add 10.
            score += Math.min(10, consecutiveSuccesses - 3);
        }
        // Clamped to 0–100, so a latency of 1700 ms or more scores 0 even though the server is
        // connected.
        return Math.max(0, Math.min(100, score));
    }

    public String getServerId() {
        return serverId;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public synchronized long getLatency() {
        return latency;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized int getConsecutiveFailures() {
        return consecutiveFailures;
    }

    public synchronized int getConsecutiveSuccesses() {
        return consecutiveSuccesses;
    }
}
