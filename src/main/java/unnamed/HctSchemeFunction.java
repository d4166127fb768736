package unnamed;

import com.google.android.material.color.utilities.Hct;

import java.util.function.Function;

/**
 * Tone function of DynamicColor.fromArgb: the tone of the bound Hct, whatever the scheme.
 */
public final class HctSchemeFunction implements Function {
    public final Hct hct;

    public HctSchemeFunction(Hct hct) {
        this.hct = hct;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        return this.hct.getTone();
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
