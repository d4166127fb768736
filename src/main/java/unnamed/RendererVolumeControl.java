/*
 * Static method taking a renderer, a volume multiplier and a ramp time. It declares
 * ExoPlaybackException, but its body is empty.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

public final class RendererVolumeControl {
    public static void setRendererVolume(Renderer renderer, float volumeMultiplier, float rampTimeMs) throws ExoPlaybackException {
    }
}
