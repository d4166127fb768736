// Stand-in for the Zego AVKit SDK (capture device, not served by any registry): registers the external
// capture factory of a publish channel.
package com.zego.zegoavkit2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoExternalVideoCapture {
    private static final Map<Integer, ZegoVideoCaptureFactory> FACTORIES = new ConcurrentHashMap<>();

    public static void setVideoCaptureFactory(ZegoVideoCaptureFactory factory, int channel) {
        if (factory == null) {
            FACTORIES.remove(channel);
        } else {
            FACTORIES.put(channel, factory);
        }
    }
}
