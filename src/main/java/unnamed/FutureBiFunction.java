package unnamed;

import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.future.FutureKt;

/**
 * BiFunction that passes its two arguments to FutureKt.e with the stored Function2.
 */
public final class FutureBiFunction
        implements BiFunction {

    public final Function2 callback;

    public FutureBiFunction(Function2 callback) {
        this.callback = callback;
    }

    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    /**
     * The second argument must be a Throwable or null, otherwise the cast throws
     * ClassCastException.
     */
    @Override public final Object apply(Object p1, Object p2) { return FutureKt.e(callback, p1, (Throwable)p2); }
}
