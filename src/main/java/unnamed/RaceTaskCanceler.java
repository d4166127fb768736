/*
 * Consumer that calls cancel on each RaceTask passed to it. Arguments of any other type throw
 * ClassCastException.
 */
package unnamed;

import com.dradario.network.race.base.RaceTask;

import java.util.function.Consumer;

public final class RaceTaskCanceler implements Consumer {
    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((RaceTask) obj).cancel();
    }
}
