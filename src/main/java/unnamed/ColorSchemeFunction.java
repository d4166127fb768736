package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

/**
 * Function from a DynamicScheme to the color captured at construction, whatever the scheme (a
 * background function of DynamicColor.getTone).
 */
public final class ColorSchemeFunction implements Function {
    public final DynamicColor color;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public ColorSchemeFunction(DynamicColor dynamicColor) {
        this.color = dynamicColor;
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return this.color;
    }
}
