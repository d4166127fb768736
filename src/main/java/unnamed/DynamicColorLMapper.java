package unnamed;

import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

/**
 * Palette function of DynamicColor.fromArgb: the tonal palette of the stored color, whatever the
 * scheme.
 */
public final class DynamicColorLMapper
        implements Function {

    public final int color;

    public DynamicColorLMapper(int color) {
        this.color = color;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object scheme) {
        return TonalPalette.fromInt(color);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
