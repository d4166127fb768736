// Stand-in for the Zego Express SDK's screen capture (not served by any registry): the playback audio
// capturer of a media projection; the stand-in device captures nothing.
package im.zego.internal.screencapture;

import android.content.Context;
import android.media.projection.MediaProjection;

public class ZegoAudioCapture {
    private boolean capturing;

    public ZegoAudioCapture(Context context, int channels, int sampleRate, MediaProjection projection, int publishChannel) {
    }

    public void setThis(long thisof) {
    }

    public void updateAudioConfig(boolean captureAudio, int sampleRate, int channels) {
        capturing = captureAudio;
    }

    public void stopCapture() {
        capturing = false;
    }
}
