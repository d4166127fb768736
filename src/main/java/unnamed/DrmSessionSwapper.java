package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionSwapper {
    public static void swapSessions(@Nullable DrmSession oldSession, @Nullable DrmSession newSession) {
        // Equal references, including both null, return early; otherwise newSession is acquired
        // before oldSession is released.
        if (oldSession == newSession) {
            return;
        }

        if (newSession != null) {
            newSession.acquire(null);
        }

        if (oldSession != null) {
            oldSession.release(null);
        }
    }
}
