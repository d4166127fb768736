/*
 * Static method taking a DRM instance, a session id and a player id. Its body is empty.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public final class DrmPlayerSetup {
    public static void prepareDrm(ExoMediaDrm exoMediaDrm, byte[] sessionId, PlayerId playerId) {
    }
}
