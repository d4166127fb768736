/*
 * Static methods, one per audio renderer event, that each take an AudioRendererEventListener plus
 * the event's data and return without calling the listener or touching any state. No method
 * depends on another, so no call order is needed, and any of them can serve as a sink that drops
 * the event.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class AudioRendererEventNotifier {
    /**
     * The exception is dropped, and the listener never sees the error.
     */
    public static void notifyAudioDecoderError(AudioRendererEventListener audioRendererEventListener, Exception exception) {
    }

    public static void notifyAudioDecoderInitialized(AudioRendererEventListener audioRendererEventListener, String decoderName, long initializedTimestamp, long initializationDuration) {
    }

    public static void notifyAudioDecoderReleased(AudioRendererEventListener audioRendererEventListener, String decoderName) {
    }

    public static void notifyAudioDisabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void notifyAudioEnabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    /**
     * Marked deprecated, and like the variant below that also takes a DecoderReuseEvaluation, it
     * ignores the format it receives.
     */
    @Deprecated
    public static void notifyAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, Format format) {
    }

    /**
     * The evaluation may be null, as annotated; nothing reads it, so null and non-null behave
     * alike.
     */
    public static void notifyAudioInputFormatChangedWithEvaluation(AudioRendererEventListener audioRendererEventListener, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void notifyAudioPositionAdvancing(AudioRendererEventListener audioRendererEventListener, long position) {
    }

    public static void notifyAudioSinkError(AudioRendererEventListener audioRendererEventListener, Exception exception) {
    }

    /**
     * None of the three values is checked, so zero or negative counts pass without effect.
     */
    public static void notifyAudioUnderrun(AudioRendererEventListener audioRendererEventListener, int bufferSize, long bufferDuration, long elapsedSinceLastFeed) {
    }

    public static void notifySkipSilenceEnabledChanged(AudioRendererEventListener audioRendererEventListener, boolean enabled) {
    }
}
