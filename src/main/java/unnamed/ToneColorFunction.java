package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Function from a DynamicScheme to whatever DynamicColor.a returns, with the captured int passed
 * first.
 */
public final class ToneColorFunction implements Function {
    public final int value;

    public ToneColorFunction(int value) {
        this.value = value;
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Inputs that are not a DynamicScheme throw ClassCastException before DynamicColor.a runs.
        return DynamicColor.a(this.value, (DynamicScheme) obj);
    }
}
