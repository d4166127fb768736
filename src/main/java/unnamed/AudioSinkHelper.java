/*
 * Static hook: onSinkPosition ignores both the sink and the position.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkHelper {
    public static void onSinkPosition(AudioSink audioSink, long positionUs) {
    }
}
