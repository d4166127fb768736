/*
 * BiFunction that picks a contrast ratio and returns DynamicColor.contrastingTone of the second
 * argument at that ratio. The ratio is 7.0 when the bound function, applied to the bound scheme,
 * yields a DynamicColor whose background function gives non-null for the scheme; otherwise it is
 * the larger of 7.0 and the first argument.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Binds a background Function and a DynamicScheme; the contrast function of
 * DynamicColor.toneMaxContrastDefault.
 */
public final class SchemeToneBiFunction implements BiFunction {
    public final Function toneFunction;
    public final DynamicScheme scheme;

    public BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(Object first, Object second) {
        // The bound function runs up to three times on the same scheme, and its result is cast to
        // DynamicColor; a null anywhere along the chain makes the flag false.
        boolean backgroundHasBackground = this.toneFunction != null
                && this.toneFunction.apply(this.scheme) != null
                && ((DynamicColor) this.toneFunction.apply(this.scheme)).background != null
                && ((DynamicColor) this.toneFunction.apply(this.scheme)).background.apply(this.scheme) != null;
        // Example: a first value of 4.5 gives ratio 7.0 on either branch, while 10.0 gives 10.0
        // only when the flag is false. Second must always be a Double, and first is read only on
        // the false branch.
        return backgroundHasBackground
                ? DynamicColor.contrastingTone((Double) second, 7.0)
                : DynamicColor.contrastingTone((Double) second, Math.max(7.0, (Double) first));
    }

    public SchemeToneBiFunction(Function function, DynamicScheme dynamicScheme) {
        this.toneFunction = function;
        this.scheme = dynamicScheme;
    }
}
