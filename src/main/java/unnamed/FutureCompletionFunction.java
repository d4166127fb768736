package unnamed;

import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.future.FutureKt;

/**
 * BiFunction for a future's completion result and throwable, which passes both to a Kotlin
 * handler.
 */
public final class FutureCompletionFunction implements BiFunction {
    public final Function2 handler;

    public FutureCompletionFunction(Function2 handler) {
        this.handler = handler;
    }

    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The second argument is cast to Throwable, so it must be null or a Throwable.
        return FutureKt.d(this.handler, obj, (Throwable) obj2);
    }
}
