/*
 * Returns a fresh PlaybackParams with default settings on every call.
 */
package unnamed;

import android.media.PlaybackParams;

public final class PlaybackParamsFactory {
    public static PlaybackParams createPlaybackParams() {
        return new PlaybackParams();
    }
}
