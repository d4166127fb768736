package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Binds a tone Function and a DynamicScheme for DynamicColor.k.
 */
public final class SchemeToneBiFunction implements BiFunction {
    public final Function toneFunction;
    public final DynamicScheme scheme;

    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Both arguments are cast to Double; any other type throws ClassCastException.
        return DynamicColor.k(this.toneFunction, this.scheme, (Double) first, (Double) second);
    }

    /**
     * Keeps the function first and the scheme second, matching the argument order of the call.
     */
    public SchemeToneBiFunction(Function function, DynamicScheme dynamicScheme) {
        this.toneFunction = function;
        this.scheme = dynamicScheme;
    }
}
