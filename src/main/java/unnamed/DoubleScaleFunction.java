package unnamed;

import java.util.function.Function;

/**
 * Maps any Double to the captured double (a tone function of DynamicColor.getTone).
 */
public final class DoubleScaleFunction implements Function {
    public final double value;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public DoubleScaleFunction(double value) {
        this.value = value;
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return this.value;
    }
}
