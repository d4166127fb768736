/*
 * Static hooks for sink ready and sink ended; both leave the listener untouched.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkListenerDispatch {
    public static void onSinkReady(AudioSink.Listener listener) {}

    public static void onSinkEnded(AudioSink.Listener listener) {}
}
