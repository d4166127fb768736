/*
 * DrmSessionManager operations that do nothing. acquireReference returns DrmSessionReference.EMPTY
 * whatever manager, dispatcher or format it gets, and prepare and release return at once, so calls
 * need no pairing or order.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessionHelper {
    public static DrmSessionManager.DrmSessionReference acquireReference(DrmSessionManager drmSessionManager, @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void prepare(DrmSessionManager drmSessionManager) {
    }

    public static void release(DrmSessionManager drmSessionManager) {
    }
}
