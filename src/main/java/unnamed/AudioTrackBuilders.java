/*
 * Static factory returning a fresh, unconfigured AudioTrack.Builder on each call.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackBuilders {
    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }
}
