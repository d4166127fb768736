/*
 * Holds one race's outcome: the winning value, the failures gathered and the timing metrics of
 * each task.
 */
package com.dradario.network.race.base;

import java.util.List;

public class EnhancedRaceResult<T> {
    
    /**
     * Stays null when no task succeeded before the race ended.
     */
    private final T fastestResult;
    private final List<RaceFailure> failures;
    private final List<TaskMetrics> metrics;

    public EnhancedRaceResult(T fastestResult, List<RaceFailure> failures, List<TaskMetrics> metrics) {
        this.fastestResult = fastestResult;
        this.failures = failures;
        this.metrics = metrics;
    }
    
    public List<RaceFailure> getFailures() {
        return failures;
    }

    public T getFastestResult() {
        return fastestResult;
    }

    public List<TaskMetrics> getMetrics() {
        return metrics;
    }
}
