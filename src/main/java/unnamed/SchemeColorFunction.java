package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Binds one DynamicScheme so that applying the function to a DynamicColor calls DynamicColor.h.
 */
public final class SchemeColorFunction implements Function {
    public final DynamicScheme scheme;

    public SchemeColorFunction(DynamicScheme dynamicScheme) {
        this.scheme = dynamicScheme;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Input other than a DynamicColor throws ClassCastException.
        return DynamicColor.h(this.scheme, (DynamicColor) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
