/*
 * Timing record for one task: its tag, the milliseconds from the start of execute until it returns
 * or throws, and whether it returned normally.
 */
package com.dradario.network.race.base;

public class TaskMetrics {
    private final String tag;
    private final long costTimeMs;
    private final boolean isSuccess;

    public TaskMetrics(String tag, long costTimeMs, boolean isSuccess) {
        this.tag = tag;
        this.costTimeMs = costTimeMs;
        this.isSuccess = isSuccess;
    }

    public long getCostTimeMs() {
        return costTimeMs;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
