/*
 * Bridges java.util.function.Consumer calls to an androidx.core.util.Consumer of Location by
 * casting each object before handing it on.
 */
package unnamed;

import android.location.Location;

import java.util.function.Consumer;

public final class LocationConsumer implements Consumer {
    public final androidx.core.util.Consumer delegate;

    public LocationConsumer(androidx.core.util.Consumer consumer) {
        this.delegate = consumer;
    }

    @Override
    public final void accept(Object obj) {
        // An object that is not a Location throws ClassCastException. Null reaches the delegate
        // unchanged.
        this.delegate.accept((Location) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
