/*
 * Function from a DynamicScheme to a chroma: apply casts the scheme, passes it to the stored
 * function, casts the answer to TonalPalette and returns its getChroma boxed. andThen and compose
 * use Function's defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

/**
 * Chroma function of DynamicColor.fromPalette: the chroma of the palette the stored function gives
 * for a scheme.
 */
public final class DynamicColorOMapper
        implements Function {
    public final Function function;

    public DynamicColorOMapper(Function function) {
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
        return ((TonalPalette) function.apply(dynamicScheme)).getChroma();
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
