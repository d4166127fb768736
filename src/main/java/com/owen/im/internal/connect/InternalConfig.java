/*
 * Holds connection timing and retry settings that cannot change after they are built. The
 * Builder's public fields hold the defaults and can be assigned directly, though only readTimeout
 * has a setter. build copies all fifteen fields into the private constructor. getRetryDelay
 * chooses between a random delay in a range and the read timeout, depending on randomizeRetry.
 */
package com.owen.im.internal.connect;

import java.util.Random;

public class InternalConfig {

    public final int connectTimeout;
    public final int retryCount;
    public final int heartbeatInterval;
    public final int reconnectDelay;
    public final boolean encryptEnabled;
    public final boolean randomizeRetry;
    public final int maxPendingMessages;
    public final int ackTimeout;
    public final int readTimeout;
    public final int idleTimeout;
    public final int writeTimeout;
    public final int sendTimeout;
    public final int minRetryDelay;
    public final int maxRetryDelay;
    public final int maxRetries;

    /**
     * Copies every builder field, so later changes to the builder do not affect an instance that
     * was already built.
     */
    private InternalConfig(InternalConfig.Builder builder) {
        connectTimeout = builder.connectTimeout;
        retryCount = builder.retryCount;
        heartbeatInterval = builder.heartbeatInterval;
        reconnectDelay = builder.reconnectDelay;
        encryptEnabled = builder.encryptEnabled;
        maxPendingMessages = builder.maxPendingMessages;
        ackTimeout = builder.ackTimeout;
        readTimeout = builder.readTimeout;
        idleTimeout = builder.idleTimeout;
        writeTimeout = builder.writeTimeout;
        sendTimeout = builder.sendTimeout;
        minRetryDelay = builder.minRetryDelay;
        maxRetryDelay = builder.maxRetryDelay;
        randomizeRetry = builder.randomizeRetry;
        maxRetries = builder.maxRetries;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * a random delay between the min and max retry delay when randomizing, else the fixed read timeout
     */
    public int getRetryDelay() {
        if (randomizeRetry) {
            // The bound is max − min + 1, so both ends are included. With the defaults this is
            // 20000 + nextInt(25001), giving 20000 to 45000. If maxRetryDelay is below
            // minRetryDelay, the bound is zero or negative and nextInt throws
            // IllegalArgumentException.
            return minRetryDelay + new Random().nextInt(maxRetryDelay - minRetryDelay + 1);
        } else {
            // Without randomizing, the retry delay is the read timeout, 30 * 1000 by default, not
            // a field of its own.
            return readTimeout;
        }
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getMaxPendingMessages() {
        return maxPendingMessages;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public boolean isRandomizeRetry() {
        return randomizeRetry;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    /**
     * Each build reads the current field values, so one builder can produce several configs.
     */
    public static class Builder {
        public int connectTimeout = 10000;
        public int retryCount = 3;
        public int heartbeatInterval = 3000;
        public int reconnectDelay = 1000;
        public boolean encryptEnabled = false;
        public boolean randomizeRetry = true;
        public int maxPendingMessages = 5;
        public int ackTimeout = 2000;
        public int readTimeout = 30 * 1000;
        public int idleTimeout = 240 * 1000;
        public int writeTimeout = 10 * 1000;
        public int sendTimeout = 30 * 1000;
        public int minRetryDelay = 20 * 1000;
        public int maxRetryDelay = 45 * 1000;
        public int maxRetries = 3;

        /**
         * Returns the builder so that build can follow in the same expression.
         */
        public InternalConfig.Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return  this;
        }

        public InternalConfig build() {return new InternalConfig(this);}

    }
}
