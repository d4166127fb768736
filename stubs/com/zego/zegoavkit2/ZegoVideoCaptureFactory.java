// Stand-in for the Zego AVKit SDK (capture device, not served by any registry): a factory of external
// video capture devices.
package com.zego.zegoavkit2;

public abstract class ZegoVideoCaptureFactory {
}
