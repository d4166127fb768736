// Stand-in for the Zego Express SDK's Unity renderer helpers (not served by any registry): a frame buffer
// drawing into a 2D texture; the stand-in binds nothing.
package im.zego.zegoexpress;

public class ZegoUnityFBO {
    public ZegoUnityFBO(ZegoUnityTexture2D texture, int esVersion) {
    }

    public void FBOBegin() {
    }

    public void FBOEnd() {
    }

    public void destroy() {
    }
}
