package unnamed;

import com.google.android.material.color.utilities.DynamicColor;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Maps a Double to the result of DynamicColor.g, with the captured double passed first.
 */
public final class DoubleScaleFunction implements Function {
    public final double value;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public DoubleScaleFunction(double value) {
        this.value = value;
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-Double input throws ClassCastException; a null passes the cast and reaches g
        // unchanged.
        return DynamicColor.g(this.value, (Double) obj);
    }
}
