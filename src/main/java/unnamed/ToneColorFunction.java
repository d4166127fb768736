package unnamed;

import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

/**
 * Palette function of DynamicColor.fromArgb: the tonal palette of the captured color, whatever the
 * scheme.
 */
public final class ToneColorFunction implements Function {
    public final int value;

    public ToneColorFunction(int value) {
        this.value = value;
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return TonalPalette.fromInt(this.value);
    }
}
