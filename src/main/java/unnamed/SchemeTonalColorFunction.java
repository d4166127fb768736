package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Binds a DynamicScheme so that applying the function to a DynamicColor calls DynamicColor.m.
 */
public final class SchemeTonalColorFunction implements Function {
    public final DynamicScheme scheme;

    public SchemeTonalColorFunction(DynamicScheme dynamicScheme) {
        this.scheme = dynamicScheme;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Input other than a DynamicColor throws ClassCastException.
        return DynamicColor.m(this.scheme, (DynamicColor) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
