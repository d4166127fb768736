package unnamed;

import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Function from an Hct to the result of TemperatureCache.a, bound to the cache captured at
 * construction.
 */
public final class TemperatureCacheFunction implements Function {
    public final TemperatureCache cache;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public TemperatureCacheFunction(TemperatureCache temperatureCache) {
        this.cache = temperatureCache;
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The captured cache goes first, so every call uses the same instance; inputs that are not
        // an Hct throw ClassCastException.
        return TemperatureCache.a(this.cache, (Hct) obj);
    }
}
