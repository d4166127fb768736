package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Function mapping a DynamicScheme to the result of DynamicColor.l for the stored color.
 */
public final class DynamicColorLMapper
        implements Function {

    public final int color;

    public DynamicColorLMapper(int color) {
        this.color = color;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object scheme) {
        // Throws ClassCastException if the input is not a DynamicScheme.
        DynamicScheme dynamicScheme = (DynamicScheme) scheme;
        return DynamicColor.l(color, dynamicScheme);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
