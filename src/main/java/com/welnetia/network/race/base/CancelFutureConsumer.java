/*
 * Raw Consumer that cancels each PriorityFuture through RaceExecutor.cancelPriorityFuture; other
 * elements fail the cast.
 */
package com.welnetia.network.race.base;

import java.util.function.Consumer;

public final class CancelFutureConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        RaceExecutor.cancelPriorityFuture((RaceExecutor.PriorityFuture) obj);
    }
}
