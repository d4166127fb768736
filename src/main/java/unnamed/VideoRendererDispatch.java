/*
 * Static VideoRendererEventListener hooks, one per renderer event, each taking the listener first.
 * Every method body is empty, so none of them reaches the listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoRendererDispatch {
    /**
     * The dropped-frame count and elapsed time are ignored, and nothing is accumulated here.
     */
    public static void onVideoDroppedFrames(
            VideoRendererEventListener listener, int droppedFrameCount, long elapsedMs) {}

    /**
     * output is an untyped Object and is never inspected.
     */
    public static void onVideoRenderedFirstFrame(
            VideoRendererEventListener listener, Object output, long renderTimeMs) {}

    public static void onVideoCodecError(VideoRendererEventListener listener, Exception videoCodecError) {}

    public static void onVideoDecoderInitialized(
            VideoRendererEventListener listener,
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs) {}

    public static void onVideoDecoderReleased(VideoRendererEventListener listener, String decoderName) {}

    /**
     * The enabled and disabled hooks receive DecoderCounters and leave them untouched.
     */
    public static void onVideoEnabled(VideoRendererEventListener listener, DecoderCounters decoderCounters) {}

    public static void onVideoDisabled(VideoRendererEventListener listener, DecoderCounters decoderCounters) {}

    public static void onVideoFrameProcessingOffset(
            VideoRendererEventListener listener, long totalProcessingOffsetUs, int frameCount) {}

    /**
     * The deprecated format hook lacks the DecoderReuseEvaluation that onVideoInputFormatChanged
     * below accepts, and that evaluation may be null.
     */
    @Deprecated
    public static void onVideoInputFormatChangedLegacy(
            VideoRendererEventListener listener, Format inputFormat) {}

    public static void onVideoInputFormatChanged(
            VideoRendererEventListener listener,
            Format inputFormat,
            @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {}

    public static void onVideoSizeChanged(VideoRendererEventListener listener, VideoSize videoSize) {}
}
