// Stand-in for the Zego Express SDK's Unity renderer helpers (not served by any registry): a 2D texture
// of the given size; the stand-in renderer allocates nothing on the GPU.
package im.zego.zegoexpress;

public class ZegoUnityTexture2D {
    private final int width;
    private final int height;

    public ZegoUnityTexture2D(Object eglContext, int width, int height, int esVersion) {
        this.width = width;
        this.height = height;
    }

    public int getTextureID() {
        return 0;
    }

    public void destory() {
    }
}
