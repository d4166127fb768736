/*
 * Static method that takes an offload listener and a flag and returns without acting on either.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;

public final class AudioOffloadUtil {
    public static void applyOffloadListener(ExoPlayer.AudioOffloadListener audioOffloadListener, boolean isExpertMode) {
    }
}
