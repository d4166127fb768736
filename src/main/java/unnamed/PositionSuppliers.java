/*
 * Makes SimpleBasePlayer position suppliers. One always returns a fixed position; the other grows
 * from a start position at a speed factor as elapsed realtime passes.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PositionSuppliers {
    static {
        // Touches the interface constant so that PositionSupplier is initialized.
        SimpleBasePlayer.PositionSupplier zero = SimpleBasePlayer.PositionSupplier.ZERO;
    }

    public static SimpleBasePlayer.PositionSupplier constantPositionSupplier(long j) {
        return () -> j;
    }

    public static SimpleBasePlayer.PositionSupplier extrapolatingPositionSupplier(long j, float f) {
        final long uptimeMillis = SystemClock.elapsedRealtime();
        // Elapsed time is measured from the captured start time. For example, j = 1000, f = 1.5
        // and 2000 ms elapsed give 1000 + 3000 = 4000.
        return () -> j + ((long) (((float) (SystemClock.elapsedRealtime() - uptimeMillis)) * f));
    }
}
