package unnamed;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * BiFunction over two Doubles that gives the captured double whatever they are (a tone function of
 * DynamicColor.getTone).
 */
public final class DoubleBiColorFunction implements BiFunction {
    public final double value;

    public DoubleBiColorFunction(double value) {
        this.value = value;
    }

    @Override // java.util.function.BiFunction
    public BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return this.value;
    }
}
