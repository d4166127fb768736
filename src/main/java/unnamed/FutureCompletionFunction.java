/*
 * Adapts a two-argument Kotlin function to java.util.function.BiFunction. apply passes the first
 * value unchanged, casts the second to Throwable, and returns whatever the handler returns.
 */
package unnamed;

import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.functions.Function2;

public final class FutureCompletionFunction implements BiFunction {
    public final Function2 handler;

    public FutureCompletionFunction(Function2 handler) {
        this.handler = handler;
    }

    public BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // A non-null second argument that is not a Throwable throws ClassCastException. Null
        // passes through to the handler.
        return this.handler.invoke(obj, (Throwable) obj2);
    }
}
