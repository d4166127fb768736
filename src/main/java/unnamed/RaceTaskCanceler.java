package unnamed;

import com.dradario.network.race.base.RaceTask;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

public final class RaceTaskCanceler implements Consumer {
    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((RaceTask) obj).cancel();
    }
}
