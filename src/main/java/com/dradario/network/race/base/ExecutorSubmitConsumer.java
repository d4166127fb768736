/*
 * Raw Consumer used with forEach to hand each PriorityFuture to an executor; any other element
 * fails the cast with ClassCastException.
 */
package com.dradario.network.race.base;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

public final class ExecutorSubmitConsumer implements Consumer {
    public final ExecutorService executor;

    public ExecutorSubmitConsumer(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public final void accept(Object obj) {
        RaceExecutor.PriorityFuture f = (RaceExecutor.PriorityFuture) obj;
        executor.execute(f);
    }
}
