/*
 * Static LocationListenerCompat hooks. The batch callback passes each location, in list order, to
 * onLocationChanged. The flush, provider and status callbacks do nothing.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationListenerDispatch {
    public static void onFlushComplete(LocationListenerCompat listener, int requestCode) {}

    public static void onLocationsChanged(LocationListenerCompat listener, @NonNull List locations) {
        // The size is read once before the loop. An empty list makes no calls, and an element that
        // is not a Location throws ClassCastException.
        int size = locations.size();
        for (int i = 0; i < size; i++) {
            listener.onLocationChanged((Location) locations.get(i));
        }
    }

    public static void onProviderDisabled(LocationListenerCompat listener, @NonNull String provider) {}

    public static void onProviderEnabled(LocationListenerCompat listener, @NonNull String provider) {}

    public static void onStatusChanged(
            LocationListenerCompat listener,
            @NonNull String provider,
            int status,
            @Nullable Bundle extras) {}
}
