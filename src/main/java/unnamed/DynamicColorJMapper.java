/*
 * Function from a DynamicScheme to a hue: apply casts the scheme, passes it to the stored
 * function, casts the answer to TonalPalette and returns its getHue boxed. andThen and compose use
 * Function's defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

/**
 * Hue function of DynamicColor.fromPalette: the hue of the palette the stored function gives for a
 * scheme.
 */
public final class DynamicColorJMapper
        implements Function {

    public final Function function;

    public DynamicColorJMapper(Function function) {
        this.function = function;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object scheme) {
        DynamicScheme dynamicScheme = (DynamicScheme) scheme;
        // A non-DynamicScheme argument, or a stored function returning null or a non-TonalPalette,
        // throws at this point.
        return ((TonalPalette) function.apply(dynamicScheme)).getHue();
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
