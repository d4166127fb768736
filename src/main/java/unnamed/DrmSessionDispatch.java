/*
 * Static DRM session hooks for keys restored, session acquired with a state, and session released.
 * Each has an empty body and never reaches the listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmSessionDispatch {
    /**
     * The deprecated variant takes only the window index and period id, and the period id may be
     * null.
     */
    @Deprecated
    public static void onDrmKeysRestoredLegacy(
            DrmSessionEventListener eventListener, int i, @Nullable MediaSource.MediaPeriodId m) {}

    public static void onDrmSessionAcquired(
            DrmSessionEventListener eventListener,
            int windowIndex,
            @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            int state) {}

    public static void onDrmSessionReleased(
            DrmSessionEventListener eventListener,
            int windowIndex,
            @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}
}
