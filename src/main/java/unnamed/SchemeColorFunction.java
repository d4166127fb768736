package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

/**
 * Binds one DynamicScheme; applied to a DynamicColor it gives that color's highest-contrast tone in
 * the scheme.
 */
public final class SchemeColorFunction implements Function {
    public final DynamicScheme scheme;

    public SchemeColorFunction(DynamicScheme dynamicScheme) {
        this.scheme = dynamicScheme;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // Input other than a DynamicColor throws ClassCastException.
        return ((DynamicColor) obj).toneMaxContrast.apply(this.scheme);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
