package unnamed;

import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;

import java.util.function.Function;

/**
 * Function from an Hct to its raw temperature, the value the captured cache keeps for it.
 */
public final class TemperatureCacheFunction implements Function {
    public final TemperatureCache cache;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public TemperatureCacheFunction(TemperatureCache temperatureCache) {
        this.cache = temperatureCache;
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Inputs that are not an Hct throw ClassCastException.
        return TemperatureCache.rawTemperature((Hct) obj);
    }
}
