package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Function that applies DynamicColor.o to the stored function and a scheme.
 */
public final class DynamicColorOMapper
        implements Function {
    public final Function function;

    public DynamicColorOMapper(Function function) {
        this.function = function;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object scheme) {
        // Throws ClassCastException if the input is not a DynamicScheme.
        DynamicScheme dynamicScheme = (DynamicScheme) scheme;
        // The stored function is passed as is, unchanged for each scheme.
        return DynamicColor.o(function, dynamicScheme);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
