/*
 * Casts each accepted object to RaceExecutor.PriorityFuture and hands it to
 * RaceExecutor.cancelPriorityFuture, as a Consumer usable with forEach-style calls.
 */
package com.dradario.network.race.base;

import java.util.function.Consumer;

public final class PriorityFutureConsumerAlt implements Consumer {
    @Override
    public final void accept(Object obj) {
        RaceExecutor.cancelPriorityFuture((RaceExecutor.PriorityFuture) obj);
    }
}
