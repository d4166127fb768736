package unnamed;

import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.functions.Function2;

/**
 * BiFunction that passes its two arguments to the stored Function2 (a completion handler of
 * kotlinx.coroutines.future).
 */
public final class FutureBiFunction
        implements BiFunction {

    public final Function2 callback;

    public FutureBiFunction(Function2 callback) {
        this.callback = callback;
    }

    public BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    /**
     * The second argument must be a Throwable or null, otherwise the cast throws
     * ClassCastException.
     */
    @Override public final Object apply(Object p1, Object p2) { return callback.invoke(p1, (Throwable)p2); }
}
