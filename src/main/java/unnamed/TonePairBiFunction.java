package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Binds two tone Functions and a DynamicScheme for DynamicColor.i.
 */
public final class TonePairBiFunction implements BiFunction {
    public final Function secondToneFunction;
    public final Function toneFunction;
    public final DynamicScheme scheme;

    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object first, Object second) {
        // The scheme goes between the two functions; both values are cast to Double.
        return DynamicColor.i(this.toneFunction, this.scheme, this.secondToneFunction, (Double) first, (Double) second);
    }

    /**
     * The third constructor argument becomes secondToneFunction, not toneFunction.
     */
    public TonePairBiFunction(Function function, DynamicScheme dynamicScheme, Function secondFunction) {
        this.toneFunction = function;
        this.scheme = dynamicScheme;
        this.secondToneFunction = secondFunction;
    }
}
