package unnamed;

import com.google.android.material.color.utilities.DynamicColor;

import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * BiFunction over two Doubles; the captured double goes to DynamicColor.s ahead of both.
 */
public final class DoubleBiColorFunction implements BiFunction {
    public final double value;

    public DoubleBiColorFunction(double value) {
        this.value = value;
    }

    @Override // java.util.function.BiFunction
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Arguments that are not Double throw ClassCastException.
        return DynamicColor.s(this.value, (Double) obj, (Double) obj2);
    }
}
