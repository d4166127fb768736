package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Function from a DynamicScheme to the result of DynamicColor.c for the color captured at
 * construction.
 */
public final class ColorSchemeFunction implements Function {
    public final DynamicColor color;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public ColorSchemeFunction(DynamicColor dynamicColor) {
        this.color = dynamicColor;
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The captured color is passed first; an input that is not a DynamicScheme throws
        // ClassCastException.
        return DynamicColor.c(this.color, (DynamicScheme) obj);
    }
}
