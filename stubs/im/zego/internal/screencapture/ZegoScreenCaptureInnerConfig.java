// Stand-in for the Zego Express SDK's screen capture (not served by any registry): what a screen capture
// is started with.
package im.zego.internal.screencapture;

import android.graphics.Rect;

public class ZegoScreenCaptureInnerConfig {
    public boolean captureVideo;
    public boolean captureAudio;
    public int sampleRate;
    public int channel;
    public Rect cropRect;
}
