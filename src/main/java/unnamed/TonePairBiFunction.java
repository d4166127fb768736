/*
 * BiFunction that starts from the bound tone function's value for the scheme and may replace it
 * with DynamicColor.contrastingTone of the second argument. The ratio it uses steps down as the
 * first argument falls, and below 3.0 a replacement happens only when the second bound function
 * yields a DynamicColor whose background resolves.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Binds a tone Function, a DynamicScheme and a background Function; the contrast function of
 * DynamicColor.toneMinContrastDefault.
 */
public final class TonePairBiFunction implements BiFunction {
    public final Function secondToneFunction;
    public final Function toneFunction;
    public final DynamicScheme scheme;

    public BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Both values are cast to Double.
        double answer = (Double) this.toneFunction.apply(this.scheme);
        // Thresholds are checked from high to low. For example, first 8.0 uses ratio 4.5, first
        // 4.5 uses 3.0, and first 2.0 uses 2.0 when the background resolves and otherwise returns
        // the bound tone.
        if ((Double) first >= 7.0) {
            answer = DynamicColor.contrastingTone((Double) second, 4.5);
        } else if ((Double) first >= 3.0) {
            answer = DynamicColor.contrastingTone((Double) second, 3.0);
        } else if (this.secondToneFunction != null
                && this.secondToneFunction.apply(this.scheme) != null
                && ((DynamicColor) this.secondToneFunction.apply(this.scheme)).background != null
                && ((DynamicColor) this.secondToneFunction.apply(this.scheme)).background.apply(this.scheme) != null) {
            answer = DynamicColor.contrastingTone((Double) second, (Double) first);
        }
        return answer;
    }

    /**
     * The parameter order differs from the field order: the last Function becomes
     * secondToneFunction, which only the final branch consults.
     */
    public TonePairBiFunction(Function function, DynamicScheme dynamicScheme, Function secondFunction) {
        this.toneFunction = function;
        this.scheme = dynamicScheme;
        this.secondToneFunction = secondFunction;
    }
}
