package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Binds one Hct so that applying the function to a DynamicScheme calls DynamicColor.e with both.
 */
public final class HctSchemeFunction implements Function {
    public final Hct hct;

    public HctSchemeFunction(Hct hct) {
        this.hct = hct;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Input other than a DynamicScheme throws ClassCastException.
        return DynamicColor.e(this.hct, (DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
