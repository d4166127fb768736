// Stand-in for the Zego Express SDK's screen capture (not served by any registry): the screen video
// capturer of a media projection; the stand-in device captures nothing.
package im.zego.internal.screencapture;

import android.content.Context;
import android.graphics.Rect;
import android.media.projection.MediaProjection;

import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory;

public class ZegoScreenCapture {
    private boolean capturing;
    private Rect cropRect;

    public ZegoScreenCapture(Context context, ZegoScreenCaptureFactory factory, MediaProjection projection, int publishChannel) {
    }

    public void setThis(long thisof) {
    }

    public void updateVideoConfig(boolean captureVideo) {
        capturing = captureVideo;
    }

    public void updateVideoCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    public boolean IsCapturing() {
        return capturing;
    }

    public void stopCapture() {
        capturing = false;
    }
}
