/*
 * Applies WebRTC frame adaptation parameters to one frame. It either drops the frame, or crops and
 * scales its buffer into a new frame.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.webrtc.VideoFrame;
import org.webrtc.VideoProcessor;

public final class VideoFrameAdapter {

    @Nullable
    public static VideoFrame adapt(
            VideoFrame videoFrame, VideoProcessor.FrameAdaptationParameters parameters) {
        // When the drop flag is set, null is returned before the buffer is touched, so callers
        // must handle a null frame.
        if (parameters.drop) {
            // Drop frame.
            return null;
        }

        // cropAndScale takes the crop rectangle first, then the output width and height.
        VideoFrame.Buffer adaptedBuffer =
                videoFrame
                        .getBuffer()
                        .cropAndScale(
                                parameters.cropX,
                                parameters.cropY,
                                parameters.cropWidth,
                                parameters.cropHeight,
                                parameters.scaleWidth,
                                parameters.scaleHeight);
        // The new frame keeps the source rotation but takes its timestamp from parameters, not
        // from the input frame.
        return new VideoFrame(adaptedBuffer, videoFrame.getRotation(), parameters.timestampNs);
    }
}
