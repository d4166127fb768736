// Stand-in for the Zego Express SDK's Unity renderer helpers (not served by any registry): an external
// texture with the SurfaceTexture that feeds it.
package im.zego.zegoexpress;

import android.graphics.SurfaceTexture;

public class ZegoUnityTexturePack {
    public ZegoUnityTextureOES oesTexture;
    public SurfaceTexture surfaceTexture;

    public ZegoUnityTexturePack(ZegoUnityTextureOES oesTexture, SurfaceTexture surfaceTexture) {
        this.oesTexture = oesTexture;
        this.surfaceTexture = surfaceTexture;
    }

    public void releaseAllTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (oesTexture != null) {
            oesTexture.destory();
            oesTexture = null;
        }
    }
}
