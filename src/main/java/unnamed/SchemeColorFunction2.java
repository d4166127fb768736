package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Function from a DynamicColor to the result of DynamicColor.d, evaluated against the scheme
 * captured at construction.
 */
public final class SchemeColorFunction2 implements Function {
    public final DynamicScheme scheme;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public SchemeColorFunction2(DynamicScheme dynamicScheme) {
        this.scheme = dynamicScheme;
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The captured scheme goes first and the element second; inputs that are not a
        // DynamicColor throw ClassCastException.
        return DynamicColor.d(this.scheme, (DynamicColor) obj);
    }
}
