// Stand-in for the Zego AVKit SDK (capture device, not served by any registry): the screen capture
// device factory; the stand-in device captures nothing.
package com.zego.zegoavkit2.screencapture;

import android.content.Context;

import com.zego.zegoavkit2.ZegoVideoCaptureFactory;

public class ZegoScreenCaptureFactory extends ZegoVideoCaptureFactory {
    private Context context;

    public ZegoScreenCaptureFactory(Context context) {
        this.context = context;
    }

    public void release() {
        context = null;
    }
}
