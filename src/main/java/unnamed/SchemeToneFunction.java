package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

/**
 * Function from a DynamicColor to its tone in the scheme captured at construction.
 */
public final class SchemeToneFunction implements Function {
    public final DynamicScheme scheme;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public SchemeToneFunction(DynamicScheme dynamicScheme) {
        this.scheme = dynamicScheme;
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Inputs that are not a DynamicColor throw ClassCastException.
        return ((DynamicColor) obj).getTone(this.scheme);
    }
}
